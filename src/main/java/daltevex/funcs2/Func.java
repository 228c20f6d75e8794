/*
 * Real-function contract: plain value, domain test, and a checked evaluation that can throw
 * DivisionException.
 */
package daltevex.funcs2;

public abstract class Func {
  public Func() {}
  public abstract double getValue(double x);
  public abstract boolean isDefinedAt(double x);
  protected abstract double getValueEx(double x) throws DivisionException;
}
