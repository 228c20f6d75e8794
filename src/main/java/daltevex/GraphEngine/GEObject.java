/*
 * Drawable item giving its level, global anchor, local-coordinate drawing and rough local bounds.
 */
package daltevex.GraphEngine;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public interface GEObject
{
  double getGlobalLevel();
  Point getGlobalRefPoint();
  void drawLocal(Graphics g);
  Rectangle getLocalRoughRect();

}
