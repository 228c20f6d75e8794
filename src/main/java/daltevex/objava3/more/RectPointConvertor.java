package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A point convertor which limits given point by
 * a bounding rectangle.
 */
public class RectPointConvertor implements PointConvertor
{
	public RectPointConvertor(Rectangle boundingRectangle)
	{
		m_x = boundingRectangle.x;
		m_y = boundingRectangle.y;
		m_width = boundingRectangle.width;
		m_height = boundingRectangle.height;
	}

    /**
     *
     * @param input given point
     * @return a point nearest to the given point that meets the limitation.
     */
	public Point convertPoint(Point input)
	{
		Point output = new Point(input.x, input.y);
		// Each axis is clamped to [x, x+width], inclusive on both ends. For example, in a
		// rectangle (0,0,10,10) the point (15,-3) becomes (10,0).
		if (output.x < m_x)
			output.x = m_x;
		else
			if (output.x > m_x + m_width)
				output.x = m_x + m_width;

		if (output.y < m_y)
			output.y = m_y;
		else
			if (output.y > m_y + m_height)
				output.y = m_y + m_height;

		return output;
	}

	/**
	 * Sets a new bounding rectangle.
	 * @param boundingRectangle a new bounding rectangle.
	 */
	public void setRectangle(Rectangle boundingRectangle)
	{
		m_x = boundingRectangle.x;
		m_y = boundingRectangle.y;
		m_width = boundingRectangle.width;
		m_height = boundingRectangle.height;
	}

	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
}
