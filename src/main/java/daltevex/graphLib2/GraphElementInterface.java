package daltevex.graphLib2;

/**
 * What the graph containers store: anything that gives a graph element.
 */
public interface GraphElementInterface
{
  /**
   * The element the graph containers hold for this entry.
   */
  GraphElementBase getGraphElement();
}
