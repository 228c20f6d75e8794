/*
 * JUnit tests for the formula parser and the function helpers built on it. The tests parse strings
 * into Func objects and evaluate them at given x values to check precedence, associativity,
 * brackets, named functions, constants, and bad input. They also check variables bound by
 * reference, user tokens, a parser subclass that reads equations through MathTokenArray, numeric
 * derivatives, comparing functions through Utils, and division by zero.
 */
package daltevex.parser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

import daltevex.funcs2.ConstFunc;
import daltevex.funcs2.DifferFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.Uncomparable;
import daltevex.funcs2.Utils;
import daltevex.funcs2.Variable;

public class ParserTest {

    private static double value(String formula, double x) throws Incorrect {
        // Uses a fresh Parser each time, so no variables or tokens from other tests are carried
        // over.
        return new Parser().parse(formula).getValue(x);
    }

    private static void assertIncorrect(Parser parser, String formula) {
        try {
            parser.parse(formula);
            // fail runs only if parse returns normally; a thrown Incorrect is the expected
            // outcome.
            fail(formula);
        } catch (Incorrect expected) {
        }
    }

    @Test
    public void parsesVariableFunctionsAndBrackets() throws Incorrect {
        double x = 0.7;
        assertEquals(2 * Math.pow(Math.sin(x) + 1, 2) - x / 4, value("2*(sin(x)+1)^2 - x/4", x), 1e-12);
    }

    @Test
    public void operatorsKeepTheirPrecedenceAndAssociateToTheLeft() throws Incorrect {
        // Worked results: 2+3*16 = 50. 2^3^2 is (2^3)^2 = 64, so ^ associates to the left. -2^2 =
        // -4, because ^ is applied before unary minus.
        assertEquals(50, value("2+3*4^2", 0), 0);
        assertEquals(64, value("2^3^2", 0), 0);
        assertEquals(-4, value("-2^2", 0), 0);
        assertEquals(1, value("8/4/2", 0), 0);
        assertEquals(3, value("10-4-3", 0), 0);
        assertEquals(14, value("+x*(3+4)", 2), 0);
    }

    @Test
    public void bracketsLogarithmsFunctionsAndConstants() throws Incorrect {
        assertEquals(0.75, value("{x}", 2.75), 1e-12);
        // {x} is the fractional part, 2.75 giving 0.75. [x] of -1.7 gives -1, so it truncates
        // toward zero.
        assertEquals(-1, value("[x]", -1.7), 0);
        assertEquals(Math.log10(Math.E), value("lg(e)", 0), 1e-12);
        assertEquals(3, value("log(8, 2)", 0), 1e-12);
        // log can be written as a function of two arguments or as an infix operator; either way 8
        // log 2 is log of 8 in base 2, which is 3.
        assertEquals(3, value("8 log 2", 0), 1e-12);
        assertEquals(1, value("sin(pi/2)", 0), 1e-12);
        // At x = -9: sqrt(9) + 2 + 0 = 5.
        assertEquals(5, value("sqrt(abs(x))+exp(ln(2))+tg(0)", -9), 1e-12);
    }

    @Test
    public void badInputIsIncorrect() {
        Parser parser = new Parser();
        // In order: an unknown function, implicit multiplication, three unclosed brackets, a
        // function with no brackets, an unknown symbol, and log with one argument.
        for (String formula : new String[] {"foo(x)+1", "2x", "(x+1", "{x", "[x", "sin x", "x $ 1", "log(2)"}) {
            assertIncorrect(parser, formula);
        }
    }

    @Test
    public void parametersAndUserTokens() throws Incorrect {
        Parser parser = new Parser();
        assertEquals("x", parser.getVariable());
        Variable a = new Variable();
        parser.addVariable("a", a);
        Func f = parser.parse("a*x");
        // The parser holds the Variable itself, so changing it after the parse changes the result:
        // 3*2 = 6, then -1*2 = -2.
        a.setValue(3);
        assertEquals(6, f.getValue(2), 0);
        a.setValue(-1);
        assertEquals(-2, f.getValue(2), 0);

        parser.addNewToken(new Token("k", 16, new ConstFunc(5)));
        assertEquals(10, parser.parse("k*x").getValue(2), 0);
        parser.setNewTokenAt(0, new Token("k", 16, new ConstFunc(7)));
        assertEquals(14, parser.parse("k*x").getValue(2), 0);
        parser.removeNewTokenAt(0);
        // Once its token is removed, k is unknown again.
        assertIncorrect(parser, "k*x");

        parser.addNewToken(new Token("s", 16, new ConstFunc(3)));
        // Adding a user token s must not break the built-in names that start with s.
        assertEquals(Math.sin(0.5), parser.parse("sin(x)").getValue(0.5), 1e-12);
        assertEquals(6, parser.parse("sqrt(x)*s").getValue(4), 0);
        assertEquals(6, parser.parse("s*x").getValue(2), 0);
        parser.addNewToken(new Token("sq", 16, new ConstFunc(2)));
        parser.addNewToken(new Token("g", 16, new ConstFunc(10)));
        parser.addNewToken(new Token("tan", 16, new ConstFunc(4)));
        // Each user token is read as a whole name, including tan: 2*10*4 = 80.
        assertEquals(80, parser.parse("sq*g*tan").getValue(0), 0);
    }

    /** A parser that reads equations. */
    static class EquationParser extends Parser {
        EquationParser() {
            // Replaces the parser's token array with one that reads '=' in an equation.
            m_tokenArray = new MathTokenArray();
        }
    }

    @Test
    public void equationsReadAsTheLeftSideLessTheRight() throws Incorrect {
        MathTokenArray tokens = new MathTokenArray();
        tokens.setTokens("x^2=4");
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < tokens.getSize(); i++) {
            read.append(tokens.getToken(i).getString());
        }
        // The '=' becomes a minus, with the right side put in brackets.
        assertEquals("x^2-(4)", read.toString());
        Parser parser = new EquationParser();
        assertEquals(0, parser.parse("x^2=4").getValue(2), 0);
        assertEquals(5, parser.parse("x^2=4").getValue(3), 0);
        assertIncorrect(parser, "x^2");
        // Input with no '=' or with more than one '=' is rejected.
        assertIncorrect(parser, "x=1=2");
    }

    @Test
    public void derivativesAndComparingAnswersWithAKey() throws Incorrect, Uncomparable {
        Parser parser = new Parser();
        // The derivative of x^3 at 2 is 3*2^2 = 12, checked to 1e-6.
        assertEquals(12, new DifferFunc(parser.parse("x^3")).getValue(2), 1e-6);

        assertTrue(Utils.Compare(parser.parse("2*x"), parser.parse("x+x")));
        assertFalse(Utils.Compare(parser.parse("x^2"), parser.parse("x^3")));
        assertTrue(Utils.trueCompare(parser.parse("(x+1)^2"), parser.parse("x^2+2*x+1"), 1e-9));
        assertFalse(Utils.trueCompare(parser.parse("x"), parser.parse("-x"), 1e-9));
        assertTrue(Utils.isConstant(parser.parse("sin(x)^2+cos(x)^2")));
        assertFalse(Utils.isConstant(parser.parse("x")));

        Variable a = new Variable();
        Vector<Variable> vars = new Vector<Variable>();
        vars.add(a);
        parser.addVariable("a", a);
        // With the parameter list given, the two forms must agree for the values of a tried as
        // well as of x.
        assertTrue(Utils.Compare(parser.parse("a*(x+1)"), parser.parse("a*x+a"), 1e-6, vars));
        assertFalse(Utils.Compare(parser.parse("a*x"), parser.parse("x"), 1e-6, vars));
    }

    @Test
    public void divisionByZeroThroughTheWrapper() throws Incorrect {
        Func f = new Parser().parse("1/(x-1)");
        assertFalse(f.isDefinedAt(1));
        // At x = 1 the divisor is 0: the function reports itself undefined there, and its value is
        // infinite.
        assertTrue(Double.isInfinite(f.getValue(1)));
        assertEquals(0.5, f.getValue(3), 0);
        assertTrue(f.isDefinedAt(3));
    }
}
