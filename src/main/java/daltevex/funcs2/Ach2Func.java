/*
 * Evaluates ln(x + sqrt(x² − 1)), the inverse hyperbolic cosine; isDefinedAt accepts only x ≥ 1,
 * so the square root stays real.
 */
package daltevex.funcs2;

public class Ach2Func extends Func {

  public Ach2Func() {}

  public double getValue(double x) {

    return Math.log(x + Math.sqrt(x * x - 1));
  }


  public boolean isDefinedAt(double x) {
    if (!(x >= 1)) return false;
    return true;
  }

  protected double getValueEx(double x) {
    return Math.log(x + Math.sqrt(x * x - 1));
  }


}
