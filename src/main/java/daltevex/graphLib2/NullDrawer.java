/*
 * Paints nothing, sits at level 0 with its reference point at the origin, and reports a 1x1 box.
 */
package daltevex.graphLib2;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public final class NullDrawer extends DrawerBase
{
	public NullDrawer()
	{
		super();
		setGlobalLevel(0);
		setGlobalRefPoint(new Point(0,0));
	}

	public void drawLocal(Graphics gr)
	{

	}

	public Rectangle getLocalRoughRect()
	{
		return new Rectangle(0,0,1,1);
	}
}
