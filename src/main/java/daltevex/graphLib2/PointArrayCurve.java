/*
 * Holds a list of DoublePoint values whose parameter is a fractional index from 0 to the last
 * index, with linear interpolation between neighbours. updateDrawer sends every stored point to
 * the drawer in order.
 */
package daltevex.graphLib2;

import java.awt.Point;
import java.util.Vector;

public class PointArrayCurve extends GraphCurveBase
{
	private Vector points;

	public DoublePoint getPointAt(int index)
	{
		return (DoublePoint)points.elementAt(index);
	}

	public PointArrayCurve(CurveDrawerBase drv)
	{
		super(drv);
		points=new Vector();
	}

	public void removePointAt(int index)
	{
		points.removeElementAt(index);
		setRedrawFlag(true);
	}

	public double getMinParamValue()
	{
		return 0;
	}

	public double getMaxParamValue()
	{
		return points.size()-1;
	}

	public DoublePoint getLocalPoint(double param)
	{

		// ceil and floor of param are clamped into the list, so parameters beyond either end
		// return a copy of that end point. For 1.25 the result is 0.75*P1 + 0.25*P2.
		int lastIdx=(int)Math.round(Math.ceil(param));
		int firstIdx=(int)Math.round(Math.floor(param));
		int size=points.size();
		// An empty list has a maximum of -1 and yields (0,0) with a console warning.
		if(0==size)
		{
			System.out.println("Warning!!! Painting empty Point Array");
			return new DoublePoint(0,0);
		}

		if(lastIdx>size-1)
			lastIdx=size-1;
		else if(lastIdx<0)
			lastIdx=0;
		if(firstIdx>size-1)
			firstIdx=size-1;
		else if(firstIdx<0)
			firstIdx=0;
		DoublePoint pStart=getPointAt(lastIdx),pEnd=getPointAt(firstIdx);
		if(firstIdx==lastIdx)
			return new DoublePoint(pStart);
		return new DoublePoint(
			  pStart.x+(param-lastIdx)*(pEnd.x-pStart.x)/(firstIdx-lastIdx),
			  pStart.y+(param-lastIdx)*(pEnd.y-pStart.y)/(firstIdx-lastIdx));
	}

	public int pointsNumber()
	{
		return points.size();
	}


	public void updateDrawer()
	{
		super.updateDrawer();
		int n=pointsNumber();
		GraphContextBase cc=getContext();
		CurveDrawerBase drv=(CurveDrawerBase)getDrawer();
		Point p;
		for (int i=0;i<n;i++)
		{
			p=cc.lp2gp(getPointAt(i));
			// Points more than 10000 pixels above or below the origin go through addBreakPoint.
			if(Math.abs(p.y)>10000)
				drv.addBreakPoint(p);
			else
				drv.addPoint(p);
		}
    }

	public void removeAllPoints()
	{
		points.removeAllElements();
		setRedrawFlag(true);
	}

	public void insertPointAt(DoublePoint p,int index)
	{
		if(index==-1)
			points.addElement(p);
		else
			points.insertElementAt(p,index);
		setRedrawFlag(true);
	}
}
