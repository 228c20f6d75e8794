/*
 * Arc sine via Math.asin; isDefinedAt limits the domain to |x| ≤ 1 and rejects NaN.
 */
package daltevex.funcs2;

public class AsinFunc extends Func {

  public AsinFunc() {}

  public double getValue(double x) {

    return Math.asin(x);
  }
  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    if (!(Math.abs(x) <= 1)) return false;
    return true;
  }

}
