/*
 * Draws a label made from a MetaTeXBlock, placed around the reference point by the alignment codes
 * and offset from LabelDrawer. getLocalRoughRect gives the box, and drawLocal fills it when a back
 * color is set and then paints the block at its top-left corner.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MetaTeXLabelDrawer extends LabelDrawer
{
	MetaTeXBlock text=new MetaTeXBlock();

	public MetaTeXLabelDrawer(String text)
	{
		super();
		setText(text);
	}

	public MetaTeXLabelDrawer(String text,int hAlignment,int vAlignment)
	{
		super(hAlignment, vAlignment);
		setText(text);
	}

	public void drawLocal(Graphics g)
	{
		// The caller's font and color are saved here and put back at the end, so drawing the label
		// leaves the Graphics state unchanged.
		Font fBuffer=g.getFont();
		Color cBuffer=g.getColor();

		g.setFont(font);

		Rectangle rRect=getLocalRoughRect();

		if (getBackColor()!=null)
		{
			g.setColor(getBackColor());
			g.fillRect(rRect.x,rRect.y,rRect.width,rRect.height);
		}

		g.setColor(getTextColor());
		text.paint(g,rRect.x,rRect.y);

		g.setFont(fBuffer);
		g.setColor(cBuffer);
	}

	public Rectangle getLocalRoughRect()
	{
		Dimension size=text.getSize();
		// Adds one pixel of width and two of height. With an ascent of 14 and a padded height of
		// 20, vertical center moves y by 14-10, to -4.
		size.width++;
		size.height+=2;

		Rectangle rect=new Rectangle(0,0,size.width,size.height);
		switch(hAlignment)
		{
			case 1: // right
				rect.x-=size.width;
				break;
			case 2: // center
				rect.x-=size.width/2;
				break;
		}
		switch(vAlignment)
		{
			case 1: // bottom
				rect.y-=size.height;
				break;
			case 2: // center
				rect.y-=text.getAscent()-size.height/2;
				break;
			case 3: // baseline
				rect.y-=text.getAscent();
				break;
		}
		rect.x+=getOffset().x;
		rect.y+=getOffset().y;
		return rect;
	}

	public void setText(String text)
	{
		this.text.setText(text);
	}

	public String getText()
	{
		return text.getText();
	}
}
