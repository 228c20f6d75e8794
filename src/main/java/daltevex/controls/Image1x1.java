/*
 * An Image that names a skin symbol instead of holding pixels. Its size comes from
 * SkinLoader.getImageSize when it is built, and its pixels come from SkinLoader's producer for the
 * name. getProperty("image") returns the name, which CUtil.drawImage uses to draw the symbol. If
 * the skin reports no size, the name stays empty and the size stays 0, which CUtil treats as
 * nothing to draw.
 */
package daltevex.controls;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class Image1x1 extends Image {
	protected String name = "";
	protected int width = 0;
	protected int height = 0;

	public ImageProducer getSource(){
		return SkinLoader.getSymbolProducer(name);
	}

	public Object getProperty(String name, ImageObserver observer) {
		if (name.equals("image")){
			return this.name;
		}
		// Any other property name gives Image.UndefinedProperty.
		return UndefinedProperty;
	}

	public int getHeight(ImageObserver observer) {
		return height;
	}

	public void flush() {

	}

	public int getWidth(ImageObserver observer) {
		return width;
	}

	public Image1x1(String name) {
		// A null or empty name throws IllegalArgumentException before the skin is asked.
		if (name == null || name.length() == 0){
			throw new IllegalArgumentException();
		}
		int[] im = SkinLoader.getImageSize(name);
		if (im != null){
			this.name = name;
			width = im[0];
			height = im[1];
  		}
  	}

	/**
	 * Returns null, so nothing can be drawn into this image.
	 */
	public Graphics getGraphics() {
		return null;
	}


	public Image getScaledInstance(int width, int height, int hints) {
		return null;
	}

}
