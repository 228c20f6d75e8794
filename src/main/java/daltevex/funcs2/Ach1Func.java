/*
 * Evaluates ln(x − sqrt(x² − 1)); isDefinedAt accepts only x ≥ 1, and the negated test also
 * rejects NaN.
 */
package daltevex.funcs2;

public class Ach1Func extends Func {

  public double getValue(double x) {

    return Math.log(x - Math.sqrt(x * x - 1));
  }

  public boolean isDefinedAt(double x) {
    if (!(x >= 1)) return false;
    return true;
  }

  protected double getValueEx(double x) {
    return Math.log(x - Math.sqrt(x * x - 1));
  }


}
