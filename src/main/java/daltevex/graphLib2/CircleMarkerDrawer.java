/*
 * Draws a circle marker of radius size centred on the local origin, either as an outline over a
 * disc in the background colour or as a solid disc in the drawing colour. The shorter constructors
 * pass defaults to the four-argument one: GraphLibData.bgColor, unfilled, radius 3.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CircleMarkerDrawer extends MarkerDrawerBase
{
	private boolean filled;
	private int size;
	
	public void setFilled(boolean set)
	{
		filled = set;
	}

	public CircleMarkerDrawer(Color color)
	{
		this(color, GraphLibData.bgColor, false, 3);
	}

	public CircleMarkerDrawer(Color color, Color bkgColor)
	{
		this(color, bkgColor, false, 3);
	}

	public CircleMarkerDrawer(Color color, boolean filled)
	{
		this(color, GraphLibData.bgColor, filled, 3);
	}
	
	public CircleMarkerDrawer(Color color, Color bkgColor, boolean filled)
	{
		this(color, bkgColor, filled, 3);
	}

	public CircleMarkerDrawer(Color color, Color bkgColor, boolean filled, int size)
	{
		super(color, bkgColor);
		this.filled = filled;
		this.size = size;
	}
 
	public void drawLocal(Graphics g)
	{
		// The caller's colour is saved here and restored at the end, so drawing a marker leaves
		// the Graphics colour unchanged.
		Color cl = g.getColor();
		
		if (filled == false)
		{
			g.setColor(getBkgColor());        
			g.fillOval(-size, -size, 2*size, 2*size);
			g.setColor(getColor());
			g.drawOval(-size, -size, 2*size, 2*size);
		}
		else
		{ 
			g.setColor(getColor());
			// drawOval covers width+1 by height+1 pixels, so the fill is one pixel larger to match
			// the outline; with size 3 both span 7 pixels, from -3 to 3.
			g.fillOval(-size, -size, 2*size+1, 2*size+1);
			g.drawOval(-size, -size, 2*size, 2*size);
		}
		g.setColor(cl);
	}
	 
	public Rectangle getLocalRoughRect()
	{
		// The fill reaches size pixels and one more from the centre.
		int s = size + 1;
		return new Rectangle(-s, -s, 2*s, 2*s);
	}
  
}
