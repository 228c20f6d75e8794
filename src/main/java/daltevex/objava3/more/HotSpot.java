package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/**
 * A simple region responding for drag and drop events.
 */
public class HotSpot extends RectRegion
{
    private DragAndDrop m_dnd;

    /**
     * Constructs an object with given rectangle
     * @param host host an owner of the object.
     * @param refPoint refPoint of the object in absolute coordinates.
     * @param rect rectangle relative to the refPoint.
     * @param eventName a name of the drag event.
     */
    public HotSpot(SimObject host, Point refPoint, Rectangle rect, String eventName)
    {
        super(host, refPoint, rect);
        // Drag handling is delegated. The hot spot itself only supplies the rectangle for hit
        // testing.
        m_dnd = new DragAndDrop(this, eventName);
    }

    /**
     * Constructs a hot spot with standard size.
     * @param host an owner of the object.
     * @param refPoint refPoint of the object in absolute coordinates.
     * @param eventName name of the drag event.
     */
    public HotSpot(SimObject host, Point refPoint, String eventName)
    {
        // The default square is centred on the reference point, from -8 to +8 on each axis. The
        // width 2 * 8 + 1 = 17 includes the centre pixel.
        this(host, refPoint, new Rectangle(-8, -8, 2 * 8 + 1, 2 * 8 + 1), eventName);
    }

    /**
     * Sets the point converter.
     * @param pc the point converter.
     */
    public void setPointConvertor(PointConvertor pc)
    {
        // The converter constrains dragged points, for example to a line or a rectangle.
        m_dnd.setPointConvertor(pc);
    }

    /**
     * Draws nothing as the space is invisible.
     * @param g a graphic context (ignored).
     */
    public void paint(Graphics g)
    {

    }

    /**
     * Returns the point converter.
     * @return the point converter.
     */
    public PointConvertor getPointConvertor()
    {
        // This is the same converter object held by the drag handler.
        return m_dnd.getPointConvertor();
    }
}
