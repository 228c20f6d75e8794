/*
 * Paints hatching as parallel diagonal strokes across the rectangle supplied by Hatching, then
 * restores the graphics color.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public
class HatchingDrawer extends DrawerBase
{
	Color color;
	Rectangle rect;
	
	public HatchingDrawer(){
		this(Color.red);
	}
	
	public HatchingDrawer(Color color){
		this.color = color;
	}
	
	public void drawLocal(Graphics g)
	{
		Color oldColor = g.getColor();
    	g.setColor(color);
        // Draws width/height+1 strokes, e.g. width 20 and height 5 give 5 strokes one height
        // apart; a zero height throws ArithmeticException.
        for(int i=0;i<(rect.width/rect.height)+1;i++){
        	g.drawLine(rect.x+(i+1)*rect.height,rect.y,
        			   rect.x+ i*rect.height,rect.y+rect.height);
        }
  		g.setColor(oldColor);
	}
	
	public Rectangle getLocalRoughRect() {
		return new Rectangle(rect);
	}
	
	
	
  
}
