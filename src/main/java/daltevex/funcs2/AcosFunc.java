/*
 * Arc cosine via Math.acos, defined only for |x| ≤ 1 (NaN fails the test); getValueEx delegates to
 * getValue.
 */
package daltevex.funcs2;

public class AcosFunc extends Func {

  public AcosFunc() {}

  public double getValue(double x) {

    return Math.acos(x);
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    if (!(Math.abs(x) <= 1)) return false;
    return true;
  }
}
