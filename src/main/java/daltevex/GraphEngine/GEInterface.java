/*
 * Supplies a drawable object and a flag saying it needs redrawing.
 */
package daltevex.GraphEngine;

public interface GEInterface
{
  boolean getRedrawFlag();
  void setRedrawFlag(boolean flag);
  GEObject getGEObject();
}
