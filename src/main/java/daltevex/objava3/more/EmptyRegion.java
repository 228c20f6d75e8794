package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**
 * A region that never responds to events and never draws anything.
 */
public class EmptyRegion extends Region
{
    /**
     * Constructs an object.
     * @param host an owner of the space.
     * @param refPoint refPoint of the object.
     */
    public EmptyRegion(SimObject host, Point refPoint)
    {
        // The region keeps the host and reference point of any other region, so it can be
        // registered like one while staying inert.
        super(host, refPoint);
    }

    /**
     * Draws nothing.
     * @param g graphic context (ignored).
     */
    public void paint(Graphics g)
    {

    }

    /**
     * Always returns <code>false</code>.
     * @param x x-coordinate of the test point.
     * @param y y-coordinate of the test point.
     * @return <code>false</code>.
     */
    public boolean contains(int x, int y)
    {
        // Returning false means no point ever hits this region, so it never captures mouse events.
        return false;
    }

    /**
     * Returns empty rectangle.
     * @return empty rectangle.
     */
    public Rectangle getRoughRect()
    {
        // The zero-size rectangle keeps the region out of any bounds-based redraw.
        return new Rectangle();
    }
}
