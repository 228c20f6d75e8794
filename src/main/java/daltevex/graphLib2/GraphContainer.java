/*
 * Concrete container that links graph elements and scales to a GraphicEngine. Showing a member
 * registers its engine object with the engine, and hiding it removes that object. invalidateAll
 * flags every member for redraw and then invalidates the engine. The engine is either built here
 * over a given component rectangle or passed in, in which case the rectangle is taken from it.
 * startGE and stopGE pass straight to the engine under the container's lock.
 */
package daltevex.graphLib2;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.GraphEngine.GraphicEngine;

public class GraphContainer extends GraphContainerBase
{
  private GraphicEngine ge;
  private Component component;
  private Rectangle rect;


  public final void showElement(GraphElementInterface element, boolean flag)
  {
    // Only members already in the list can be shown or hidden; an unknown one just prints a
    // warning and leaves the engine untouched.
    if (indexOfElement(element) == -1)
    {
      System.out.println("Warning!!! You are attempting");
      System.out.println("to show or hide the element");
      System.out.println("that is not in GraphContainer");
      return;
    }
    if (flag)
      ge.RegisterGraphicObject(element.getGraphElement());
    else
      ge.RemoveGraphicObject(element.getGraphElement());
  }

  public GraphContainer(GraphContextBase context, int number, Component component, int x, int y, int width, int height)
  {
    super(context);
    this.component = component;
    rect = new Rectangle(x, y, width, height);
    // The engine gets the same rectangle as rect, so contains tests against the area the engine
    // draws in; number and the background color from GraphLibData are passed through unchanged.
    ge = new GraphicEngine(1, number, GraphLibData.bgColor, component, x, y, width, height);
  }


  /**
   * The container's rectangle is the area the engine draws in.
   */
  public GraphContainer(GraphContextBase context, GraphicEngine ge, Component component)
  {
    super(context);
    this.component = component;
    this.ge = ge;
    rect = ge.getRect();
  }

  public synchronized void startGE()
  {
    ge.Start();
  }

  public synchronized void stopGE()
  {
    ge.Stop();
  }


  public final void showScale(GraphElementInterface element, boolean flag)
  {
    if (indexOfScale(element) == -1)
    {
      System.out.println("Warning!!! You are attempting");
      System.out.println("to show or hide the scale");
      System.out.println("that is not in GraphContainer");
      return;
    }
    if (flag)
      ge.RegisterGraphicObject(element.getGraphElement());
    else
      ge.RemoveGraphicObject(element.getGraphElement());
  }


  public synchronized boolean contains(DoublePoint point)
  {
    GraphContextBase co = getContext();
    // getContext leaves the offset at the zero point; the rectangle is in the component's pixels,
    // so the offset is zeroed, as in ComponentGraphContainer.
    co.setOffset(new Point(0, 0));
    return rect.contains(co.lp2gpX(point.x, point.y), co.lp2gpY(point.x, point.y));
  }


  public Component getComponent()
  {
    return component;
  }

  public void invalidateAll()
  {
    super.invalidateAll();
    // Members are flagged first, so the next getGEObject on each one rebuilds its drawer.
    ge.Invalidate();
  }


}
