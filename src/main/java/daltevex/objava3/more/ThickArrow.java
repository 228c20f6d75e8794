/*
 * Arrow decoration drawn as a seven-point polygon, a shaft of the line width ending in a pointed
 * head, filled with the fill color and outlined with the frame color. setSizes derives the head's
 * width and length and rebuilds the polygon, and updateSizes rebuilds it after the base class
 * updates; contains and getRoughRect both use the stored polygon.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

public class ThickArrow extends ArrowDecorationBase
{
	private int m_lineWidth;
	private int m_pointerWidth;
	private double m_pointerLength;
	private Color m_fillColor;
	private Polygon m_poly = new Polygon();

	public void updatePolygon()
	{
		double l = Math.abs(getLength()) - m_pointerLength;
		double absLength = Math.abs(getLength());

		// The shaft is never shorter than half the arrow, so on a short arrow the head is
		// shortened rather than reaching back past the start.
		if (l < 0.5 * absLength)
			l = 0.5 * absLength;

		int bc = (int)Math.floor(m_lineWidth * 0.5 + 0.1);
		int pc = (int)Math.floor(m_pointerWidth * 0.5 + 0.1);

		Point pp[] =
			{
			rotatePoint(0, bc),
			rotatePoint(l, bc),
			rotatePoint(l + 0.25, pc),
			getVector(),
			rotatePoint(l + 0.25, pc - m_pointerWidth + 1),
			rotatePoint(l, bc - m_lineWidth + 1),
			rotatePoint(0, bc - m_lineWidth + 1)
		};

		m_poly = new Polygon();

		int i = 0;
		do
			m_poly.addPoint(pp[i].x, pp[i].y);
		while (++i < 2 * 3 + 1);
	}

	public ThickArrow(SimObject host, Point refPoint, Point vector, Color c0, Color c1, int lineWidth, int pointerMargin, int pointerAngle)
	{
		super(host, refPoint, vector, c0);
		m_fillColor = c1;
		setSizes(lineWidth, pointerMargin, pointerAngle);
	}

	public ThickArrow(SimObject host, Point refPoint, Point vector, Color c0, Color c1)
	{
		this(host, refPoint, vector, c0, c1, 4, 3, 60);
	}

	public void setFrameColor(Color col)
	{
		setColor(col);
	}

	public void paint(Graphics g)
	{
		if (Math.abs(getLength()) >= 3)
		{
			g.setColor(m_fillColor);
			g.setPaintMode();
			g.fillPolygon(m_poly);
			g.setColor(getColor());
			g.drawPolygon(m_poly);
		}
		else
		{
			g.setColor(getColor());
			g.drawLine(0, 0, 0, 1);
		}
	}

	protected void updateSizes()
	{
		super.updateSizes();
		updatePolygon();
	}

	public boolean contains(int x, int y)
	{
		return m_poly.contains(x, y);
	}

	public void setFillColor(Color c)
	{
		m_fillColor = c;
	}

	public Rectangle getRoughRect()
	{
		Rectangle resultRect = m_poly.getBounds();
		resultRect.width++;
		resultRect.height++;
		return resultRect;
	}

	public void setSizes(int lineWidth, int pointerMargin, int pointerAngle)
	{
		m_lineWidth = lineWidth;
		m_pointerWidth = lineWidth + pointerMargin * 2;
		m_pointerLength = Math.floor(0.5 * m_pointerWidth + 0.1) / Math.tan(Math.PI * pointerAngle / 360);
		updatePolygon();
	}

	private Point rotatePoint(double l, int b)
	{
		l -= 0.25;
		double sinA = getSin();
		double cosA = getCos();
		// The y value is negated, matching screen y growing downward; for a negative length the
		// point is then mirrored through the origin.
		Point result = new Point((int)Math.round(l * cosA - b * sinA), -(int)Math.round(l * sinA + b * cosA));
		if (getLength() > 0)
			return result;
		return new Point(-result.x, -result.y);
	}
}
