/*
 * Hyperbolic cosine computed as (e^x + e^−x)/2, defined everywhere, though a large |x| overflows
 * to infinity.
 */
package daltevex.funcs2;

public class ChFunc extends Func {

  public ChFunc() {}
  public double getValue(double x) {

    return (Math.exp(x) + Math.exp( -x)) / 2;
  }

  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

}
