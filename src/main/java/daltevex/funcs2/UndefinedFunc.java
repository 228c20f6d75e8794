/*
 * A function that is undefined everywhere: isDefinedAt is false for every x, and both evaluation
 * paths return 0.
 */
package daltevex.funcs2;

public class UndefinedFunc extends Func {

	public double getValue(double x) {
        return 0;
	}

    protected double getValueEx(double x) {
        return 0;
    }

    public boolean isDefinedAt(double x) {
        return false;
    }

}
