package daltevex.funcs2;

/**
 * Pointwise power f1^f2.
 */
public class PowFunc extends Func2 {

  public PowFunc() {}
  public PowFunc(Func f1, Func f2) { super(f1, f2); }

  protected double getValueEx(double x) throws DivisionException {
    return Math.pow(m_func1.getValueEx(x), m_func2.getValueEx(x));
  }

  public double getValue(double x) {

    return Math.pow(m_func1.getValue(x), m_func2.getValue(x));
  }

  public boolean isDefinedAt(double x) {
    // Both operands must be defined; past that, the domain is decided by evaluation, so
    // infinite results still count as defined.
    if (!super.isDefinedAt(x) || Double.isNaN(getValue(x)))
      return false;
    return true;
  }
}
