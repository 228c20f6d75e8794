/*
 * Samples the curve (xFunc(t), yFunc(t)) over [minParamValue, maxParamValue] and feeds graphic
 * points to its CurveDrawerBase. updateDrawer steps the parameter by an amount taken from the
 * local derivative, or by fixedParamStep when that is non-zero. It skips stretches where either
 * function is undefined or the point leaves the container, and resumes them with addBreakPoint.
 * Raising the maximum with no redraw pending lets the next updateDrawer sample only the added
 * part; setRedrawFlag(true) cancels that.
 */
package daltevex.graphLib2;

import java.awt.Point;

import daltevex.funcs2.Func;

public class ParamCurve extends GraphCurveBase
{
	private Func xFunc, yFunc;
	private double minParamValue, maxParamValue;
	private boolean rangeChanged;
	private double oldMaxParamValue;
    private double fixedParamStep = 0;
	/**
	 * k scales the adaptive step. The two undef steps are the coarse forward step and the fine
	 * backward step used to find where the curve becomes drawable again.
	 */
	private double k = 2;
	private double fastUndefParamStep = .1;
	private double slowUndefParamStep = .005; 
    private Point oldPoint = null;

	public void setFixedParamStep(double step)
	{
		fixedParamStep = step;
		setRedrawFlag(true);
	}

	public void setXFunc(Func xFunc)
	{
		this.xFunc = xFunc;
		setRedrawFlag(true);
	}

	public Func getXFunc()
	{
		return xFunc;
	}

	public ParamCurve(
		CurveDrawerBase drawer,
		Func xFunc,
		Func yFunc,
		double minParamValue,
		double maxParamValue)
	{
		super(drawer);
		this.xFunc = xFunc;
		this.yFunc = yFunc;
		this.minParamValue = minParamValue;
		this.maxParamValue = maxParamValue;
		oldMaxParamValue = maxParamValue;
		rangeChanged = false;
		setRedrawFlag(false);
	}

	public void setRedrawFlag(boolean flag)
	{
		// A forced redraw clears rangeChanged, so the next updateDrawer resamples the whole range.
		if (flag)
			rangeChanged = false;
		super.setRedrawFlag(flag);
	}

	public void setYFunc(Func yFunc)
	{
		this.yFunc = yFunc;
		setRedrawFlag(true);
	}

	public final double getMinParamValue()
	{
		return minParamValue;
	}

	public double getMaxParamValue()
	{
		return maxParamValue;
	}

	public Func getYFunc()
	{
		return yFunc;
	}

	public void setMinParamValue(double minParamValue)
	{
		this.minParamValue = minParamValue;
		setRedrawFlag(true);
	}

	public void setMaxParamValue(double maxParamValue)
	{
		// rangeChanged is set only when no redraw was pending and the maximum does not shrink. For
		// example, raising 5 to 8 keeps oldMaxParamValue at 5. setRedrawFlag(true) runs first so
		// it cannot clear the flag set here.
		boolean oldRedrawFlag = getRedrawFlag();
		setRedrawFlag(true);
		if (this.maxParamValue <= maxParamValue && !oldRedrawFlag)
		{
			oldMaxParamValue = getMaxParamValue();
			rangeChanged = true;
		}
		this.maxParamValue = maxParamValue;
	}

	public DoublePoint getLocalPoint(double param)
	{
		// The parameter is clamped into the range. Where either function is undefined at param,
		// the result is (0,0).
		double par = param;
		if (par > maxParamValue)
			par = maxParamValue;
		else if (par < minParamValue)
			par = minParamValue;
        if (xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param))
		    return new DoublePoint(xFunc.getValue(par),yFunc.getValue(par));
        return new DoublePoint(0,0);
	}

	public void updateDrawer()
	{
        // previous records whether the last sample was drawn, which decides between addPoint and
        // addBreakPoint.
        boolean previous = true;
        oldPoint = null;
        if (!rangeChanged)
            super.updateDrawer();
        GraphContainerBase container = getContainer();
        GraphContextBase context = getContext();
        context.setOffset(context.getZeroPoint());
		CurveDrawerBase theDrawer = (CurveDrawerBase)getDrawer();

		double dx,dy,dxPrev=0,dyPrev=0;
		
		double step;
		DoublePoint prevPoint = null, currentPoint, nextPoint;
        double prevParam = 0, nextParam;
		double epsilon = 1e-10;

        int currentGPointX = 0;
        int currentGPointY = 0;
        int predictedX, predictedY;

        double ksiX=context.lpINgpX(new DoublePoint());
		double ksiY=context.lpINgpY(new DoublePoint());

        // After a mere extension, super.updateDrawer() was skipped and sampling resumes at the old
        // maximum.
        double param = rangeChanged?oldMaxParamValue:getMinParamValue();

		while(param < getMaxParamValue() - epsilon)
		{
			nextParam = param + epsilon;

            if (xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param) &&
                  xFunc.isDefinedAt(nextParam) && yFunc.isDefinedAt(nextParam))
            {
			    currentPoint = getLocalPoint(param);
			    nextPoint = getLocalPoint(nextParam);
                if (0 == fixedParamStep)
                {
                    // Forward differences over epsilon estimate the derivatives. With k 2, ksiX
                    // 0.01 and dx 4, the x term is 0.005; with ksiY 0.01 and dy 0.5, the y term is
                    // 0.04, so the step is 0.005.
                    dx = (nextPoint.x - currentPoint.x)/ epsilon;
                    dy = (nextPoint.y - currentPoint.y)/ epsilon;
                    step = Math.min(k * ksiX/Math.abs(dx), k * ksiY/Math.abs(dy));
                    if (!container.contains(currentPoint))
                    {
                        // the curve has left the container: skip ahead to where it re-enters
                        if (previous)
                        {
                            // If the line was being drawn, this outside point is still added so
                            // the segment reaches the edge.
                            context.setOffset(context.getZeroPoint());
                            theDrawer.addPoint(context.lp2gp(currentPoint));
                        }
                        while ((!(xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param) &&
                                container.contains(getLocalPoint(param)))) && (param <= getMaxParamValue()))
                            param += fastUndefParamStep;
                        if (param > getMaxParamValue())
                            break;
                        // After the 0.1 forward search, this loop walks back in 0.005 steps while
                        // the point stays drawable. The step forward then lands on the first
                        // drawable parameter at that resolution.
                        while (xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param) &&
                              container.contains(getLocalPoint(param)) && (param >= getMinParamValue()))
                            param -= slowUndefParamStep;
                        param += slowUndefParamStep;
                        // The graphic point just outside the re-entry is kept in oldPoint.
                        // continue skips the step and the oldPoint update below.
                        double outerParam = param - slowUndefParamStep;
                        while (container.contains(getLocalPoint(outerParam)) && (outerParam >= getMinParamValue()))
                            outerParam -= slowUndefParamStep;
                        context.setOffset(context.getZeroPoint());
                        if (xFunc.isDefinedAt(outerParam) && yFunc.isDefinedAt(outerParam))
                            oldPoint = context.lp2gp(getLocalPoint(outerParam));
                        previous = false;
                        continue;
                    }
				    context.setOffset(context.getZeroPoint());
				    currentGPointX=context.lp2gpX(nextPoint.x,nextPoint.y);
				    currentGPointY=context.lp2gpY(nextPoint.x,nextPoint.y);
                    // The prediction extrapolates the last drawn point with its derivatives and is
                    // 0 before any point is drawn.
                    predictedX = prevPoint==null?0:
                        context.lp2gpX(prevPoint.x + dxPrev*(param - prevParam), prevPoint.y);
                    predictedY = prevPoint==null?0:
					    context.lp2gpY(prevPoint.x, prevPoint.y + dyPrev*(param - prevParam));
                    if ((currentGPointX != predictedX) || (currentGPointY != predictedY) ||
                        container.contains(getLocalPoint(param+epsilon)))                  
                    {
					    context.setOffset(context.getZeroPoint());
					    Point gPoint = context.lp2gp(nextPoint);

                        if (previous)
                        {
                            // After a parameter gap over 0.3, oldPoint is added first so the line
                            // starts at the gap's edge.
                            if ((oldPoint!=null) && (Math.abs(prevParam - param)>0.3))
                                theDrawer.addPoint(oldPoint);
                            theDrawer.addPoint(gPoint);
                        }
                        else
                        {
                            if ((oldPoint!=null) && (Math.abs(prevParam - param)>0.3))
                                theDrawer.addBreakPoint(oldPoint);
                            theDrawer.addBreakPoint(gPoint);
                        }

                        prevParam = param;
                        dxPrev = dx;
                        dyPrev = dy;
                        prevPoint = nextPoint;
                        previous = true;
                    }
                } else
                {
                    // In fixed-step mode every sample is added, with no container or prediction
                    // check.
                    step = fixedParamStep;
        		    theDrawer.addPoint(context.lp2gp(nextPoint));	
                }

                param += step;
                oldPoint = new Point(currentGPointX, currentGPointY);

            } else
            {
				// A function is undefined at param or param+epsilon, so the coarse-then-fine
				// search finds the next drawable parameter, which starts a new piece.
				previous=false;
	            context.setOffset(context.getZeroPoint());
                while ((!(xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param) &&
                        container.contains(getLocalPoint(param)))) && (param <= getMaxParamValue()))
                    param += fastUndefParamStep;
                if (param > getMaxParamValue())
                    break;
                while (xFunc.isDefinedAt(param) && yFunc.isDefinedAt(param) &&
                      container.contains(getLocalPoint(param)) && (param >= getMinParamValue()))
                    param -= slowUndefParamStep;
                param += slowUndefParamStep;
            }
        }
        // The loop stops epsilon short, so the exact end point is added here when it is inside.
        if (container.contains(getLocalPoint(getMaxParamValue())))
		{
	        context.setOffset(context.getZeroPoint());
    		theDrawer.addPoint(context.lp2gp(getLocalPoint(getMaxParamValue())));	
        }
        rangeChanged = false;
	}
}
