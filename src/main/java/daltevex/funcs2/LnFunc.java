/*
 * Natural logarithm via Math.log, defined only for x > 0; the negated test also rejects NaN.
 */
package daltevex.funcs2;

public class LnFunc extends Func {

  public LnFunc() {}

  public double getValue(double x) {

    return Math.log(x);
  }

  public boolean isDefinedAt(double x) {
    if (!(x > 0))
      return false;
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

}
