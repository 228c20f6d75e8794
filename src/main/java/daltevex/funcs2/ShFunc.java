/*
 * Hyperbolic sine computed as (e^x − e^−x)/2, defined for every x; both paths give the same
 * result.
 */
package daltevex.funcs2;

public class ShFunc extends Func {

  public ShFunc() {}
  public double getValue(double x) {

    return (Math.exp(x) - Math.exp(-x)) / 2;
  }

  protected double getValueEx(double x) { return getValue(x); }

  public boolean isDefinedAt(double x) {
    return true;
  }

}
