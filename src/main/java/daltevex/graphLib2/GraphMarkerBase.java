/*
 * Graph element drawn by a marker drawer, adding nothing else.
 */
package daltevex.graphLib2;

public class GraphMarkerBase extends GraphElementBase
{

  public GraphMarkerBase(MarkerDrawerBase drawer)
  {
    super(drawer);
  }

}
