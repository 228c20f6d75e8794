package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.DecUtil;
import daltevex.objava3.SimObject;

/**
 * A thick line decoration.
 */
public class LineDecoration extends ColorDecorationBase
{
	private Point endPoint;
	private int width;

	/**
	 * Constructs a decoration.
	 * @param host host an owner of the decoration.
	 * @param pStart an absolute coordinates of a begin point of the line.
	 * @param pEnd relative coordinates of an end point of the line.
	 * @param col a color of the line.
	 * @param width width of the line.
	 */
	public LineDecoration(SimObject host, Point pStart, Point pEnd, Color col, int width)
	{
		super(host, pStart, col);
		// The end point is stored relative to the begin point, which is the reference point. The
		// stored Point is kept rather than copied.
		endPoint = pEnd;
		this.width = width;
	}

	/**
	 * Paints the decoration.
	 * @param g a graphic context.
	 */
	public void paint(Graphics g)
	{
		// Drawing is done in coordinates relative to the reference point, so the line starts at
		// the origin.
		int x1 = 0;
		int y1 = 0;

		g.setColor(getColor());
		// Widths of 0 or 1 use the plain one-pixel AWT line.
		if (width > 1)
			DecUtil.drawLine(g, x1, y1, endPoint.x, endPoint.y, width);
		else
			g.drawLine(x1, y1, endPoint.x, endPoint.y);
	}

	/**
	 * Returns the begin point of the line.
	 * @return the begin point of the line.
	 */
	public final Point getBeginPoint()
	{
		return getRefPoint();
	}

	/**
	 * Sets a new begin point of the line.
	 * @param pStart a new point.
	 */
	public void setBeginPoint(Point pStart)
	{
		setRefPoint(pStart.x, pStart.y);
	}

	/**
	 * Returns a rectangle containing the line.
	 * @return a rectangle containing the line.
	 */
	public Rectangle getRoughRect()
	{
		// Relative to the begin point, as paint draws: from the origin to the stored end point.
		int x1 = 0;
		int y1 = 0;

		int l = Math.min(endPoint.x, x1);
		int r= Math.max(endPoint.x, x1);
		int t = Math.min(endPoint.y, y1);
		int b = Math.max(endPoint.y, y1);

		return new Rectangle(l, t, r - l, b - t);
	}

	/**
	 * Returns an end point of the line.
	 * @return an end point of the line.
	 */
	public final Point getEndPoint()
	{
		// This converts the stored relative end point back to absolute coordinates. For example, a
		// begin point of (10,5) and a stored end of (3,4) give (13,9).
		return new Point(endPoint.x + getRefPoint().x, endPoint.y + getRefPoint().y);
	}

	/**
	 * Sets a new end point of the line.
	 * @param pEnd a new point.
	 */
	public void setEndPoint(Point pEnd)
	{
		// A copy is stored and made relative, so the caller's Point is left as it is.
		endPoint = new Point(pEnd);
		endPoint.translate(-getRefPoint().x, -getRefPoint().y);
	}
}
