/*
 * Sine via Math.sin, defined for every x; getValueEx delegates to getValue.
 */
package daltevex.funcs2;

public class SinFunc extends Func {

  public SinFunc() {}
  public double getValue(double x) {

    return Math.sin(x);
  }


  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }


}
