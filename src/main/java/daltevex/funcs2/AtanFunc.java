/*
 * Arc tangent via Math.atan, defined for every x; the checked path delegates to getValue.
 */
package daltevex.funcs2;

public class AtanFunc extends Func {

  public AtanFunc() {}
  public double getValue(double x) {
    return Math.atan(x);
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }
}
