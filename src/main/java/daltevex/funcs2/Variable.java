/*
 * A function that ignores its argument and returns a stored value. It counts as defined only once
 * a value is given, either by the value constructor or by setValue.
 */
package daltevex.funcs2;

public class Variable extends Func {

    private boolean isDefined;
    private double m_dValue;

    public final void setValue(double x) {
		isDefined = true;
		m_dValue = x;
	}

    public final double getValue(double x) {
	return m_dValue;
	}

    public Variable() {
		isDefined = false;
	}

    public Variable(double value) {
		isDefined = true;
		m_dValue = value;
	}

    protected final double getValueEx(double x) {
	return m_dValue;
	}

public final boolean isDefinedAt(double x)
{
    return isDefined;
}

}
