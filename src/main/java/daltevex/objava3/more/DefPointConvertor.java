package daltevex.objava3.more;

import java.awt.Point;

/**
 * A point convertor without limitation: every point is returned itself.
 */
public class DefPointConvertor implements PointConvertor
{
	public Point convertPoint(Point input)
	{
		// Returns the same object, so changing the result also changes the input.
		return input;
	}
}
