/*
 * Keeps two ordered lists, elements and scales, each holding GraphElementInterface wrappers whose
 * getGraphElement gives the underlying element. Adding or inserting assigns a z-level halfway
 * between the neighbours, sets the element's container and then asks the subclass to show it.
 * Removing hides the member first, then drops it from the list. Scales take z-levels between 0 and
 * 10 and elements between 10 and 50, so the two kinds stay in separate bands. getContext resets
 * the offset of the one shared context each time it hands it out.
 */
package daltevex.graphLib2;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

public abstract class GraphContainerBase
{
  private GraphContextBase context;
  private Vector elements;
  private Vector scales;

  public abstract void showElement(GraphElementInterface element, boolean flag);

  public GraphContextBase getContext()
  {
    // The offset is zeroed first so that lp2gp of the logical origin gives its raw pixel position,
    // which then becomes the offset; every call overwrites the offset seen by all users of this
    // context.
    context.setOffset(new Point(0,0));
    context.setOffset(context.lp2gp(new DoublePoint(0,0)));
    return (this.context);
  }

  public final int scalesNumber()
  {
    return scales.size();
  }

  public final void removeAllScales()
  {
    // The size is read once and index 0 is removed each time, because every removal shifts the
    // remaining entries down.
    int scalesn = scales.size();
    for (int i = 0; i < scalesn; i++)
    {
      removeScaleAt(0);
    }
  }


  public void showAllElements(boolean flag)
  {
    int elementsn = elementsNumber();
    for (int i = 0; i < elementsn; i++)
    {
      showElement(realElementAt(i), flag);
    }
  }


  public final synchronized void insertScaleAt(GraphElementInterface element, int num)
  {
    GraphElementBase objectElement = element.getGraphElement();
    // A non-scale is not rejected but added to the element list through addElement.
    if (!(objectElement instanceof GraphScaleBase))
    {
      System.out.println("Warning!!! You are attempting to add non - scale object");
      System.out.println("to scale array of container");
      System.out.println("This element will be added to the begining of the element array");
      addElement(element);
      return;
    }
    // An index past the end is clamped, so the scale is appended.
    if (num > scales.size()) num = scales.size();
    // The z-level is the midpoint of its neighbours, with 0 and 10 at the ends: inserting at 0
    // before a scale at 5 gives 2.5, and appending after 5 gives 7.5.
    objectElement.setZLevel(
      ((num == 0 ? 0 : scaleAt(num - 1).getZLevel())
      + (num == scales.size() ? 10 : scaleAt(num).getZLevel()))
      / 2);
    // The level is computed before inserting, because scaleAt(num) must still refer to the old
    // neighbour.
    scales.insertElementAt(element, num);
    objectElement.setContainer(this);
    showScale(element, true);
  }

  public final GraphElementInterface realElementAt(int n)
  {
    return ((GraphElementInterface) elements.elementAt(n));
  }


  public GraphContainerBase(GraphContextBase context)
  {
    this.context = context;
    elements = new Vector();
    scales = new Vector();
  }

  public final synchronized void insertElementAt(GraphElementInterface element, int num)
  {
    GraphElementBase objectElement = element.getGraphElement();
    if (num > elements.size()) num = elements.size();
    // Same midpoint rule with 10 and 50 at the ends: with one element at 30, inserting at 0 gives
    // 20 and at 1 gives 40.
    objectElement.setZLevel(
      ((num == 0 ? 10 : elementAt(num - 1).getZLevel())
      + (num == elements.size() ? 50 : elementAt(num).getZLevel()))
      / 2);
    elements.insertElementAt(element, num);
    objectElement.setContainer(this);
    showElement(element, true);
  }

  public void removeElement(GraphElementInterface objectElement)
  {
    int i = indexOfElement(objectElement);
    if (i == -1)
    {
      System.out.println("GraphContainerBase: no such element");
      return;
    }
    removeElementAt(i);
  }


  public abstract void showScale(GraphElementInterface element, boolean flag);

  public final void removeAllElements()
  {
    int elementsn = elements.size();
    for (int i = 0; i < elementsn; i++)
    {
      removeElementAt(0);
    }
  }


    public abstract boolean contains(DoublePoint point);

  public final synchronized void addElement(GraphElementInterface element)
  {
    GraphElementBase objectElement = element.getGraphElement();
    int elementsn = elements.size();
    // Appending takes the midpoint of the last level and 50, so successive elements get 30, 40, 45
    // and so on, never reaching 50.
    objectElement.setZLevel(
      ((elementsn == 0 ? 10 : elementAt(elementsn - 1).getZLevel())
      + 50)
      / 2);
    elements.addElement(element);
    objectElement.setContainer(this);
    showElement(element, true);
  }

  public final GraphElementBase elementAt(int n)
  {
    return ((GraphElementInterface) (elements.elementAt(n))).getGraphElement();
  }


  public void removeScaleAt(int i)
  {
    // Hidden before removal, because showScale refuses a member that is no longer in the list.
    showScale((GraphElementInterface) (scales.elementAt(i)), false);
    scales.removeElementAt(i);
  }


  public void removeScale(GraphElementInterface objectElement)
  {
    int i = indexOfScale(objectElement);
    if (i == -1)
    {
      System.out.println("GraphContainerBase: no such element");
      return;
    }
    removeScaleAt(i);
  }


  public synchronized void invalidateAll()
  {
    int scalesn = scales.size();
    for (int i = 0; i < scalesn; i++)
    {
      scaleAt(i).setRedrawFlag(true);
    }
    int elementsn = elements.size();
    for (int i = 0; i < elementsn; i++)
    {
      elementAt(i).setRedrawFlag(true);
    }
  }


  protected void finalize()
  {
    // Removing every member hides it, so the engine drops their objects.
    removeAllScales();
    removeAllElements();
  }


  public final int elementsNumber()
  {
    return elements.size();
  }

  public void showAllScales(boolean flag)
  {
    int scalesn = scalesNumber();
    for (int i = 0; i < scalesn; i++)
    {
      showScale(realScaleAt(i), flag);
    }
  }


  public final GraphScaleBase scaleAt(int n)
  {
    // The cast relies on addScale and insertScaleAt putting only GraphScaleBase elements in this
    // list.
    return ((GraphScaleBase) ((GraphElementInterface) scales.elementAt(n)).getGraphElement());
  }

  public final GraphElementInterface realScaleAt(int n)
  {
    return ((GraphElementInterface) scales.elementAt(n));
  }


  public final int indexOfElement(GraphElementInterface element)
  {
    return elements.indexOf(element);
  }


  public void removeElementAt(int i)
  {
    // Hidden before removal, because showElement checks that the element is still in the list.
    showElement((GraphElementInterface) (elements.elementAt(i)), false);
    elements.removeElementAt(i);
  }

  public final synchronized void addScale(GraphElementInterface element)
  {
    GraphElementBase objectElement = element.getGraphElement();
    if (!(objectElement instanceof GraphScaleBase))
    {
      System.out.println("Warning!!! You are attempting to add non - scale object");
      System.out.println("to scale array of the graph container");
      System.out.println("This element will be added to the begining of the element array");
      addElement(element);
      return;
    }
    int scalesn = scales.size();
    // The first scale gets 5, then 7.5, then 8.75, so levels stay below 10.
    objectElement.setZLevel(
      ((scalesn == 0 ? 0 : scaleAt(scalesn - 1).getZLevel())
      + 10)
      / 2);
    scales.addElement(element);
    objectElement.setContainer(this);
    showScale(element, true);
  }

  public abstract Component getComponent();


  public final int indexOfScale(GraphElementInterface element)
  {
    return scales.indexOf(element);
  }

}
