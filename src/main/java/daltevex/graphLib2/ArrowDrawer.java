package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
  *  ArrowDrawer - class for drawing the arrow from
  *  beginPoint to endPoint
  */
public class ArrowDrawer extends DrawerBase
{

	/**
	  *  Resets all the fields in initual state
	  */
	public void reset()
	{
		super.reset();
		beginPoint = null;
		endPoint = null;
	}
	
	/**
	  *  The start point in graphics coordinates
	  */
	public Point beginPoint;
	
	/**
	  *  The end point in graphics coordinates
	  */
	public Point endPoint;
	
	protected Color color;
	protected int arrowWidth;
	protected int arrowHeight;

	/**
	  *  Constructs an ArrowDrawer object in the default
	  *  size (arrowWidth = 10, arrowHeight = 3)
	  *  by the color of lines
	  */
	public ArrowDrawer(Color color)
	{
		this.color = color;
		arrowWidth = 10;
		arrowHeight = 3;
		beginPoint = null;
		endPoint = null;
	}

	/**
	  *  Constructs an ArrowDrawer object in
	  *  specified size (arrowWidth and arrowHeight)
	  *  by the color of lines
	  */
	public ArrowDrawer(Color color, int arrowWidth, int arrowHeight)
	{
		this.color =color;
		this.arrowWidth = arrowWidth;
		this.arrowHeight = arrowHeight;
		this.beginPoint = null;
		this.endPoint = null;
	}

	public void drawLocal(Graphics g)
	{
		g.setColor(color);
			
		// beginPoint and endPoint must be set by updateDrawer before drawing; reset leaves them
		// null.
		double dx = endPoint.x - beginPoint.x;
		double dy = endPoint.y - beginPoint.y;
		double hhd = Math.sqrt(dx*dx + dy*dy);
		//hhd is the length of the vector beginPoint-endPoint in
		//graphics coordinates
		
		int wd = hhd > arrowWidth ?			//calculates the width
		arrowWidth : (int) Math.floor(hhd);	//of the arrow
		// Stepping back wd pixels from endPoint along the line gives the arrowhead base; e.g.
		// length 50, wd 10 puts it 40 pixels from beginPoint.
		double kx = (hhd - wd) * dx / hhd;		//offset (kx, ky) from beginPoint
		double ky = (hhd - wd) * dy / hhd;		//to the base of the arrowhead
			
		int xx = beginPoint.x + (int) Math.round(kx);
		int yy = beginPoint.y + (int) Math.round(ky);
			
		g.drawLine(beginPoint.x, beginPoint.y, 
		endPoint.x, endPoint.y);
		
		// A zero-length arrow makes hhd zero, and these divisions then yield NaN coordinates.
		dx /= hhd;
		dy /= hhd;
		
		// (dx, dy) is now a unit vector, so (-dy, dx) is its normal; the two base corners lie
		// arrowHeight to each side and the tip lies wd ahead.
		int[] xp =
		{
			(int) Math.round(xx - arrowHeight * dy), 
			(int) Math.round(xx + wd*dx),
			(int) Math.round(xx + arrowHeight * dy)
		};
		int[] yp = 
		{
			(int) Math.round(yy + arrowHeight* dx), 
			(int) Math.round(yy + wd*dy), 
			(int) Math.round(yy - arrowHeight * dx)
		};
		
		g.fillPolygon(xp, yp, 3);
	}

	public Rectangle getLocalRoughRect()
	{
		int dx = endPoint.x-beginPoint.x;
		int dy = endPoint.y-beginPoint.y;
		
		int x = beginPoint.x, y = beginPoint.y;
		
		if (dx < 0)
		{
			x = endPoint.x;
			dx *= (-1);
		}
		
		if (dy < 0)
		{
			y = endPoint.y;
			dy *= (-1);
		}

		Rectangle r = new Rectangle(x, y, dx, dy);
		// Grows by the full head size plus one pixel on each side, so a head drawn across the line
		// is still inside the box.
		r.grow(arrowWidth+arrowHeight+1,arrowWidth+arrowHeight+1);
		return r;
	}
  
}
