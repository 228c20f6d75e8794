/*
 * Places a marker at a DoublePoint that can be tied to a curve. setParamValue clamps the parameter
 * into the curve's range and moves the marker to the curve's global point. Each location change
 * also resets the reference point and requests a redraw.
 */
package daltevex.graphLib2;

public class PointMarker extends GraphMarkerBase
{
	private double param;

	private GraphCurveBase curve;

	private DoublePoint location;

    public void setLocation(double x, double y)
    {
        setLocation(new DoublePoint(x,y));
    }

    public DoublePoint getLocation()
    {
        return location;
    }

	public PointMarker(MarkerDrawerBase drawer)
	{
		super(drawer);
		curve=null;
		param=0;
		setLocation(new DoublePoint());
	}

	public PointMarker(MarkerDrawerBase drawer, GraphCurveBase curve)
	{
		super(drawer);
		this.curve=curve;
		param=this.curve.getMinParamValue();
		setLocation(this.curve.getGlobalPoint(param));
	}

	public void setParamValue(double p)
	{
		// Without a curve the call is ignored.
		if(null!=curve)
		{
			param=p;
			if (param<curve.getMinParamValue())
				param=curve.getMinParamValue();
			if (param>curve.getMaxParamValue())
				param=curve.getMaxParamValue();
			setLocation(curve.getGlobalPoint(param));
		}
	}

	public double getParamValue()
	{
		return param;
	}

	public void setCurve(GraphCurveBase cv)
	{
		curve=cv;
		// The current location's x becomes the parameter on the new curve.
		param=location.x;
		setLocation(curve.getGlobalPoint(param));
	}

	public void setLocation(DoublePoint location)
	{
		this.location = location;
		setRefPoint(this.location);
		setRedrawFlag(true);
	}
}
