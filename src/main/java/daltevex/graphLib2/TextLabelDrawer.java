/*
 * Draws a plain string label with the font and metrics fm from LabelDrawer, placed by the
 * alignment codes and offset. drawLocal fills the box when a back color is set, draws the text,
 * and restores the caller's font and color.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextLabelDrawer extends LabelDrawer
{
	String text;

	public TextLabelDrawer(String text)
	{
		super();
		this.text=text;
	}
	public TextLabelDrawer(String text,int hAlignment,int vAlignment)
	{
		super(hAlignment, vAlignment);
		this.text = text;
	}

	public void drawLocal(Graphics g)
	{
		Font fBuffer=g.getFont();
		g.setFont(font);
		Color cBuffer=g.getColor();
		Rectangle rRect=getLocalRoughRect();
		if (getBackColor()!=null)
		{
			g.setColor(getBackColor());
			g.fillRect(rRect.x,rRect.y,rRect.width,rRect.height);
		}
		g.setColor(getTextColor());
		// drawString positions the baseline, so the ascent is added to the box top.
		g.drawString(text,rRect.x,rRect.y+fm.getAscent());
		g.setFont(fBuffer);
		g.setColor(cBuffer);
	}

	public Rectangle getLocalRoughRect()
	{
		Rectangle rect=new Rectangle(0,0,fm.stringWidth(text),fm.getHeight());
		switch(hAlignment)
		{
			case 1: // right
				rect.x-=fm.stringWidth(text);
				break;
			case 2: // center
				rect.x-=fm.stringWidth(text)/2;
				break;
		}
		switch(vAlignment)
		{
			case 1: // bottom
				rect.y-=fm.getHeight();
				break;
			case 2: // center
				// Vertical center shifts y by the ascent minus half the height, so a height of 16
				// and an ascent of 12 give -4 before the one-pixel grow.
				rect.y-=fm.getAscent()-fm.getHeight()/2;
				break;
			case 3: // baseline
				rect.y-=fm.getAscent();
				break;
		}
		rect.grow(1,1);
		rect.x+=getOffset().x;
		rect.y+=getOffset().y;
		return rect;
	}

	public void setText(String text)
	{
		this.text=text;
	}

	public String getText()
	{
		return text;
	}
}
