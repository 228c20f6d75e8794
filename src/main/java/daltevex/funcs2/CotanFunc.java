package daltevex.funcs2;

public class CotanFunc extends Func {

  public CotanFunc() {}

  public double getValue(double x) {

    return Math.cos(x) / Math.sin(x);
  }


  public boolean isDefinedAt(double x) {
    // Zero is a multiple of PI, so the next check would reject it too.
    if (x == 0) return false;

    // undefined where |x| is (almost) a whole multiple of PI
    double abs = Math.abs(x);
    // Relative tolerance of 1e-10 in units of PI. Values this close to a pole count as undefined.
    if (Math.abs(Math.round(abs / Math.PI) - abs / Math.PI) < 1e-10)
    return false;
    return true;
  }

  protected double getValueEx(double x) {
    return getValue(x);
  }

}
