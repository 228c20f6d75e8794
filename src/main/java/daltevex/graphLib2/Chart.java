package daltevex.graphLib2;

/**
  *  Chart is responsible for displaying of different
  *  charts, such as bar chart.
  */
public class Chart extends GraphElementBase
{

	private double curValue;
	private double maxValue;
	private DoubleRectangle drect;

	/**
	  *  Sets up the rectangle that covers the graph
	  */
	public void setRectangle(DoubleRectangle drect)
	{
		// Does not set the redraw flag; the new rectangle is picked up at the next updateDrawer.
		this.drect = drect;
	}
	
	/**
	  *  Constructs a ChartObject by ChartDrawerBase drawer
	  *  and the rectangle that covers the graph
	  *  in physical coordinates
	  */
	public Chart(ChartDrawerBase drawer, DoubleRectangle drect)
	{
		this(drawer, drect, 0, 0);
	}
  
	/**
	  *  Constructs a ChartObject by ChartDrawerBase drawer
	  *  and the rectangle that covers the graph
	  *  in physical coordinates, initializes the graph by
	  *  setting up the values for current and maximal levels
	  */
	public Chart(ChartDrawerBase drawer, DoubleRectangle drect,
		double curValue, double maxValue)
	{
		super(drawer);
		
		this.curValue = curValue;
		this.maxValue = maxValue;
		this.drect = drect;
	}
	
	/**
	  *  Returns the value of the maximal level
	  */
	public final double getMaxValue()
	{
		return this.maxValue;
	}

	/**
	  *  Returns the value of the current level
	  */
	public final double getCurValue()
	{
		return this.curValue;
	}
	
	/**
	  *  Sets up the value of the current level
	  */
	public void setCurValue(double curValue)
	{
		// Like setMaxValue, this does not set the redraw flag.
		this.curValue = curValue;
	}
  
	/**
	  *  Sets up the value of the maximal level
	  */
	public void setMaxValue(double maxValue)
	{
		this.maxValue = maxValue;
	}

	/**
	  *  Updates the graphics primitive and prepare it for drawing
	  */
	public void updateDrawer()
	{
		super.updateDrawer();

		GraphContextBase c = getContext();
		
		// Both corners are converted with their own x and y, so a context that flips the y axis
		// still gives matching corners.
		int xMin= c.lp2gpX(drect.x, drect.y);
		int yMin= c.lp2gpY(drect.x, drect.y);
		int xMax= c.lp2gpX(drect.x+drect.width, drect.y+drect.height);
		int yMax= c.lp2gpY(drect.x+drect.width, drect.y+drect.height);
  
		ChartDrawerBase drawer = (ChartDrawerBase)
		getDrawer();
		
		drawer.maxValue = this.maxValue;
		drawer.curValue = this.curValue;
		drawer.x = xMin;
		drawer.y = yMin;
		// width and height may come out negative when the context flips an axis; that sign is
		// passed to the drawer unchanged.
		drawer.width = xMax-xMin;
		drawer.height = yMax-yMin;
	}
  
	/**
	  *  Returns the rectangle that covers the object
	  */
	public final DoubleRectangle getRectangle()
	{
		return this.drect;
	}
}
