/*
 * Draws a square of half-side m_size around the reference point, filled with the background color
 * and outlined in the marker color. A size of zero or less falls back to 3.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class RectangleMarkerDrawer extends MarkerDrawerBase
{
	private int m_size;
	
	public RectangleMarkerDrawer(Color col)
	{
		super(col);
		m_size = 3;
	}
    
    public RectangleMarkerDrawer(Color col, Color bkgColor)
    {
        super(col,bkgColor);
        m_size = 3;
    }

	public RectangleMarkerDrawer(Color col, Color bkgColor, int size)
	{
		super(col, bkgColor);
		if(0<size)
			m_size = size;
		else
			m_size = 3;
	}
	
	public void drawLocal(Graphics gr)
	{
        gr.setColor(getBkgColor());
        gr.fillRect(-m_size,-m_size,2*m_size, 2*m_size);
        gr.setColor(getColor());
        gr.drawRect(-m_size,-m_size,2*m_size, 2*m_size);
	}

	public Rectangle getLocalRoughRect()
	{
		// Size 3 outlines pixels -3 to 3, and this box spans -4 to 3.
		return new Rectangle(-(m_size + 1), -(m_size + 1), 2*(m_size+1), 2*(m_size+1));
	}
}
