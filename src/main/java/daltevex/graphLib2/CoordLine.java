package daltevex.graphLib2;

/**
  *  CoordLine represents a line segment in physical
  *  coordinates and draws it in graphics coordinates
 */
public class CoordLine extends GraphElementBase
{
	DoublePoint minParam;
	DoublePoint maxParam;
	
	/**
	  *  Constructs a line by its graphics primitive drawer
	 */
	public CoordLine(LineDrawer drawer)
	{
		super(drawer);
		minParam = new DoublePoint(0, 0);
		maxParam = new DoublePoint(0, 0);
		// The ref point is the same object as minParam; setMinParam replaces both at once.
		setRefPoint(minParam);
	}
  
	/**
	  *  Sets up the minimal parameters values A and B
      */
	public void setMinParam(double A, double B)
	{
		minParam = new DoublePoint(A, B);
		setRefPoint(minParam);
	}
  
	/**
	  *  Sets up the minimal parameters values A and B
	  */
	public void setMinParam(DoublePoint pnt)
	{
		setMinParam(pnt.x, pnt.y);
	}
  
	/**
	  *  Returns the minimal parameters values A, B
	  */
	public DoublePoint getMinParam()
	{
		// Returns the stored object itself, not a copy.
		return minParam;
	}
	
	/**
	  *  Updates the graphics primitive and prepare it for drawing
	  */
	public void updateDrawer()
	{
		super.updateDrawer();

		GraphContextBase cx = getContext();
		LineDrawer drawer = (LineDrawer)
		getDrawer();
		
		// The offset is set to the drawer's ref point, so the ends come out local to minParam.
		cx.setOffset(drawer.getGlobalRefPoint());
		
		drawer.setPoints(cx.lp2gp(minParam), 
		cx.lp2gp(maxParam));
  }
  
	/**
	  *  Sets the maximal parameters values A, B
 	  */
	public void setMaxParam(double A, double B)
	{
		// Unlike setMinParam, this does not move the ref point.
		maxParam = new DoublePoint(A, B);
	}

	/**
	  *  Sets the maximal parameters values A, B
	  */  
	public void setMaxParam(DoublePoint pnt)
	{
		setMaxParam(pnt.x, pnt.y);
	}

	/**
	  *  Returns the maximal parameters values A and B
	  */
	public DoublePoint getMaxParam()
	{
		return maxParam;
	}
}
