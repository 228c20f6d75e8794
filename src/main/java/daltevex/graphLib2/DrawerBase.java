package daltevex.graphLib2;

import java.awt.Point;

import daltevex.GraphEngine.GEObject;

/**
 * Base of the drawers: holds the global reference point and level, and draws in coordinates local
 * to that point.
 */
public abstract class DrawerBase implements GEObject
{
  private double globalLevel;
  private Point globalRefPoint = new Point(0, 0);

  public double getGlobalLevel()
  {
    return globalLevel;
  }

  public void setGlobalLevel(double level)
  {
    globalLevel = level;
  }

  public Point getGlobalRefPoint()
  {
    return globalRefPoint;
  }

  public void setGlobalRefPoint(Point point)
  {
    // The point is held as given, so later changes to it by the caller move the drawer.
    globalRefPoint = point;
  }

  /**
   * Clears what the drawer computed; the reference point and level are kept.
   */
  public void reset()
  {
  }

  /**
   * The point is relative to the reference point.
   */
  public boolean contains(Point point)
  {
    // The rough rect is local, so a global point needs the reference point subtracted first.
    return getLocalRoughRect().contains(point);
  }
}
