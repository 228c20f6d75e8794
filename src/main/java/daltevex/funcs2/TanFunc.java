/*
 * Tangent via Math.tan; the domain test reuses CotanFunc, so x is rejected when x + π/2 is zero or
 * within 1e-10 of a whole multiple of π.
 */
package daltevex.funcs2;

public class TanFunc extends Func {

  public TanFunc() {}

  public double getValue(double x) {

    return Math.tan(x);
  }


  protected double getValueEx(double x) {
    return Math.tan(x);
  }

  public boolean isDefinedAt(double x) {
    CotanFunc c = new CotanFunc();
    return c.isDefinedAt(x + Math.PI / 2);

  }

}
