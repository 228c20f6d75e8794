/*
 * Region that turns a press and drag into published points: mouseDown captures the mouse and
 * starts the drag, each press and drag runs the mouse point through the point converter and
 * publishes it under the change event, and mouseUp publishes the last point under the set event
 * and releases capture. A converter must be set before any mouse event or contains call, since
 * each reads it without a null check.
 */
package daltevex.objava3.more;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimObject;

/**
 * Regular region subordinated to the component action control interface.
 * Has no another private defined states.
 */
public class PointAndClick extends Region
	implements SequenceController
{
	private boolean m_isDragging = false;
	private String m_eventName;
	private String m_setEventName;
	private Point m_lastPoint;
	private PointConvertor m_pointConvertor;

	public PointAndClick(SimObject host, String eventName, String setEventName)
	{
		super(host, new Point(0, 0));
		m_eventName = eventName;
		m_setEventName = setEventName;
		m_pointConvertor = null;
	}

	public PointAndClick(SimObject host, String eventName)
	{
		// With one name, the set event is that name plus "Set", so "level" gives "levelSet"; a
		// null name leaves both events unpublished.
		this(host, eventName, eventName == null ? null : eventName + "Set");
	}

	public void paint(Graphics g)
	{

	}

	public void mouseUp(MouseEvent e)
	{
		// A mouseUp with no preceding mouseDown publishes nothing and leaves capture untouched.
		if (m_isDragging)
		{
			notifyLast();
			releaseCapture();
			m_isDragging = false;
		}
	}

	public final void setPointConvertor(PointConvertor pc)
	{
		m_pointConvertor = pc;
	}

	public boolean contains(int x, int y)
	{
		Point point = new Point(x, y);
		// A point lies inside when the converter leaves it where it is. A converter must be set
		// before this is called.
		return point.equals(m_pointConvertor.convertPoint(point));
	}

	public void notifyLast()
	{
		if (m_setEventName != null)
			publishEvent(m_setEventName, m_lastPoint);
	}

	public void notifyChange()
	{
		if (m_eventName != null)
			publishEvent(m_eventName, m_lastPoint);
	}

	public Rectangle getRoughRect()
	{
		return new Rectangle();
	}

	public void mouseDown(MouseEvent e)
	{
		setCapture();
		m_isDragging = true;
		// The converted point is stored, so what is published is the limited point, not the raw
		// mouse position.
		m_lastPoint = m_pointConvertor.convertPoint(e.getPoint());
		notifyChange();
	}

	public void mouseDrag(MouseEvent e)
	{
		m_lastPoint = m_pointConvertor.convertPoint(e.getPoint());
		notifyChange();
	}

	protected Cursor getCursor()
	{
		return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}
}
