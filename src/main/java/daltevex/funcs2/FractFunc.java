/*
 * Fractional part that keeps the sign of x: x minus its truncation toward zero, so −2.7 gives
 * about −0.7 and 2.7 about 0.7.
 */
package daltevex.funcs2;

public class FractFunc extends Func {

  public FractFunc() {}
  public double getValue(double x) {
    if (x < 0)
    return (x - Math.ceil(x));

    return (x - Math.floor(x));
  }
  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }
}
