package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

/**
 * A decoration containing polyline.
 */
public class PolylineDecoration extends ColorDecorationBase
{
	protected Polygon m_poly;
	private boolean decorationClosed;

	/**
	 * Constructs a decoration.
	 * @param host an owner of the object.
	 * @param refPoint a reference point of the object.
	 * @param xPoints x-coordinates of the polyline.
	 * @param yPoints y-coordinates of the polyline.
	 * @param nPoints number of points in the polyline.
	 * @param color a color of the polyline.
	 */
	public PolylineDecoration(SimObject host, Point refPoint, int[] xPoints, int[] yPoints, int nPoints, Color color)
	{
		// The polyline is closed by default, joining the last point back to the first.
		this(host, refPoint, xPoints, yPoints, nPoints, color, true);
	}

	
	/**
	 * Constructs a decoration.
	 * @param host an owner of the object.
	 * @param refPoint a reference point of the object.
	 * @param xPoints x-coordinates of the polyline.
	 * @param yPoints y-coordinates of the polyline.
	 * @param nPoints number of points in the polyline.
	 * @param color a color of the polyline.
	 * @param isDecorationClosed <code>true</code> if the polyline is closed.
	 */
	public PolylineDecoration(SimObject host, Point refPoint, int[] xPoints, int[] yPoints, int	nPoints, Color color, boolean isDecorationClosed)
	{
		super(host, refPoint, color);
		
		setDecorationClosed(isDecorationClosed);
		
		// With no points, an empty polygon is used, so the coordinate arrays may be null.
		if (nPoints > 0)
		{
			m_poly = new Polygon(xPoints, yPoints, nPoints);
		}
		else
		{
			m_poly = new Polygon();
		}
	}

	 
	/**
	 * Paints the decoration
	 * @param g a graphic context.
	 */
	public void paint(Graphics g)
	{
		g.setColor(getColor());
		
		if (getPointsNum() >= 2)
		{
		    if (isDecorationClosed()) 
            	g.drawPolygon(m_poly);
	        else
	        {
	        	// In an open polyline the segment from the last point back to the first is
	        	// skipped, so n points give n-1 segments.
	        	for (int i = 0; i < getPointsNum() - 1; i++)
	        		g.drawLine(m_poly.xpoints[i], m_poly.ypoints[i],
	        			m_poly.xpoints[i + 1], m_poly.ypoints[i + 1]);
	        }
		    
		}
		else if (getPointsNum() == 1)
		{
			// a single point is drawn as a short line
			int x = m_poly.xpoints[0];
			int y = m_poly.ypoints[0];
			// A zero-length drawLine may paint nothing, so the single point is drawn as a
			// one-pixel-long line instead.
			g.drawLine(x, y, x, y + 1);
		}
	}

	/**
	 * Returns the point at the given position.
	 * @param nPos number of the point.
	 * @return the point.
	 * @throws IndexOutOfBoundsException if <code>nPos</code> is invalid number.
	 */
	public Point pointAt(int nPos) throws IndexOutOfBoundsException
	{
		// The polygon's arrays can be longer than npoints, so an index beyond the point count may
		// return stale data rather than throw.
		return new Point(m_poly.xpoints[nPos], m_poly.ypoints[nPos]);
	}

	/**
	 * Adds the point to the end of the polyline.
	 * @param xPoint a x-coordinate of the new point.
	 * @param yPoint a y-coordinate of the new point.
	 */
	public void add(int xPoint, int yPoint)
	{
		m_poly.addPoint(xPoint, yPoint);
	}

	/**
	 * Switches on or off the polygon mode.
	 * @param b <code>true</code> if a part of the polyline between 
	 * the first and the last points is to be added, otherwise
	 * <code>false</code>. 
	 */
	public void setDecorationClosed(boolean b)
	{
		decorationClosed = b;
	}

	/**
	 * Returns <code>true</code> if polygon mode is switched on.
	 * @return <code>true</code> if polygon mode is switched on, otherwise
	 * <code>false</code>
	 */
	public boolean isDecorationClosed()
	{
		return decorationClosed;
	}

	/**
	 * Returns the number of the points in the polyline.
	 * @return the number of the points in the polyline.
	 */
	public int getPointsNum()
	{
		return m_poly.npoints;
	}

	/**
	 * Returns bounding box containing all the points of the polyline.
	 * @return bounding box containing all the points of the polyline.
	 */
	public Rectangle getRoughRect()
	{
		// This is relative to the reference point. An empty polyline yields an empty rectangle.
		return m_poly.getBounds();
	}

	/**
	 * Flushes all the points.
	 */
	public void flush()
	{
		// Replacing the polygon rather than resetting it means getPointsNum becomes 0 immediately.
		m_poly = new Polygon();
	}

}
