/*
 * Maps between logical coordinates and pixels with a separate linear factor per axis. lxINgx and
 * lyINgy are logical units per pixel, zeroPoint is the pixel of the logical origin, and the
 * inherited offset shifts the view. Y is flipped so that logical values grow upward on screen.
 */
package daltevex.graphLib2;

import java.awt.Point;

public final class LinearGraphContext extends GraphContextBase {
	private double lxINgx, lyINgy;

	public LinearGraphContext(int x, int y) {
  	zeroPoint = new Point(x,y);
  	lxINgx = 1;
  	lyINgy = 1;
	}

	public double gp2lpY(int x,int y) {
    y+=getOffsetY();
		return -lyINgy*(y-zeroPoint.y);
	}

  public synchronized int lp2gpY(double x,double y) {
    // Example: with a factor of 0.5, zeroPoint.y 200 and offset 0, logical y 10 maps to
    // 200-20=180. Results outside the int range are clamped.
    double temp = -Math.round(y/lyINgy)+zeroPoint.y-getOffsetY();
    if (temp > Integer.MAX_VALUE) return Integer.MAX_VALUE;
    if (temp < Integer.MIN_VALUE) return Integer.MIN_VALUE;
    return (int)temp;
  }

  public void setScale( double sx, double sy){
    lxINgx = sx;
    lyINgy = sy;
  }

  public double gl2llY(double y) {
    return lyINgy*y;
  }

  public double ll2glY(double y) {
      return y/lyINgy;
  }

	public double gp2lpX(int x,int y) {
    x+=getOffsetX();
		return lxINgx*(x-zeroPoint.x);
	}

  public synchronized int lp2gpX(double x,double y) {
    return (int)Math.round(x/lxINgx) + zeroPoint.x-getOffsetX();
  }

  public double gl2llX(double x) {
    return lxINgx*x;
  }

  public double ll2glX(double x) {
    return x/lxINgx;
  }

  /**
   * scale(2,2) halves the units per pixel, so the same logical span covers twice as many pixels.
   * Zero factors are refused with a message.
   */
  public void scale(double scalex, double scaley) {
    if (scalex == 0 || scaley == 0) {
      System.out.println("Error:can't scale in 0 times");
      return;
    }

    lxINgx /=scalex;
    lyINgy /=scaley;
  }
}
