package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**
 * Rectangular region subordinated to the component event processing interface.
 * Has no another private defined states.
 */
public abstract class RectRegion extends Region
{
	private Rectangle m_rect;

	/**
	 * Sets a new rectangle of the object.
	 * @param r a new rectangle of the object.
	 */
	public void setRect(Rectangle r)
	{
		// The rectangle is copied on the way in and again on the way out, so no outside reference
		// can change the hit area.
		m_rect = new Rectangle(r.x, r.y, r.width, r.height);
	}

	/**
	 * Constructs a rectangular region.
	 * @param host an owner of the object.
	 * @param refPoint a reference point of the object in absolute coordinates.
	 * @param rect a rectangle relative to the given reference point.
	 */
	public RectRegion(SimObject host, Point refPoint, Rectangle rect)
	{
		super(host, refPoint);
		m_rect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
	}

	public boolean contains(int x, int y)
	{
		// The rectangle is relative to the reference point, like all of this region's coordinates.
		return m_rect.contains(x, y);
	}

	public Rectangle getRoughRect()
	{
		return getRect();
	}


	/**
	 * Returns a copy of the internal rectangle.
	 * @return a rectangle relative to the reference point.
	 */
	public final Rectangle getRect()
	{
		return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
	}
}
