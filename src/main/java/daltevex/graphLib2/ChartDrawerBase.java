package daltevex.graphLib2;

import java.awt.Color;

/**
  *  ChartDrawerBase - base class for charts drawing
  */
public abstract class ChartDrawerBase extends DrawerBase
{
	
	/**
	  *  Resets the fields to initial state
	  */
	public void reset()
	{
		// Keeps the drawer state in line with the values set by the constructor.
		super.reset();
		
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		curValue = 0;
		maxValue = 0;
	}

	  /**
	    *  X-component of the top-left point of the rectangle that contains the object
	    */
	public int x;
	  
	/**
	  *  Y-component of the top-left point of the rectangle that contains the object
	  */
	public int y;
	  
	/**
	  *  The height of the rectangle that contains the object
	 */
	public int height;
	  
	/**
	  *  The width of the rectangle that contains the object
	  */
	public int width;

	/**
	  *  The current value
	  */
	public double curValue;
	  
	/**
	  *  The maximal value
	  */
	public double maxValue;

	/**
	 * Package-private, so subclasses in this package read the color directly; barBorderColor is
	 * never set here.
	 */
	Color color;
	Color barBorderColor;

	/**
	  *  Constructs a ChartDrawerBase object by drawing color
	  */
	public ChartDrawerBase(Color color)
	{
		this.color = color;
		this.x = 0;
		this.y = 0;
		this.width = 0;
		this.height = 0;
		this.curValue = 0;
		this.maxValue = 0;
	}

	/**
	  *  Sets up the drawing color of the object
	  */
	public void setColor(Color color)
	{
		this.color = color;
	}

	/**
	  *  Returns the drawing color of the object
	  */
	public final Color getColor()
	{
		return color;
	}
}
