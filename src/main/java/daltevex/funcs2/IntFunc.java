/*
 * Integer part by truncation toward zero: ceiling for negative x and floor otherwise, so −2.7
 * gives −2.
 */
package daltevex.funcs2;

public class IntFunc extends Func {
  public IntFunc() {}
  public double getValue(double x) {
    if (x < 0)
    return Math.ceil(x);

    return Math.floor(x);

  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }
}
