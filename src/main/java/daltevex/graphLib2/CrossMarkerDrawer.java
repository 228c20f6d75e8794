package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
  *  CrossMarkerDrawer represents cross-shaped drawing marker on canvas
 */
public class CrossMarkerDrawer extends MarkerDrawerBase
{
	
	//	if straight version is turn on
    boolean straight = false;
	
	/**
	  *  Constructs a cross marker of specified color
	 */
	public CrossMarkerDrawer(Color color)
	{
		this(color, false);
	}

	/**
	  *  Constructs a cross marker of specified color
	 */
	public CrossMarkerDrawer(Color color, boolean straight)
	{
		super(color);
		this.straight = straight;
	}
	
	/**
	 * bkgColor is ignored and straight stays false.
	 */
	public CrossMarkerDrawer(Color color, Color bkgColor)
	{
		super(color);
	}

	/**
	  *  Draws a cross marker in local coordinates
	  */
	public void drawLocal(Graphics g)
	{
		if (straight == false)
		{
			g.setColor(getColor());    
			// Two thick diagonal bars crossing at the origin make an X shape.
			g.fillPolygon(new int[] {-7, -4, 7,  4}, new int[] {-4, -7, 4, 7}, 4);
			g.fillPolygon(new int[] {-7, -4, 7,  4}, new int[] {4,  7, -4, -7}, 4);
		}
		else
		{
			g.setColor(getColor());    
			// straight mode draws an upright plus from bars at fixed offsets.
			g.fillPolygon(new int[] {0,  0,  2,  2}, new int[] {-6, 6, 6, -6}, 4);
			g.fillPolygon(new int[] {-5, -5, 7, 7}, new int[] {1, -1, -1, 1}, 4);
		}
	}

	/**
	  *  Returns cross marker's BBOX in local coordinates
	  */
	public Rectangle getLocalRoughRect()
	{
		// The drawn bars reach 7 pixels from the origin.
		int s = 7;
		return new Rectangle(-s, -s, 2*s, 2*s);
	}
  
}
