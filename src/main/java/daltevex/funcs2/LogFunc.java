/*
 * Logarithm of m_func1(x) to base m_func2(x), computed as a ratio of natural logs. isDefinedAt
 * requires both operands to be defined at x, a positive argument and a positive base, and it
 * returns false if evaluating an operand throws.
 */
package daltevex.funcs2;

public class LogFunc extends Func2 {

  public double getValue(double x) {

    return Math.log(m_func1.getValue(x)) / Math.log(m_func2.getValue(x));
  }

  public boolean isDefinedAt(double x) {

    try {
      if (!(super.isDefinedAt(x)))
        return false;
      if (!(m_func1.getValue(x) > 0))
        return false;
      // A base of 1 would make the denominator 0.
      if (!(m_func2.getValue(x) > 0) || m_func2.getValue(x) == 1)
        return false;

      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public LogFunc() { }
  public LogFunc(Func f1, Func f2) { super(f1, f2); }

  protected double getValueEx(double x) throws DivisionException {
    return Math.log(m_func1.getValueEx(x)) / Math.log(m_func2.getValueEx(x));
  }
}
