/*
 * Identity function returning x itself on both paths, defined for every x.
 */
package daltevex.funcs2;

public class LinearFunc extends Func {
  public LinearFunc() {}

  public double getValue(double x) {
    return x;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }
}
