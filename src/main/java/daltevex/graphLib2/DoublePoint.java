package daltevex.graphLib2;

/**
 * A point in double (logical) coordinates.
 */
public class DoublePoint
{
  public double x, y;

  public DoublePoint()
  {
  }

  public DoublePoint(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  /**
   * Copies the coordinates, so a later translate of either point leaves the other as it was.
   */
  public DoublePoint(DoublePoint point)
  {
    this(point.x, point.y);
  }

  /**
   * Moves this point itself by (dx, dy).
   */
  public void translate(double dx, double dy)
  {
    x += dx;
    y += dy;
  }

  public void translate(DoublePoint delta)
  {
    translate(delta.x, delta.y);
  }

  /**
   * Distance from the origin.
   */
  public double length()
  {
    return Math.sqrt(x * x + y * y);
  }
}
