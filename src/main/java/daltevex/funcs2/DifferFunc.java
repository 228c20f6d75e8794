/*
 * Numerical derivative of a wrapped function by the central difference (f(x+δ) − f(x−δ))/(2δ),
 * with δ = 1e-5 by default. It is defined at x only where the wrapped function is defined at x −
 * δ, x and x + δ.
 */
package daltevex.funcs2;

  public class DifferFunc extends Func {

  private Func m_func;
  public double delta = 1e-5;

  public double getValue(double x) {
    return (m_func.getValue(x + delta) - m_func.getValue(x - delta)) / 2 / delta;
  }

  public DifferFunc(Func func) {
    m_func = func;
  }

  public final void setDelta(double _delta) {
    // Zero or negative deltas are ignored, which keeps the division by delta nonzero.
    if (_delta > 0) delta = _delta;
  }


  protected double getValueEx(double x) throws DivisionException {
    return (m_func.getValueEx(x + delta) - m_func.getValueEx(x - delta)) / 2 / delta;
  }


  public boolean isDefinedAt(double x) {

    if (m_func.isDefinedAt(x - delta) &&
        m_func.isDefinedAt(x) &&
        m_func.isDefinedAt(x + delta))
      return true;
    else
      return false;
  }

}
