package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Holds the points of a curve and its break points. A break point is kept among the points, and
 * its break index is that of the point after it, so the curve is cut on both sides of it.
 */
public abstract class CurveDrawerBase extends DrawerBase
{
  private Vector points = new Vector();
  private Vector breakPoints = new Vector();
  private Color color;

  public CurveDrawerBase(Color color)
  {
    this.color = color;
  }

  public void reset()
  {
    super.reset();
    points.removeAllElements();
    breakPoints.removeAllElements();
  }

  public final Color getColor()
  {
    return color;
  }

  public void addPoint(Point point)
  {
    points.addElement(point);
  }

  public void addBreakPoint(Point point)
  {
    addPoint(point);
    // Stores the size after adding, which is the index of the point after the break point. With
    // points 0..2 added, a break point goes in at 3 and 4 is stored.
    breakPoints.addElement(new Integer(points.size()));
  }

  public int pointsNumber()
  {
    return points.size();
  }

  public Point pointAt(int index)
  {
    return (Point) points.elementAt(index);
  }

  public int breakPointsNumber()
  {
    return breakPoints.size();
  }

  public int breakPointAt(int index)
  {
    return ((Integer) breakPoints.elementAt(index)).intValue();
  }

  /**
   * Bounds every point, with room for a thick line.
   */
  public Rectangle getLocalRoughRect()
  {
    if (points.isEmpty())
      return new Rectangle(0, 0, 1, 1);
    // Starts as a zero-size box at the first point; each add grows it to take in the next point.
    Rectangle r = new Rectangle(pointAt(0));
    for (int i = 1; i < points.size(); i++)
      r.add(pointAt(i));
    // Three pixels on each side leave room for a thick line.
    r.grow(3, 3);
    return r;
  }
}
