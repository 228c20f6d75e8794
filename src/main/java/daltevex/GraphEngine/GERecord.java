/*
 * Holds one drawable for the engine: update turns its local bounds into global ones, draw paints
 * it and remembers where, and the union of old and new areas marks what must be repainted. A
 * record built from a GEInterface refetches its object on each update and clears that flag after
 * drawing, while a direct GEObject always counts as needing a redraw.
 */
package daltevex.GraphEngine;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

class GERecord
{
  protected GEObject object;
  protected GEInterface inter = null;
  protected Rectangle traceGlobal = new Rectangle();
  protected double lastLevel;
  protected Rectangle gRoughRect = new Rectangle();
  protected Point gRefPoint = new Point(0,0);

  /**
   * Grows the update area by one pixel on each side, so (10,10,5,5) becomes (9,9,7,7) and records
   * touching the changed area's edge are redrawn too.
   */
  public boolean belongs(Rectangle refReg) {
    Rectangle currUpdRect = getGlobalUpdateRect();
    currUpdRect.x--;
    currUpdRect.y--;
    currUpdRect.width += 2;
    currUpdRect.height += 2;
    return refReg.intersects(currUpdRect);
  }

  public void draw(Graphics g) {
    g.translate(gRefPoint.x, gRefPoint.y);
    object.drawLocal(g);
    g.translate(-gRefPoint.x, -gRefPoint.y);
    traceGlobal.x = gRoughRect.x;
    traceGlobal.y = gRoughRect.y;
    traceGlobal.width = gRoughRect.width;
    traceGlobal.height = gRoughRect.height;
    if(inter != null) {
      inter.setRedrawFlag(false);
    }
    lastLevel = object.getGlobalLevel();
  }

  public GERecord(GEObject ob) {
    object = ob;
    update();
  }

  public GERecord(GEInterface ginter) {
    inter = ginter;
    update();
  }

  public boolean getRedrawFlag() {
    if (inter == null) {
      return true;
    } else {
      return inter.getRedrawFlag();
    }
  }

  public final void update()
  {
    if (inter != null) {
      object = inter.getGEObject();
    }
    Point pp = object.getGlobalRefPoint();
    Rectangle ptr = object.getLocalRoughRect();
    gRefPoint.x = pp.x;
    gRefPoint.y = pp.y;
    // Local bounds (-5,-5,10,10) at anchor (100,40) become global (95,35,10,10).
    gRoughRect.x = ptr.x + pp.x;
    gRoughRect.y = ptr.y + pp.y;
    gRoughRect.width = ptr.width;
    gRoughRect.height = ptr.height;
  }

  public Rectangle getGlobalUpdateRect() {
    Rectangle ptr = new Rectangle(gRoughRect.x, gRoughRect.y, gRoughRect.width,
                 gRoughRect.height);
    // A zero-size trace means the record was never drawn, and adding it would stretch the area to
    // the origin.
    if (traceGlobal.width != 0 || traceGlobal.height != 0) {
      ptr.add(traceGlobal);
    }
    return ptr;
  }

}
