/*
 * Wraps another function and returns its negated value on both evaluation paths, while definedness
 * at a point comes unchanged from the wrapped function.
 */
package daltevex.funcs2;

public class UnaryMinusFunc extends Func1 {

	public double getValue(double x) {
        return -1.0 * m_func.getValue(x);
	}

    public UnaryMinusFunc() {

    }

    public UnaryMinusFunc(Func func) {
        super(func);
    }

    protected double getValueEx(double x) throws DivisionException {
    return -1.0 * m_func.getValueEx(x);
}

    public UnaryMinusFunc(double d) {
        super(d);
    }

    public boolean isDefinedAt(double x) {
        return m_func.isDefinedAt(x);
    }
}
