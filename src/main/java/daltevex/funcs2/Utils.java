/*
 * Numerical heuristics that judge functions by sampling random points: constancy, agreement by
 * relative difference, and agreement up to a fixed ratio with checks on definedness. The Compare
 * overload taking a Vector of Variable objects gives those variables fresh random values before
 * each single-point SimpleCompare. Because sampling uses Math.random or java.util.Random, repeated
 * calls on the same input can give different answers.
 */
package daltevex.funcs2;

import java.util.Random;
import java.util.Vector;

public class Utils {

    /**
     * Uses f(0) as the reference value, then checks 20 random x in [0, range) and each mirrored
     * -x; any undefined point, or any deviation of epsilon or more, gives false.
     */
    public static final boolean  isConstant(Func f, double range, double epsilon)
    {
        if (!f.isDefinedAt(0)) return false;
        double z = f.getValue(0);

        if (Double.isInfinite(z)) return false;
        if (Double.isNaN(z)) return false;

        double x;

        for (int i = 0; i < 20; i++) {
            x = Math.random()*range;
            if (!f.isDefinedAt(x)) return false;
            if (Math.abs(z - f.getValue(x)) >= epsilon) return false;
            x = -x;
            if (!f.isDefinedAt(x)) return false;
            if (Math.abs(z - f.getValue(x)) >= epsilon) return false;
        }

        return true;
    }

    public static final boolean isConstant(Func f)
    {
        return isConstant(f, 100.0, 1e-9);
    }

    /**
     * Never consults isDefinedAt. A point where both values are infinite passes. Otherwise
     * opposite signs fail, and the relative difference |z1-z2|/(z1+z2) must not exceed epsilon;
     * for example, 1 and 1.1 give 0.1/2.1 ≈ 0.048.
     */
    public static boolean trueCompare(Func f1, Func f2, double epsilon) {
        double x;
        double z1, z2;
        double rm;
        boolean inf1, inf2;

        double range = 100.0;

        for (int _trCount = 0; _trCount < 20; _trCount++) {
            x = range * Math.random();
            z1 = f1.getValue(x);
            z2 = f2.getValue(x);

            inf1 = Double.isInfinite(z1);
            inf2 = Double.isInfinite(z2);
            // One value infinite and the other finite is a difference; the relative test below
            // would give NaN for it and pass.
            if (inf1 != inf2) return false;

            if (!inf1 || !inf2) {
                if ((z1 > 0 && z2 < 0) || (z1 < 0 && z2 > 0)) return false;

                z1 = Math.abs(z1);
                z2 = Math.abs(z2);

                rm = Math.abs(z1-z2) / (z1+z2);

                if ( rm>epsilon) return false;
            }

            // same check at the mirrored point
            x = -x;
            z1 = f1.getValue(x);
            z2 = f2.getValue(x);

            inf1 = Double.isInfinite(z1);
            inf2 = Double.isInfinite(z2);
            if (inf1 != inf2) return false;

            if (!inf1 || !inf2) {
                if ((z1 > 0 && z2 < 0) || (z1 < 0 && z2 > 0)) return false;

                z1 = Math.abs(z1);
                z2 = Math.abs(z2);

                rm = Math.abs(z1-z2) / (z1+z2);

                if ( rm>epsilon) return false;
            }
        }

        return true;
    }

    /**
     * Each element must be a Variable. Each gets a uniform value in [-range, range); for example,
     * Math.random 0.75 with range 10 gives 5.
     */
    public static void setRandomVector(Vector vars, double range) {
        double val;

        for (int i = 0; i < vars.size(); i++) {
            val = 2.0 * range * (Math.random() - 0.5);
            ((Variable)(vars.elementAt(i))).setValue(val);
        }
    }

    /**
     * Runs four rounds, each setting vars to random values in [-10, 10) and then testing one point
     * with SimpleCompare; the first failing round returns false.
     */
    public static boolean Compare(Func f1, Func f2, double epsilon, Vector vars) throws Uncomparable {
        int _trCount;

        _trCount = 0;
        do {
            setRandomVector(vars, 10);
            if (!SimpleCompare(f1, f2, epsilon)) return false;
        } while ( ++_trCount < 4);

        return true;
    }

    public static boolean Compare(Func f1, Func f2) throws Uncomparable {
        return Compare(f1, f2, 1E-05);
    }

    /**
     * First pass: up to 1000 points, positive and negative in turn, searching for one where both
     * functions are defined and both exceed epsilon in magnitude; that point fixes ratio. A point
     * where both are near zero sets have_pair, and one where only one is near zero throws. Second
     * pass: 20 points of alternating sign, each needing |f1·ratio - f2| <= epsilon, so f1 = x and
     * f2 = 2x pass with ratio 2.
     */
    public static final boolean  Compare(Func f1, Func f2, double epsilon) throws Uncomparable {
        double rm;
        double x;

        double l_epsilon = Math.abs(epsilon);

        Random random = new Random();

        int total = 20;
        double distance = 100;

        // ratio f2/f1 taken at the first point where both values are significant
        double ratio = 0.0;
        double mult = 1;

        boolean have_pair = false;

        x = distance * random.nextDouble();

        for (int i = 0; i < 1000; i++) {
            if (f1.isDefinedAt(x) && f2.isDefinedAt(x)) {
                double l_z1 = f1.getValue(x);
                double l_z2 = f2.getValue(x);

                if (Math.abs(l_z1) > l_epsilon && Math.abs(l_z2) > l_epsilon) {
                    ratio = f2.getValue(x) / f1.getValue(x);
                    have_pair = false;
                    break;
                }
                if (Math.abs(l_z1) <= l_epsilon && Math.abs(l_z2) <= l_epsilon) {
                    have_pair = true;
                } else { throw new Uncomparable("Lose of exactness!"); }
            }
            mult *= -1.0;
            x = distance*random.nextDouble() * mult;
        }

        // This is true only when no significant pair was found and at least one point had both
        // values near zero, because the break clears the flag.
        if (have_pair) return true;

        for (int i = 0; i < total; i++) {
            x = distance * random.nextDouble() * mult;
            mult = mult*-1;

            if (f1.isDefinedAt(x) && f2.isDefinedAt(x)) {
                rm = Math.abs(f1.getValue(x)*ratio - f2.getValue(x));
                if (rm>l_epsilon){
                    return false;
                }
            } else {
                if ((f1.isDefinedAt(x) && !f2.isDefinedAt(x)) ||
                    (!f1.isDefinedAt(x) && f2.isDefinedAt(x)))
                    throw new Uncomparable("Areas of definition do not coinside!");
            }
        }
        return true;
    }

    /**
     * Example: the values 1 and 1.00001 give about 5e-6, which passes for epsilon 1e-5; both
     * functions must also be defined at x.
     */
    public static boolean SimpleCompare(Func f1, Func f2, double epsilon) {
        // Single point in [0, 1). Equal values pass, two zeros among them, whose ratio 0/0 is
        // NaN; any other zero sum makes the ratio infinite and the test fails.
        double x = Math.random();
        double rm = Math.abs( (f1.getValue(x)-f2.getValue(x)) /
                              (f1.getValue(x)+f2.getValue(x)) );
        if ((rm<epsilon || f1.getValue(x)==f2.getValue(x)) && f1.isDefinedAt(x) && f2.isDefinedAt(x)) return true;

        return false;
    }
}
