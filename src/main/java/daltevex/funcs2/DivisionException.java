/*
 * Checked exception thrown by DivideFunc's checked path; isEnd returns the boolean constructor's
 * flag, and false after the no-argument constructor.
 */
package daltevex.funcs2;

public class DivisionException extends Exception {
  public DivisionException() {  }

  public String toString() {
    return "Division Exception";
  }

  boolean f = false;

  public DivisionException(boolean fIsEnd) {
    f = fIsEnd;
  }

  public boolean isEnd() {
    return f;
  }

}
