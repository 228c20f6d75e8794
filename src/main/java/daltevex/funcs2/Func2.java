/*
 * Base for binary operations holding two operands; by default x is in the domain only when both
 * operands are defined at that same x.
 */
package daltevex.funcs2;

abstract public class Func2 extends Func {

  protected Func m_func1;
  protected Func m_func2;

  protected Func2() {
    m_func1 = new UndefinedFunc();
    m_func2 = new UndefinedFunc();
  }

  protected Func2(Func f1, Func f2) {
    m_func1 = f1;
    m_func2 = f2;
  }

  public boolean isDefinedAt(double x) {
   if (m_func1.isDefinedAt(x) && m_func2.isDefinedAt(x))
       return true;
    return false;
  }
}
