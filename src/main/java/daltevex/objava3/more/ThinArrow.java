package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.DecUtil;
import daltevex.objava3.SimObject;

public class ThinArrow extends ArrowDecorationBase {
	private int pointerSize=9;
/** ThinArrow.
 *
 *  @param host the object to which the decoration is attached
 *  @param start the beginning of the vector
 *  @param end the end of the vector
 *  @param color Color of the decoration
 *  @param pointerSize Defines the arrow size
 *  @see java.awt.Graphics#setColor
 */
	public ThinArrow(SimObject host,  Point start, Point end,Color color, int pointerSize) {
        super(host,start,new Point(end.x-start.x,end.y-start.y),color);
        this.pointerSize=pointerSize;
    }

	public void paint(Graphics g) {
		g.setColor(getColor());
		// The arrow is drawn from the origin, so the Graphics is expected to be translated to the
		// start point already.
		daltevex.objava3.DecUtil.drawArrow(g, new Point(0,0),getVector(),  pointerSize);
	}

    public Rectangle getRoughRect(){
        Rectangle r=new Rectangle();
        r.add(getVector());
        // The pointer head can stick out past the vector's end, so the box grows by a quarter of
        // pointerSize plus one pixel; for the default size 9 that is 3 pixels on each side.
        r.grow(pointerSize/4+1,pointerSize/4+1);
        return r;
    }

}
