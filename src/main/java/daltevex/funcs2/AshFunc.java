/*
 * Evaluates ln(x + sqrt(1 + x²)), the inverse hyperbolic sine, which is defined for every real x.
 */
package daltevex.funcs2;

public class AshFunc extends Func {

  public AshFunc() {}

  public double getValue(double x) {
    return Math.log(x + Math.sqrt(1 + x * x));
  }


  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }


}
