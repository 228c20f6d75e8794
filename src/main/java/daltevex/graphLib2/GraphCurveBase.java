/*
 * Curve element parameterised over a range from getMinParamValue to getMaxParamValue.
 * normilizeParamValue maps a parameter into 0..1 and restoreParamValue maps it back, both clamping
 * values outside the range. getGlobalPoint shifts a local point by the reference point.
 */
package daltevex.graphLib2;

public abstract class GraphCurveBase extends GraphElementBase
{
  public double normilizeParamValue(double value)
  {
    if (value <= getMinParamValue()) return 0;
    if (value >= getMaxParamValue()) return 1;
    // For example, with range [2, 6] the value 3 maps to 0.25.
    return (value - getMinParamValue()) / (getMaxParamValue() - getMinParamValue());
  }

  public DoublePoint getGlobalPoint(double paramValue)
  {
    DoublePoint local = getLocalPoint(paramValue);
    local.translate(getRefPoint());
    return (local);
  }

  public GraphCurveBase(CurveDrawerBase drawer)
  {
    super(drawer);
  }

  public abstract double getMinParamValue();

  public abstract DoublePoint getLocalPoint(double paramValue);

  public abstract double getMaxParamValue();

  public DoublePoint getNormLocalPoint(double paramValue)
  {
    return getLocalPoint(restoreParamValue(paramValue));
  }

  public double restoreParamValue(double paramNormValue)
  {
    if (paramNormValue < 0) return getMinParamValue();
    if (paramNormValue > 1) return getMaxParamValue();
    return getMinParamValue() + paramNormValue * (getMaxParamValue() - getMinParamValue());
  }
}
