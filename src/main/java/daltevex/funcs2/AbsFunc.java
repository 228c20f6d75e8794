/*
 * Absolute-value function defined for every x; both evaluation paths return Math.abs(x).
 */
package daltevex.funcs2;

public class AbsFunc extends Func {

  public double getValue(double x) {

    return Math.abs(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return Math.abs(x);
  }

}
