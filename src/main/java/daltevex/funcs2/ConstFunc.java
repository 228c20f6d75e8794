/*
 * Constant function returning the value given at construction for every x, on both evaluation
 * paths, and always defined.
 */
package daltevex.funcs2;

public class ConstFunc extends Func {

  private double m_dValue;

  public double getValue(double x) {
    return m_dValue;
  }

  public ConstFunc(double dValue) {
    this.m_dValue = dValue;
  }

  public boolean isDefinedAt(double x) {
    return true;
  }

  protected double getValueEx(double x) {
    return m_dValue;
  }

}
