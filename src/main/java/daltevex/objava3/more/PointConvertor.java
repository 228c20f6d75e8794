package daltevex.objava3.more;

import java.awt.Point;

/**
 * Maps a point onto the set of points that meet a limitation.
 */
public interface PointConvertor
{
	/**
	 * The result meets the limitation and may be p itself.
	 */
	Point convertPoint(Point p);
}
