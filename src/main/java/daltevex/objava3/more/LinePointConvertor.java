package daltevex.objava3.more;

import java.awt.Point;

/**
 * A point converter that limits given coordinates by
 * a bounding line.
 */
public class LinePointConvertor implements PointConvertor
{
	/**
	 *
	 * @param p1 first point of the LinePointConvertor.
	 * @param p2 second point of the LinePointConvertor.
	 */
	public LinePointConvertor(Point p1, Point p2)
	{
		x1 = p1.x;
		y1 = p1.y;

		x2 = p2.x;
		y2 = p2.y;
	}

	/**
	 * 
	 * @param input input point.
	 * @return point nearest to the input point that meets 
	 * the limitations.
	 */
	public Point convertPoint(Point input)
	{
		Point output = new Point(input.x, input.y);

		// The line is parameterised along x when possible, with t clamped to [0,1] so the result
		// stays on the segment. For example, from (0,0) to (10,20) with input x=5, t is 0.5 and
		// the result is (5,10).
		if (x1 != x2)
		{
			double t = (double)(output.x - x1) / (x2 - x1);
			if (t > 1.0) t = 1.0;
			if (t < 0.0) t = 0.0;
			output.x = (int)Math.round(x1 + t * (x2 - x1));
			output.y = (int)Math.round(y1 + t * (y2 - y1));
		}
		else
		{
			// A vertical segment is parameterised along y instead, which avoids dividing by zero.
			if (y1 != y2)
			{
				double t = (double)(output.y - y1) / (y2 - y1);
				if (t > 1.0) t = 1.0;
				if (t < 0.0) t = 0.0;
				output.x = (int)Math.round(x1 + t * (x2 - x1));
				output.y = (int)Math.round(y1 + t * (y2 - y1));
			}
			else
			{
				// When both points are the same, every input collapses to that single point.
				output.x = x1;
				output.y = y1;
			}
		}

		return output;
	}

	/**
	 * Sets a new second point of the LinePointConvertor.
	 * @param x1 x-coordinate of the point.
	 * @param y1 y-coordinate of the point.
	 */
	public final void setSecondPoint(int x1, int y1)
	{
		this.x2 = x1;
		this.y2 = y1;
	}

	/**
	 * Sets a new first point of the LinePointConvertor.
	 * @param x1 x-coordinate of the point.
	 * @param y1 y-coordinate of the point.
	 */
	public final void setFirstPoint(int x1, int y1)
	{
		this.x1 = x1;
		this.y1 = y1;
	}

	private int x1;
	private int x2;

	private int y1;
	private int y2;
}
