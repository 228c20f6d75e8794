/*
 * Quotient of two operand functions: getValue divides directly, and isDefinedAt also rejects a
 * divisor of exactly 0. getValueEx keeps state across calls in wasExcepted and tries.
 */
package daltevex.funcs2;

public class DivideFunc extends Func2 {
  public DivideFunc() {}
  public DivideFunc(Func f1, Func f2) { super(f1, f2); }

  public static final double DIVEXP = 1e-16;


  public double getValue(double x) {
    return m_func1.getValue(x) / m_func2.getValue(x);
  }

  double limit;


  boolean wasExcepted = false;
  int tries = 0;

  protected double getValueEx(double x) throws DivisionException {
    // After a divisor of exactly 0 (first throw, isEnd false), the next ten calls return the
    // quotient only when |divisor| < DIVEXP and otherwise throw with isEnd false; the eleventh
    // call throws with isEnd true, and every later call divides without checks, because
    // wasExcepted is never cleared.
    if (wasExcepted) {

      if (tries == 11) return m_func1.getValue(x) / m_func2.getValue(x);

      if (tries > 9) {
        ++tries;
        throw new DivisionException(true);
      }
      ++tries;

      if (Math.abs(m_func2.getValue(x)) < DIVEXP) {
        return m_func1.getValue(x) / m_func2.getValue(x);
      } else
        throw new DivisionException(false);
    }

    if (m_func2.getValue(x) == 0) {
      wasExcepted = true;
      tries = 0;
      throw new DivisionException();
    }

    return m_func1.getValue(x) / m_func2.getValue(x);
  }

  public boolean isDefinedAt(double x) {

    if (!(m_func1.isDefinedAt(x))) return false;
    if (!(m_func2.isDefinedAt(x))) return false;
    if (m_func2.getValue(x) == 0) return false;
    return true;
  }
}
