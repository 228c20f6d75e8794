/*
 * Wraps a function and catches DivisionException from getValueEx: it retries just above x with
 * shrinking offsets and rounds small results.
 */
package daltevex.funcs2;

public class WrapperFunc extends Func {
	Func myF;

	public double getValue(double x) {
        try {
			return myF.getValueEx(x);
		} catch (DivisionException dev_ex) {
				// Tries offsets 1e-16, 1e-17 and onward, ten in all, before falling back to the
				// wrapped function's plain getValue at x.
				double step = 1e-16;
				int attempts=0;
				while (true) {
					try {
						return roundRes(myF.getValueEx(x + step));
					} catch (DivisionException dev_ex1) {
						step = step/10.0;
                        attempts++;
                        if (attempts < 10) continue;
						return myF.getValue(x);
					}
				}
		}
	}

	public WrapperFunc(Func f) {
		myF = f;
	}

    public double getValueEx(double x) {
        try {
            return myF.getValueEx(x);
        } catch (DivisionException dev_ex1) {
               System.out.println("Dev ex");
        }

        return 0;
    }

    public boolean isDefinedAt(double x) {
        return myF.isDefinedAt(x);
    }

    /**
     * A value of magnitude at most 1 is rounded to a multiple of 1e-18; for example, 3.456e-17
     * becomes 3.5e-17.
     */
    private double roundRes(double x) {
		if (Math.abs(x) > 1) return x;

		double q = 1e-16;

        double xdq = 1.0 * x / q;
		return Math.round(xdq*100) * q / 100;
	}



}
