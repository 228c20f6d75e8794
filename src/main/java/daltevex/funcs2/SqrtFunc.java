/*
 * Square root via Math.sqrt, defined only for x ≥ 0; the negated comparison rejects NaN as well.
 */
package daltevex.funcs2;

public class SqrtFunc extends Func {

  public SqrtFunc() {}
  public double getValue(double x) {
    return Math.sqrt(x);
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    if (!(x >= 0))
    return false;
    return true;

  }
}
