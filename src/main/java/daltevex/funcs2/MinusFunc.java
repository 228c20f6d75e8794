/*
 * Difference m_func1(x) − m_func2(x); the checked path uses each operand's getValueEx, so a
 * DivisionException from either propagates.
 */
package daltevex.funcs2;

public class MinusFunc extends Func2 {
  public MinusFunc() {}
  public MinusFunc(Func f1, Func f2) { super(f1, f2); }


  public double getValue(double x) {
    return m_func1.getValue(x) - m_func2.getValue(x);
  }

  protected double getValueEx(double x) throws DivisionException {
   return m_func1.getValueEx(x) - m_func2.getValueEx(x);
  }

}
