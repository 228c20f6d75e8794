package daltevex.objava3.more;

import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/**
 * Simple rectangular region subordinated to the component action control interface.
 * Has no another private defined states.
 */
public class RectPointAndClick extends PointAndClick
{
	private Rectangle m_rect;

	public RectPointAndClick(SimObject host, Rectangle roughRect, String eventName, String setEventName)
	{
		super(host, eventName, setEventName);
		
		setPointConvertor(new RectPointConvertor(roughRect));
		
		// The rectangle is copied so that later changes to the caller's Rectangle do not move the
		// hit area. The converter keeps its own copy of the values.
		m_rect = new Rectangle(roughRect.x, roughRect.y, roughRect.width, roughRect.height);
	}

	public RectPointAndClick(SimObject host, Rectangle roughRect, String eventName)
	{
		// As in PointAndClick, the set event is the change event's name with "Set" appended.
		this(host, roughRect, eventName, eventName == null ? null : eventName + "Set");
	}

	public boolean contains(int x, int y)
	{
		// Hits match the area the converter clamps to, apart from the right and bottom edges,
		// which contains excludes but clamping allows.
		return m_rect.contains(x, y);
	}

	public Rectangle getRoughRect()
	{
		// A copy is returned, so callers cannot change the hit area.
		return getRect();
	}

	public final Rectangle getRect()
	{
		return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
	}
}
