/*
 * Abstract base for drawing a segment. setPoints stores copies of both ends and precomputes the
 * length and unit direction (cos, sin) for subclasses. getLocalRoughRect returns the normalized
 * bounding box grown by one pixel.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class LineDrawer extends DrawerBase {

  Point p1, p2;
  double len = 0, cos, sin;
  Color color;

  public LineDrawer() {
    this(GraphLibData.scaleColor);
  }

  public LineDrawer(Color color) {
    p1 = new Point(0, 0);
    p2 = new Point(0, 0);
    this.color = color;
  }

   public void setColor(Color color){this.color = color;}

  public Point getLastPoint() {
    return new Point(p2.x,p2.y);
  }

  public Rectangle getLocalRoughRect() {
    Rectangle r=new Rectangle(p1.x,p1.y,p2.x-p1.x,p2.y-p1.y);

    // After the width is made positive, x moves left by it and so lands on p2.x, e.g. p1.x 10 and
    // p2.x 4 give x 4 and width 6.
    if(r.width<0){
    r.width=-r.width;
    r.x=r.x-r.width;
    };

    if(r.height<0){
    r.height=-r.height;
    r.y=r.y-r.height;
    };

   r.grow(1,1);
   return r;
  }

  public void setPoints(Point begin, Point end) {
    p1 = new Point(begin);
    p2 = new Point(end);
    double x_l = p2.x - p1.x;
    double y_l = p2.y - p1.y;

    len = Math.sqrt(x_l*x_l + y_l*y_l);
    // When the points coincide, len is 0 and cos and sin keep their previous values.
    if (len != 0) {
      cos = x_l/len;
      sin = y_l/len;
    }
  }

  public Point getFirstPoint() {
    return new Point(p1.x,p1.y);
  }


}
