/*
 * Arc cotangent computed as π/2 − atan(x), giving values in (0, π); defined for every x.
 */
package daltevex.funcs2;

public class AcotanFunc extends Func {

  public AcotanFunc() {}
  public double getValue(double x) {
    return Math.PI / 2 - Math.atan(x);
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }


  public boolean isDefinedAt(double x) {
      return true;
  }

}
