/*
 * Forwards evaluation, checked evaluation and the domain test to one inner function, which setFunc
 * can replace. The no-argument constructor wraps an UndefinedFunc, and the double constructor
 * wraps a ConstFunc of that value.
 */
package daltevex.funcs2;

public class Func1 extends Func {

  protected Func m_func;

  public double getValue(double x) {
    return m_func.getValue(x);
  }

  public void setFunc(Func func) {
    m_func = func;
  }

  public Func1() {
    m_func = new UndefinedFunc();
  }

  public Func1(double k) {
    m_func = new ConstFunc(k);
  }

  public Func1(Func func) {
    m_func = func;
  }

  protected double getValueEx(double x) throws DivisionException {
    return m_func.getValueEx(x);
  }

  public boolean isDefinedAt(double x) {

    if (m_func.isDefinedAt(x))
      return true;
    else
      return false;
  }
}
