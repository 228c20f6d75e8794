package common;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Applet stub for running an applet in standalone mode: parameters come from a map, and the code
 * and document base is the class path folder that holds this class.
 */
public class Stub implements AppletStub {

	/**
	 * The map is held as given, so later changes to the caller's map show up in getParameter.
	 */
	private final Map<String, String> params;
	private final AppletContext context = new Context();

	public Stub() {
		this(new HashMap<String, String>());
	}

	public Stub(Map<String, String> params) {
		this.params = params;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public URL getCodeBase() {
		// The location of the code source that holds Stub, so the document base and the code base
		// are always the same URL.
		return Stub.class.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * @return the value given for the name, or null when there is none.
	 */
	public String getParameter(String name) {
		return params.get(name);
	}

	public AppletContext getAppletContext() {
		return context;
	}

	/**
	 * Resize requests are ignored; the applet keeps whatever size its container gives it.
	 */
	public void appletResize(int width, int height) {
	}

	/**
	 * Loads images with the toolkit and prints the status text to standard output when it changes.
	 */
	private static class Context implements AppletContext {
		private String status;

		public Image getImage(URL url) {
			return Toolkit.getDefaultToolkit().getImage(url);
		}

		public void showStatus(String text) {
			// Prints only when the text differs from the last one. A null is stored but never
			// printed, so the next non-null text prints even if it repeats an earlier one.
			if (text != null && !text.equals(status)) {
				System.out.println(text);
			}
			status = text;
		}

		public AudioClip getAudioClip(URL url) {
			// There is no sound in standalone mode; callers get null for every clip.
			return null;
		}

		public Applet getApplet(String name) {
			return null;
		}

		public Enumeration<Applet> getApplets() {
			return Collections.emptyEnumeration();
		}

		public void showDocument(URL url) {
		}

		public void showDocument(URL url, String target) {
		}

		public void setStream(String key, InputStream stream) {
		}

		public InputStream getStream(String key) {
			return null;
		}

		public Iterator<String> getStreamKeys() {
			return Collections.emptyIterator();
		}
	}
}
