package daltevex.graphLib2;

import java.awt.Point;

/**
  *  Arrow - represents an arrow from beginPoint to endPiont
  */
public class Arrow extends GraphElementBase
{
	private DoublePoint beginDpt;
	private DoublePoint endDpt;
	
	/**
	  *  Constructs an object by ArrowDrawer drawer,
	  *  including start and end point in physical coordinates
	  */
	public Arrow(ArrowDrawer drawer, DoublePoint beginDpt,
		DoublePoint endDpt)
	{
		super(drawer);
		this.beginDpt = beginDpt;
		this.endDpt = endDpt;			
	}
	
	/**
	  *  Sets up the start point in physical coordinates
	  */
	public void setBeginPoint(DoublePoint beginDpt)
	{
		this.beginDpt = beginDpt;
		setRedrawFlag(true);
	}
	
	/**
	  *  Returns the start point in physical coordinates
	  */
	public DoublePoint getBeginPoint()
	{
		// Returns a copy, so callers cannot move the arrow without going through setBeginPoint and
		// the redraw flag.
		return new DoublePoint(beginDpt);
	}

	/**
	  *  Updates the graphics primitive and prepare it for drawing
	  */
	public void updateDrawer()
	{
		super.updateDrawer();
		
		ArrowDrawer drawer = (ArrowDrawer) getDrawer();
		GraphContextBase context = getContext();
			
		// Both ends are converted on every update, so a change of context scale or offset takes
		// effect at the next draw.
		Point beginPt = context.lp2gp(beginDpt);
		Point endPt = context.lp2gp(endDpt);
			
		drawer.beginPoint = beginPt;
		drawer.endPoint = endPt;	
	}

	/**
	  *  Sets up the end point in physical coordinates
	  */
	public void setEndPoint(DoublePoint endDpt)
	{
		this.endDpt = endDpt;
		setRedrawFlag(true);
	}

	/**
	  *  Returns the end point in physical coordinates
	  */
	public DoublePoint getEndPoint()
	{
		return new DoublePoint(endDpt);
	}
	
}
