/*
 * Collects every pixel of an ImageProducer's image into one int array in the default RGB model,
 * blocking the constructing thread until production ends. The constructor registers this object as
 * consumer, and encode waits on the monitor until imageComplete clears the encoding flag and
 * notifies. setDimensions must come before the first setPixels, because the buffer is sized
 * width*height on first delivery; rows in other color models are converted one at a time before
 * copying.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;

public class PixelGrabber implements ImageConsumer {

	static boolean win98_32bit = false;
	static {
		// On one OS and JVM vendor pairing, a 1x1 probe filled with a known blue value is read
		// back; if that value appears in the top byte of the first pixel, int pixels arrive
		// shifted left by 8 bits and the int setPixels shifts them back.
		if (System.getProperty("os.name").toLowerCase().indexOf("windows 98") >= 0 && System.getProperty("java.vendor").toLowerCase().indexOf("microsoft") >= 0) {
			Image im = ImageCreator.createImage(1, 1);
			Graphics g = im.getGraphics();
			g.setColor(new Color(1, 2, 234));
			g.fillRect(0, 0, 2, 2);
			g.dispose();
			im.flush();
			im.getSource().startProduction(new ImageConsumer() {
				public void setColorModel(ColorModel cm) {}
				public void setDimensions(int width, int height) {}
				public void setProperties(Hashtable props) {}
				public void setHints(int hints) {}
				public void setPixels(int x, int y, int w, int h, ColorModel model, byte pixels[], int off, int scansize) {}
				public void setPixels(int x, int y, int w, int h, ColorModel model, int pixels[], int off, int scansize) {
					if (((pixels[0] >> 24) & 0xFF) == 234)
						win98_32bit = true;
				};
				public void imageComplete(int status) { };
			});
		}
	}
	
	private void encodePixelsWrapper(int x, int y, int w, int h, int[] rgbPixels, int off, int scansize) {
		if (!started) {
			pix = new int[width * height];
			started = true;
		}
		// Row i lands at width*(y+i)+x; for width 10, x 2 and y 3 the first row starts at index
		// 32.
		for (int i = 0; i < h; i++)
			System.arraycopy(rgbPixels, i * scansize + off, pix, width * (y + i) + x, w);
	}
	
	public PixelGrabber(ImageProducer producer) {
		this.producer = producer;
		encode();
	}
	
	public PixelGrabber(java.awt.Image im) {
		this(im.getSource());
	}
	
	private synchronized void encode() {
		try {
			encoding = true;
			producer.startProduction(this);
			// The loop covers spurious wakeups and also a producer that completes inside
			// startProduction, which leaves the flag false so no wait happens; on interrupt the
			// constructor returns with whatever pixels had arrived.
			while (encoding)
				wait();
		} catch (InterruptedException e) { e.printStackTrace(); }
	}
	
	public void setColorModel(ColorModel model) {} 

	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
	} 

	public void setHints(int hintflags) {} 
	
	public void setPixels(int x, int y, int w, int h, ColorModel model,
												 byte[] pixels, int off, int scansize) {
		int [] rgbPixels = new int[w];
		int o;
		for (int i = 0; i < h; i++) {
			o = off + i * scansize;
			for (int j = 0; j < w; j++)
				rgbPixels[j] = model.getRGB(pixels[o + j] & 0xff);
			encodePixelsWrapper(x, y + i, w, 1, rgbPixels, 0, w);
		}
	}
	
	public void 
	setPixels(int x, int y, int w, int h, ColorModel model,
				 	  int[] pixels, int off, int scansize) {

		if (model == rgbModel) {
			encodePixelsWrapper(x, y, w, h, pixels, off, scansize);
			return;
		}
			
		int [] rgbPixels = new int[w];
		int o;
		for (int i = 0; i < h; i++) {
			o = off + i * scansize;
			for (int j = 0; j < w; j++) {
				if (win98_32bit)
					pixels[o+j] >>= 8;
				rgbPixels[j] = model.getRGB(pixels[o + j]);
			}
			encodePixelsWrapper(x, y + i, w, 1, rgbPixels, 0, w);
		}
	}

	public void setProperties(Hashtable props) {}
	public void imageComplete(int status) {
		producer.removeConsumer(this);
		this.status = status;
		synchronized(this) {
			encoding = false;
			notifyAll();
		}
	}
	public int[] getPixels() { return pix; }
	public int getStatus() { return status; }
	
	private ImageProducer producer;

	private int width = -1, height = -1;
	private boolean started, encoding;
	private int[] pix;
	private int status;
	private static final ColorModel rgbModel = ColorModel.getRGBdefault();
}
