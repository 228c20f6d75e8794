/*
 * Cosine via Math.cos, defined for every x; getValueEx delegates to getValue.
 */
package daltevex.funcs2;

public class CosFunc extends Func {
  public CosFunc () {}

  public double getValue(double x) {

    return Math.cos(x);
  }

  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

}
