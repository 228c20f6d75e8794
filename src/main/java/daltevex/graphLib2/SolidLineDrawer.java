/*
 * Draws the segment from p1 to p2 in the drawer's color and then restores the previous Graphics
 * color.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;

public class SolidLineDrawer extends LineDrawer
{
	public SolidLineDrawer()
	{
		super();
	}

	public SolidLineDrawer(Color col)
	{
		super(col);
	}

	public void drawLocal(Graphics gr)
	{
		Color ptCol=gr.getColor();
		gr.setColor(color);
		gr.drawLine(p1.x,p1.y,p2.x,p2.y);
		gr.setColor(ptCol);
	}
}
