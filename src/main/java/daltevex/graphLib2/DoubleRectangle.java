package daltevex.graphLib2;

/**
 * A rectangle in double coordinates; a negative size is kept as given.
 */
public class DoubleRectangle
{
  public double x, y, width, height;

  /**
   * Values are taken as given with no normalising.
   */
  public DoubleRectangle(double x, double y, double width, double height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
