package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/**
 * A region which save the background of the rect area.
 */
public class RectBkgSaver extends RectRegion
{
	/**
	 * The saver is created before the constructor runs, so it gets its rectangle only in onCreate
	 * or setRect.
	 */
	private BkgSaver m_saver = new BkgSaver(this);

	/**
	 * Constructs a region saving the background of the given rectangle.
	 * @param host an owner of the object.
	 * @param refPoint a reference point of the object in absolute coordinates.
	 * @param rect a rectangle relative to the given reference point.
	 */
	public RectBkgSaver(SimObject host, Point refPoint, Rectangle rect)
	{
		super(host, refPoint, rect);
	}


	/**
	 * Paints the object. Saves the background of the rect area.
	 * @param g a graphic context.
	 */
	public void paint(Graphics g)
	{
	    // Painting only records the background, so a later restore can undo whatever is drawn over
	    // it.
	    save();
	}

	/**
	 * Reloads saved background.
	 */
	public final void restore()
	{
		m_saver.restore();
	}

	/**
	 * Saves the background of the rect area.
	 */
	public final void save()
	{
		m_saver.save();
	}

	/**
	 * Sets a new rectangle of the object.
	 * @param r a new rectangle of the object.
	 */
	public void setRect(Rectangle r)
	{
		// Both copies must change together, or the saver would restore the old area.
		super.setRect(r);
		m_saver.setRect(r);
	}

	/**
     * Passes the rectangle of the object to the background saver.
     */
    public void onCreate()
    {
        super.onCreate();
        // The rectangle is handed over here rather than in the constructor, presumably because the
        // saver needs the object to be created.
        m_saver.setRect(getRect());
    }

}
