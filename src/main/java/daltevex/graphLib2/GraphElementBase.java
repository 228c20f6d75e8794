/*
 * Base for drawable items: each holds a drawer, a logical reference point, a visibility flag and a
 * redraw flag, and gets its coordinate context from its container. getGEObject hands out the
 * drawer, rebuilding it through updateDrawer while the redraw flag is set, and most setters set
 * that flag. Elements can list dependents, and update passes on to each of them.
 */
package daltevex.graphLib2;

import java.awt.Point;
import java.util.Vector;

import daltevex.GraphEngine.GEInterface;
import daltevex.GraphEngine.GEObject;

public abstract class GraphElementBase
  implements GEInterface, GraphElementInterface
{

  private GraphContainerBase container;
  private DoublePoint refPoint;
  private boolean redrawFlag;
  private boolean visible;
  private DrawerBase drawer;

  protected void setContainer(GraphContainerBase container)
  {
    this.container = container;
  }

  public final GraphContainerBase getContainer()
  {
    return container;
  }

  public final boolean getRedrawFlag()
  {
    return redrawFlag;
  }


  public void setRedrawFlag(boolean flag)
  {
    this.redrawFlag = flag;
  }

  public GraphElementBase(DrawerBase drawer)
  {
    container = null;
    redrawFlag = true;
    visible = false;
    refPoint = new DoublePoint(0, 0);
    this.drawer = drawer;
  }


  public boolean isCreated()
  {
    GraphContainerBase cont = getContainer();
    if (cont == null ||
        cont.getContext() == null ||
        cont.getComponent() == null)
      return (false);
    return (true);
  }


  public void setVisible(boolean flag)
  {
    if (flag == visible) return;
    visible = flag;
    redrawFlag = true;
  }


  public DrawerBase getDrawer()
  {
    return (drawer);
  }


  public void setDrawer(DrawerBase drawer)
  {
    this.drawer = drawer;
  }


    public boolean contains(Point point)
    {
      return this.contains(point.x, point.y);
    }


    public boolean contains(int xRaw, int yRaw)
    {
      // Pixel coordinates are made relative to the drawer's global reference point, which
      // updateDrawer sets, before the drawer tests them.
      Point recalculated_point = new Point(
              xRaw - getDrawer().getGlobalRefPoint().x,
              yRaw - getDrawer().getGlobalRefPoint().y
      );
      return (getDrawer().contains(recalculated_point));
    }


    private Vector depend = new Vector();

    public void addDependent(GraphElementBase elem) {
  depend.addElement(elem);
    }

    public Vector getDepend() {
  return (depend);
    }

    public void update() {
  for (int i = 0; i < depend.size(); i++) ((GraphElementBase)depend.elementAt(i)).update();
    }


    public boolean isVisible()
    {
      return (visible);
    }

    public final GEObject getGEObject()
    {
      // Without a container, context or component there is nothing to map into, so the shared null
      // drawer is returned and the flag stays set so the drawer is rebuilt once attached.
      if (!isCreated())
      {
        setRedrawFlag(true);
        return (GraphLibData.nullDrawer);
      }
      try
      {
        if (getRedrawFlag())
        {
          updateDrawer();
        }
      }
      catch (Exception e)
      {
        // A failure is printed and the drawer is still returned as last built.
        e.printStackTrace();
      }
      return (drawer);
    }

  public DoubleRectangle getRoughRect()
  {
    return (null);
  }


  public void updateDrawer()
  {
    try
    {
      // The drawer is cleared and the reference point is mapped with a zero offset, so its pixel
      // position is absolute; subclasses call this first and then add their own points.
      drawer.reset();
      GraphContextBase co = getContext();
      Point zero = new Point(0, 0);
      co.setOffset(zero);
      Point global_ref_point = co.lp2gp(getRefPoint());
      drawer.setGlobalRefPoint(global_ref_point);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  public final GraphElementBase getGraphElement()
  {
    return this;
  }


  public DoublePoint getRefPoint()
  {
    // Returns a copy, so callers such as getGlobalPoint can translate it without moving the
    // element.
    return new DoublePoint(refPoint);
  }


  public void setRefPoint(DoublePoint point)
  {
    this.refPoint = point;
    setRedrawFlag(true);
    update();
  }

  public final void setZLevel(double level)
  {
    drawer.setGlobalLevel(level);
    setRedrawFlag(true);
  }

  public final double getZLevel()
  {
    return (drawer.getGlobalLevel());
  }


  public final GraphContextBase getContext()
  {
    // getContext also resets the container's shared offset.
    return (container.getContext());
  }


}
