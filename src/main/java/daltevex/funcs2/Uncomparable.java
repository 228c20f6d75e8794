/*
 * Utils.Compare throws this exception when two functions can't be compared; getInfo returns the
 * given message, or a default text when none was given.
 */
package daltevex.funcs2;

public class Uncomparable extends Exception {

    private String m_strInfo = "Functions couldn't be compared!";

    public Uncomparable() {
    }

    public Uncomparable(String s) {
        super(s);
        m_strInfo = s;
    }

    public String getInfo() {
        return m_strInfo;
    }
}
