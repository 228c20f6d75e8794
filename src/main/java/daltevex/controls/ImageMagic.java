/*
 * Static helpers that make blank offscreen images and recoloured copies of existing images.
 * createImage needs a Frame with a native peer, so one is created lazily with addNotify and
 * rebuilt whenever createImage returns null. The other helpers wrap the source's producer in a
 * FilteredImageSource with one of three per-pixel RGBImageFilter subclasses and let the default
 * Toolkit build the result.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class ImageMagic {
  private static final Toolkit tk = Toolkit.getDefaultToolkit();
  private static Frame frame;

  public static Image createImage(int width, int height) {
    Image img;

    if (frame == null) {
      createFrame();
    }
    // Each time createImage yields null, a fresh frame replaces the old one and the call is
    // retried. The loop only ends once an image comes back.
    while ((img = frame.createImage(width, height)) == null) {
      createFrame();
    }

    return img;
  }

  public static Image renderColors(Image src, Color color) {
    return tk.createImage(new FilteredImageSource(src.getSource(), new RenderFilter(color)));
  }

  public static Image replaceColor(Image src, Color exclude, int alpha) {
    return tk.createImage(new FilteredImageSource(src.getSource(), new ReplaceFilter(exclude, alpha)));
  }

  public static Image createDisabledImage(Image src, Color exclude) {
    return tk.createImage(new FilteredImageSource(src.getSource(), new GrayFilter(true, 50, exclude)));
  }

  public static Image removeColor(Image src, Color exclude) {
    // The mask 0xFFFFFF keeps the RGB bits and clears alpha, so pixels matching exclude become
    // fully transparent.
    return replaceColor(src, exclude, 0xFFFFFF);
  }

  private static void createFrame() {
    frame = new Frame();
    frame.addNotify();
  }

  private static class GrayFilter
      extends RGBImageFilter {
    private int percent;
    private boolean brighter;
    private Color bkgColor;

    public int filterRGB(int x, int y, int rgb) {
      int gray;
      // Pixels exactly equal to the background colour, alpha included, pass through unchanged.
      if (bkgColor != null && rgb == bkgColor.getRGB()) {
        return rgb;
      }
      // Weighted luma divided by 3: white gives 85. With brighter and 50 percent, it then becomes
      // 255 - (170*50)/100 = 170.
      gray = (int) ( (0.3 * ( (rgb >> 16) & 0xff) +
                      0.59 * ( (rgb >> 8) & 0xff) +
                      0.11 * (rgb & 0xff)) / 3.0);

      if (brighter) {
        gray = 255 - ( (255 - gray) * (100 - percent)) / 100;
      }
      else {
        gray = (gray * (100 - percent)) / 100;
      }
      if (gray < 0) {
        gray = 0;
      }
      if (gray > 255) {
        gray = 255;
      }

      // The source alpha is kept and all three channels get the same gray value.
      return rgb & 0xFF000000 | (gray << 16) | (gray << 8) | (gray << 0);
    }

    GrayFilter(boolean brighter, int percent, Color bkg) {
      this.brighter = brighter;
      this.percent = percent;
      bkgColor = bkg;
      // Output depends only on rgb, never on x or y, so the filter may be applied to an indexed
      // palette instead of to each pixel.
      canFilterIndexColorModel = true;
    }
  }

  private static class ReplaceFilter
      extends RGBImageFilter {
    private int replacement;
    private int bkgRGB;

    public int filterRGB(int x, int y, int rgb) {
      // Only an exact ARGB match is ANDed with the replacement mask. Every other pixel is returned
      // as is.
      if (rgb == bkgRGB) {
        return rgb & replacement;
      }
      else {
        return rgb;
      }
    }

    ReplaceFilter(Color bkg, int replacement) {
      bkgRGB = bkg.getRGB();
      this.replacement = replacement;
      canFilterIndexColorModel = true;
    }
  }

  private static class RenderFilter
      extends RGBImageFilter {
    float red, green, blue;

    public int filterRGB(int x, int y, int rgb) {
      // weight is the channel sum, from 0 to 765. Each output channel is the target colour's share
      // of it, capped at 255. Example: target (255,0,0) gives red 1, so the pixel (128,128,128)
      // becomes (255,0,0) after 384 is capped.
      float weight = ( (rgb >> 16) & 0xff) + ( (rgb >> 8) & 0xff) + (rgb & 0xff);
      return rgb & 0xFF000000 |
                     ( (int) Math.min(red * weight, 255.0f)) << 16 |
                     ( (int) Math.min(green * weight, 255.0f)) << 8 |
                     ( (int) Math.min(blue * weight, 255.0f)) << 0;
    }

    RenderFilter(Color color) {
      // For black, sum is 0 and each share is NaN. The cast in filterRGB turns NaN into 0, so
      // every pixel becomes black with its alpha kept.
      float sum = color.getRed() + color.getGreen() + color.getBlue();

      red = color.getRed() / sum;
      green = color.getGreen() / sum;
      blue = color.getBlue() / sum;
      canFilterIndexColorModel = true;
    }
  }

}
