/*
 * Evaluates ln((1 + x)/(1 − x))/2, the inverse hyperbolic tangent, defined only strictly inside
 * (−1, 1), where the log argument is positive.
 */
package daltevex.funcs2;

public class AthFunc extends Func {

  public AthFunc() {}

  public double getValue(double x) {

    return Math.log((1 + x) / (1 - x)) / 2;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }


  public boolean isDefinedAt(double x) {
    if (!( Math.abs(x) < 1)) return false;
    return true;
  }

}
