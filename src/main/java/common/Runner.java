package common;

import java.applet.Applet;
import java.applet.AppletStub;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * This class contains convenience methods for running applets in standalone mode.
 * It makes creating a simple simulation class simple.
 */
public abstract class Runner {
	
	/**
	 * Creates an entity for running the applet.
	 * Instantiates a JFrame and adds applet to it.
	 * It also defines applet dimensions as shown below.
	 * @param name applet title
	 * @param applet applet object
	 */
	public static void run(String name, Applet applet){
		// Uses a fixed 600 by 600 area and an empty default stub.
		run(name, applet, new Stub(), 600,600);
	}
	
	/**
	 * Creates a stub and calls {@link #run(String, java.applet.Applet, java.applet.AppletStub, int, int)}.
	 * @param name applet title
	 * @param applet applet object
	 * @param w applet width
	 * @param h applet height
	 */
	public static void run(String name, Applet applet, int w, int h){
		run(name, applet, new Stub(), w, h);
	}
	
	/**
	 * Creates entity for running the applet. Instantiates a JFrame and adds applet to it.
	 * @param name applet title
	 * @param applet applet object
	 * @param stub applet context
	 * @param w applet width
	 * @param h applet height
	 */
	public static void run(String name, Applet applet, AppletStub stub, int w, int h) {
		// setStub must come before init, so the applet can read its parameters while it starts.
		JFrame f = new JFrame(name);
		applet.setStub(stub);
		applet.setPreferredSize(new Dimension(w, h));
		f.getContentPane().add(applet); // 'applet' represents Applet object
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		f.setSize(w, h);
		f.setResizable(false);
		f.setVisible(true);
		// init and start run after the frame is shown, on the calling thread.
		applet.init();
		applet.start();
		// pack comes last and fits the frame around the applet's w by h area.
		f.pack();
	}


}
