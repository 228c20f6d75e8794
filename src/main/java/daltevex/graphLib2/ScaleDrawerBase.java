/*
 * Holds a scale drawer's color, parameter range and dash points added by addDash. reset zeroes the
 * range and empties the dashes after DrawerBase's reset.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

public abstract class ScaleDrawerBase extends DrawerBase
{
	public double minParam, maxParam;

	public void reset()
	{
		super.reset();
		minParam=0;
		maxParam=0;
		dashes.removeAllElements();
	}

	private Vector dashes;
	private Color color;

	public ScaleDrawerBase(Color color)
	{
		super();
		dashes=new Vector();
		this.color=color;
	}

	public final Color getColor()
	{
		return color;
	}

	public final void addDash(Point dash)
	{
		dashes.addElement(dash);
	}

	public int dashesNumber()
	{
		return dashes.size();
	}

	public Point getDash(int index)
	{
		return (Point)dashes.elementAt(index);
	}
}
