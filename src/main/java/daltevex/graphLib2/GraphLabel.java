/*
 * Text label whose text lives in its LabelDrawer and whose location is also its reference point.
 */
package daltevex.graphLib2;

public class GraphLabel extends GraphElementBase
{
  DoublePoint location;

  /**
   * The vertical codes below reuse the values 0 and 1, so horizontal and vertical codes cannot be
   * told apart by value.
   */
  public final static int LEFT = 0;
  public final static int RIGHT = 1;
  public final static int CENTER = 2;
  public final static int TOP = 0;
  public final static int BOTTOM = 1;
  public final static int BASE = 2;
  public final static int VCENTER = 3;

  public void setLocation(DoublePoint point)
  {
    // The copy is passed to setRefPoint, which marks the label for redraw.
    location = new DoublePoint(point.x, point.y);
    setRefPoint(location);
  }

  public DoublePoint getLocation() {
    return location;
  }

  public String getText()
  {
    return ((LabelDrawer) getDrawer()).getText();
  }

  public GraphLabel(LabelDrawer drawer)
  {
    super(drawer);
    setLocation(0,0);
  }

  public void setText(String text)
  {
      ((LabelDrawer) getDrawer()).setText(text);
  }

  public void setLocation(double x, double y)
  {
    setLocation(new DoublePoint(x, y));
  }

}
