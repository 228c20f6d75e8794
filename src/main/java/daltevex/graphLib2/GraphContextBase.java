/*
 * Abstract mapping between logical coordinates (DoublePoint, doubles) and pixel coordinates
 * (Point, ints), with a pixel offset and zero point for subclasses. Subclasses supply the per-axis
 * conversions and the scaling. lp2gp and gp2lp combine the two axes. lpINgpX and lpINgpY estimate
 * how much logical distance one pixel step covers near a point.
 */
package daltevex.graphLib2;

import java.awt.Point;

public abstract class GraphContextBase
{
  private Point offset = new Point(0, 0);

  protected Point zeroPoint;

  public static final Point zeroPt = new Point( 0, 0 );

  public GraphContextBase()
  {
  }


  public Point lp2gp(DoublePoint doublePoint)
  {
    return new Point(lp2gpX(doublePoint.x, doublePoint.y), lp2gpY(doublePoint.x, doublePoint.y));
  }

  public void setZeroPoint(Point pt)
  {
    // Copied, so later changes to the caller's point do not move the zero point.
    zeroPoint = new Point(pt);
  }

  public Point getZeroPoint()
  {
    return zeroPoint;
  }

  public abstract int lp2gpY(double x, double y);

  public abstract double gp2lpY(int x, int y);

  public DoublePoint gp2lp(Point point)
  {
    return new DoublePoint(gp2lpX(point.x, point.y), gp2lpY(point.x, point.y));
  }


  public abstract void setScale(double scaleX, double scaleY);

  protected final int getOffsetY()
  {
    return offset.y;
  }

  // Logical length of one vertical pixel step at the given point.
  public double lpINgpY(DoublePoint point)
  {
    int delta = 1;
    int x0 = lp2gpX(point.x, point.y);
    int x1 = x0, x2 = x0, x3 = x0;
    int y0 = lp2gpY(point.x, point.y);
    int y1 = y0, y2 = y0, y3 = y0;
    x1 += delta;
    x2 -= delta;
    y2 += delta;
    y3 -= delta;
    // Only the pixels one below and one above the point are mapped, since x3 stays x0; the pixel
    // distance is 2, so logical points 0.04 apart give 0.02 per pixel.
    double lpx3 = gp2lpX(x3, y2);
    double lpx4 = gp2lpX(x0, y3);
    double lpy3 = gp2lpY(x3, y2);
    double lpy4 = gp2lpY(x0, y3);
    double ygpd12 = y2 - y3;
    double ylpd12 = lpx3 - lpx4;
    double ylpd34 = lpy3 - lpy4;
    double ylen = Math.sqrt(Math.pow(ylpd12, 2) + Math.pow(ylpd34, 2));
    double ygplen = Math.sqrt(Math.pow(x3 - x0, 2) + Math.pow(ygpd12, 2));
    return ylen / ygplen;
  }

  public abstract int lp2gpX(double x, double y);

  public abstract double gp2lpX(int x, int y);

  protected final int getOffsetX()
  {
    return offset.x;
  }

  public final void setOffset(Point point)
  {
    // Stores the given point itself, while getOffset hands out a copy.
    offset = point;
  }

  public final Point getOffset()
  {
    return (new Point(offset.x, offset.y));
  }


  public abstract void scale(double delta_x, double delta_y);

  // Logical length of one horizontal pixel step at the given point.
  public double lpINgpX(DoublePoint point)
  {
    int delta = 1;
    int x0 = lp2gpX(point.x, point.y);
    int x1 = x0, x2 = x0, x3 = x0;
    int y0 = lp2gpY(point.x, point.y);
    int y1 = y0, y2 = y0, y3 = y0;
    x1 += delta;
    x2 -= delta;
    y2 += delta;
    y3 -= delta;
    // Maps the pixels one to the right and one to the left of the point; their pixel distance is
    // 2, so a logical distance of 0.02 between them gives 0.01 per pixel.
    double lpx1 = gp2lpX(x1, y0);
    double lpx2 = gp2lpX(x2, y1);
    double lpy1 = gp2lpY(x1, y0);
    double lpy2 = gp2lpY(x2, y1);
    double xlpd12 = lpx1 - lpx2;
    double xlpd34 = lpy1 - lpy2;
    double xgpd12 = x1 - x2;
    double ygpd12 = y0 - y1;
    double xlen = Math.sqrt(Math.pow(xlpd12, 2) + Math.pow(xlpd34, 2));
    double xgplen = Math.sqrt(Math.pow(xgpd12, 2) + Math.pow(ygpd12, 2));
    return xlen / xgplen;
  }

}
