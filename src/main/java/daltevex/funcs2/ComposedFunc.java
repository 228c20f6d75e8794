/*
 * Composition f1(f2(x)): the inner m_func2 runs first and its result feeds m_func1. isDefinedAt
 * checks the inner domain at x and then the outer domain at the inner value, replacing Func2's
 * same-x check.
 */
package daltevex.funcs2;

public class ComposedFunc extends Func2 {

  public ComposedFunc() {}
  public ComposedFunc(Func func1, Func func2) { super(func1, func2);}


  public double getValue(double x) {

    return m_func1.getValue(m_func2.getValue(x));
  }

  public boolean isDefinedAt(double x) {

    if (!(m_func2.isDefinedAt(x))) return false;

    return m_func1.isDefinedAt(m_func2.getValue(x));
  }

  protected double getValueEx(double x) throws DivisionException {
    return m_func1.getValueEx(m_func2.getValueEx(x));
  }
}
