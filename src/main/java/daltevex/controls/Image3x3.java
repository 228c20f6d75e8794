/*
 * Describes a nine-part skin image only by its size. The constructor asks SkinLoader for the sizes
 * of pieces named by a prefix plus the base name, and derives the insets and the total width and
 * height from them. The object holds no pixels, so getGraphics, getSource and getScaledInstance
 * return null, and getProperty returns the base name and the scale flag.
 */
package daltevex.controls;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class Image3x3 extends Image {
  protected int height = 0;
  protected int width = 0;
  protected String name = "";
  protected boolean isScaled = true;
  protected Insets insets = new Insets(0, 0, 0, 0);


  public Insets getInsets() {
    return insets;
  }

  public Object getProperty(String str, ImageObserver o) {
    if (str.equals("image")) {
      return name;
    }
    else if (str.equals("scale")) {
      return new Boolean(isScaled);
    }
    else {
      return Image.UndefinedProperty;
    }
  }

  public Image3x3(String name, boolean property) {
    if (name == null || name.length() == 0)
      throw new IllegalArgumentException();
    // Index 0 of each size array is used as a width and index 1 as a height. A null result leaves
    // that inset at zero.
    int iML[] = SkinLoader.getImageSize("ml" + name);
    int iMC[] = SkinLoader.getImageSize("mc" + name);
    int iMR[] = SkinLoader.getImageSize("mr" + name);
    int iTC[] = SkinLoader.getImageSize("tc" + name);
    int iBC[] = SkinLoader.getImageSize("bc" + name);
    if (iML != null) {
      insets.left = iML[0];
    }
    if (iMR != null) {
      insets.right = iMR[0];
    }
    if (iTC != null) {
      insets.top = iTC[1];
    }
    if (iBC != null) {
      insets.bottom = iBC[1];
    }

    // Example: left 4, right 4, top 3, bottom 3 and a 10x6 middle piece give a total of 18x12.
    width = insets.left + insets.right;
    height = insets.top + insets.bottom;

    if (iMC != null) {
      width += iMC[0];
      height += iMC[1];
    }

    // If either total is zero, the name and scale flag keep their field defaults.
    if (width > 0 && height > 0) {
      this.name = name;
      isScaled = property;
    }
  }

  public Graphics getGraphics() {
    return null;
  }

  public Image getScaledInstance(int a, int b, int c) {
    return null;
  }

  public int getHeight(ImageObserver o) {
    return height;
  }

  public void flush() {}

  public int getWidth(ImageObserver o) {
    return width;
  }

  public ImageProducer getSource() {
    return null;
  }
}
