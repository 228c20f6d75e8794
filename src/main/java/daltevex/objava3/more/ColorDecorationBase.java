/*
 * Gives a decoration a colour; setColor only replaces the stored value and does not repaint
 * anything.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.SimObject;

// Базовый класс для украшений с цветом
public abstract class ColorDecorationBase extends Decoration {
	private Color color;

	public ColorDecorationBase(SimObject parent,Point pt,Color _color)
	{
		super(parent,pt);
		this.color = _color;
	}

	public final Color getColor() { return color; }

	public void setColor(Color _color)
	{
	    this.color = _color;
		
	}
}
