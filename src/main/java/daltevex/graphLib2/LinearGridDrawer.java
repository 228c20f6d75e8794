/*
 * Draws grid lines through the dash points of a scale. Each line runs from the dash shifted by
 * minOffset to the dash shifted by maxOffset, and is painted by a replaceable LineDrawer. The grid
 * element fills in the offsets before drawing, and reset clears them.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class LinearGridDrawer extends ScaleDrawerBase {
  public Point minOffset = null;
  public Point maxOffset = null;
  /**
   * Field initializers run after the superclass constructor, so the default line drawer takes the
   * color that constructor set.
   */
  private LineDrawer lineDrawer = new SolidLineDrawer(getColor());


  public void reset() {
    super.reset();
    minOffset = null;
    maxOffset = null;
  }


  public LinearGridDrawer() {
    super(GraphLibData.gridColor);
  }

  public LinearGridDrawer(Color color) {
    super(color);
  }

  public LineDrawer getLineDrawer() {
    return lineDrawer;
  }

  public void setLineDrawer(LineDrawer drawer) {
    this.lineDrawer = drawer;
  }

  public void drawLocal(Graphics g) {
    int dn = dashesNumber();
    if (dn == 0) return;
    // If the first and last dashes differ in both x and y, the scale is oblique; a warning is
    // printed but drawing continues.
    if (getDash(0).x != getDash(dn-1).x &&
        getDash(0).y != getDash(dn-1).y) {
      System.out.println("Warning!!! You are attempting to draw");
      System.out.println("oblique linear scale.");
      System.out.println("The library may not work properly");
    }
    g.setColor(getColor());
    for (int i = 0; i < dn; i++) {
      Point p = getDash(i);
      Point p1 = new Point(p.x,p.y);
      Point p2 = new Point(p.x,p.y);
      // minOffset and maxOffset must have been set since the last reset; otherwise this throws
      // NullPointerException.
      p1.translate(minOffset.x,minOffset.y);
      p2.translate(maxOffset.x,maxOffset.y);
      // One line drawer is reused for every dash, so setPoints must come before each drawLocal.
      getLineDrawer().setPoints(p1,p2);
      getLineDrawer().drawLocal(g);
    }
  }

  public Rectangle getLocalRoughRect() {
    Rectangle r;
    int dn = dashesNumber();

      // With no dashes a 1×1 rectangle is returned.
      if (dn == 0) return new Rectangle(0,0,1,1);
      Point p1 = new Point(getDash(0).x,getDash(0).y);
      Point p2 = new Point(getDash(dn - 1).x,getDash(dn - 1).y);
      p1.translate(minOffset.x,minOffset.y);
      p2.translate(maxOffset.x,maxOffset.y);
      // Spans from the first dash shifted by minOffset to the last dash shifted by maxOffset, then
      // is normalized and grown by one pixel.
      r = new Rectangle(p1.x,p1.y,p2.x-p1.x,p2.y-p1.y);

     if(r.width<0){
      r.x+=r.width;
      r.width*=-1;
    }

    if(r.height<0){
      r.y+=r.height;
      r.height*=-1;
    }
    r.grow(1,1);
    return r;
  }
}
