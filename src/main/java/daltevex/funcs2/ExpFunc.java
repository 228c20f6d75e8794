/*
 * Exponential e^x via Math.exp, defined for every x; both paths return the same value.
 */
package daltevex.funcs2;

public class ExpFunc extends Func {

  public ExpFunc() {}
  public double getValue(double x) {
    return Math.exp(x);
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }
}
