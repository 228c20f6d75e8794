/*
 * Abstract base for nested, hit-testable areas in a SimObject tree. Each region registers with its
 * parent when built. create and destroy run the onCreate and preDestroy hooks, capture requests go
 * to the enclosing SimWindow, and toFront and toBack ask the parent to reorder it.
 */
package daltevex.objava3;

import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.IItem;

public abstract class Region extends SimObject
    implements IItem
{

    public void onCreate()
    {
        super.onCreate();
    }

	public void preDestroy()
    {
        super.preDestroy();
    }

    public Region(SimObject parent, Point refPoint)
    {
        super(parent, refPoint);
        // The constructor registers the region with its parent, so parent must not be null.
        parent.addRegion(this);
    }

    protected void onKillCapture()
    {
    }

    /**
     * Searches children from last to first, so later entries win, and shifts the point into each
     * child's frame by its ref point. Hidden children and their subtrees are skipped, and this
     * region answers only if no child does.
     */
    public final Region locateRegion(int x, int y)
    {
        for(int i = m_rgnVector.size() - 1; i >= 0; i--)
        {
            Region rgn = (Region)m_rgnVector.elementAt(i);
            if(rgn.isVisible())
            {
                Point ref = rgn.getRefPoint();
                Region found = rgn.locateRegion(x - ref.x, y - ref.y);
                if(found != null)
                    return found;
            }
        }

        if(contains(x, y))
            return this;
        else
            return null;
    }

    protected final void releaseCapture()
    {
        getSimWindow().releaseCapture();
    }

    protected final void setCapture()
    {
        getSimWindow().setCapture(this);
    }

    public abstract Rectangle getRoughRect();

    public void create()
    {
        onCreate();
    }

    public void destroy()
    {
        preDestroy();
    }

    public void toFront()
    {
        getParent().toFront(this);
    }

    public void toBack()
    {
        getParent().toBack(this);
    }
}
