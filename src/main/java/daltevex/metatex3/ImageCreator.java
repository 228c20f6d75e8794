/*
 * Makes AWT images: blank ones from a hidden Frame made displayable by addNotify, and decoded or
 * filtered ones through the default Toolkit.
 */
package daltevex.metatex3;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;

public class ImageCreator {

	private static Frame f;

	private static void createFrame() {
		f = new Frame();
		f.addNotify();
	}


	public static Image createImage(int w, int h) {
		if (f == null) {
			createFrame();
		}
		Image im;
		// Component.createImage returns null when the component is not displayable, so a fresh
		// frame is made until it succeeds.
		while ((im = f.createImage(w, h)) == null) {
			createFrame();
		}
		return im;
	}

	public static Image createImage(ImageProducer im) {
		return Toolkit.getDefaultToolkit().createImage(im);
	}
	
	public static Image createImage(byte[] data) {
		return Toolkit.getDefaultToolkit().createImage(data, 0, data.length);
	}

}
