package daltevex.graphLib2;

import java.awt.Point;

import daltevex.funcs2.Func;

public class FuncCurve extends GraphCurveBase
{
  private Func func = null;
  private double minParamValue;
  private double maxParamValue;
  private double accuracy = 100;

  private double fixedParamStep = 0;

  public void setFixedParamStep(double step) {
    this.fixedParamStep = step;
    setRedrawFlag(true);
  }

  public void setFunc(Func func)
  {
    this.func = func;
    setRedrawFlag(true);
  }

  public Func getFunc()
  {
    return func;
  }


  public FuncCurve(CurveDrawerBase drawer, Func func, double minParamValue, double maxParamValue)
  {
    super(drawer);
    this.func = func;
    this.minParamValue = minParamValue;
    this.maxParamValue = maxParamValue;
  }


  /**
   * Overridden only to pass the flag to the base class.
   */
  public void setRedrawFlag(boolean flag)
  {
    super.setRedrawFlag(flag);
  }

  // Adaptive subdivision: splits the interval while the trapezoid estimate of the
  // integral differs from a finer estimate by more than fEps.
  void spline(CurveDrawerBase curve, double start, double stop, double fEps, double abscEps, int curCount)
  {
    addSplinePoint(curve, start);
    // Intervals narrower than abscEps are never split, which stops the recursion even where the
    // function is steep.
    if (stop - start < abscEps)
    {
      addSplinePoint(curve, stop);
      return;
    }
    double s1 = 0;
    int n = 2;
    double x = start;
    // The sample step is 0.967 of half the interval, so the sum covers a little more than two
    // trapezoids and the tail term after the loop takes off the trapezoid from stop to the last
    // x, past stop.
    double b = (stop - start) * 0.967 / n;
    // s1 is one trapezoid over the whole interval, and s2 is the finer estimate compared against
    // it.
    s1 = (func.getValue(start) + func.getValue(stop)) * (stop - start) / 2;
    x = start;
    double s2 = 0;
    while (x < stop)
    {
      s2 += (func.getValue(x) + func.getValue(x + b)) * b / 2;
      x += b;
    }
    s2 += (func.getValue(x) + func.getValue(stop)) * (stop - x) / 2;
    // When the two estimates differ by more than fEps, or either is NaN because func is undefined
    // at a sample, the interval is split into n equal halves, and each half adds its own points.
    // For example, [0, 2] becomes [0, 1] and [1, 2].
    if (!(Math.abs(s1 - s2) <= fEps))
    {
      int k;
      int iCount = n;
      double h = (stop - start) / iCount;
      double nextx = start;
      for (k = 0; k < iCount; k++)
      {
        spline(curve, nextx, nextx + h, fEps, abscEps, curCount);
        nextx += h;
      }
      return;
    }
    addSplinePoint(curve, stop);
  }

  // A sample where func is undefined becomes a break point, as in fixed-step drawing, so it is not
  // joined into the curve.
  private void addSplinePoint(CurveDrawerBase curve, double param)
  {
    Point point = getContext().lp2gp(getLocalPoint(param));
    if (func.isDefinedAt(param))
      curve.addPoint(point);
    else
      curve.addBreakPoint(point);
  }


  public void setAccuracy(double accuracy)
  {
    this.accuracy = accuracy;
    setRedrawFlag(true);
  }

  public double getAccuracy()
  {
    return accuracy;
  }

  public final double getMinParamValue()
  {
    return minParamValue;
  }

  public double getMaxParamValue()
  {
    return maxParamValue;
  }

  public void setMinParamValue(double minParamValue)
  {
    this.minParamValue = minParamValue;
    setRedrawFlag(true);
  }

  public void setMaxParamValue(double maxParamValue)
  {
    this.maxParamValue = maxParamValue;
    setRedrawFlag(true);
  }

  public DoublePoint getLocalPoint(double paramValue)
  {
    // The parameter is clamped to the curve's range. Where func is undefined, the point (0, 0) is
    // returned instead of a value.
    if (paramValue > maxParamValue)
      paramValue = maxParamValue;
    else if (paramValue < minParamValue)
      paramValue = minParamValue;
    if (func.isDefinedAt(paramValue))
      return new DoublePoint(paramValue, func.getValue(paramValue));
    return new DoublePoint(0, 0);
  }


  public void updateDrawer()
  {
    super.updateDrawer();
    GraphContextBase con = getContext();
    CurveDrawerBase drawer = (CurveDrawerBase) getDrawer();
    // A zero fixed step means adaptive drawing. Tolerances are scaled by the logical size of one
    // pixel at the origin, so accuracy is forced to 1 here.
    if (fixedParamStep == 0) {
        double maxpix_x = con.lpINgpX(new DoublePoint(0, 0));
        double maxpix_y = con.lpINgpY(new DoublePoint(0, 0));
        accuracy = 1;
        spline(drawer, minParamValue, maxParamValue, accuracy * maxpix_x * maxpix_y, 20 * maxpix_x, 100);
    } else {
      drawer.reset();
      // With a fixed step, each sample whose function is undefined, or whose pixel y exceeds
      // GraphLibData.max_y, becomes a break point instead of a joined point.
      for (double param = minParamValue; param <= maxParamValue; param += fixedParamStep) {
        Point globalPoint = con.lp2gp(getLocalPoint(param));
        if (!getFunc().isDefinedAt(param) ||
            Math.abs(globalPoint.y) > GraphLibData.max_y) {
          drawer.addBreakPoint(globalPoint);
        }
        else {
          drawer.addPoint(globalPoint);
        }
      }
    }
  }

}
