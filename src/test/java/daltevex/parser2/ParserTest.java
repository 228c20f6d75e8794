package daltevex.parser2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import daltevex.funcs2.Func;

public class ParserTest {

    @Test
    public void parsesVariableFunctionsAndBrackets() throws Incorrect {
        Func f = new Parser().parse("2*(sin(x)+1)^2 - x/4");
        double x = 0.7;
        assertEquals(2 * Math.pow(Math.sin(x) + 1, 2) - x / 4, f.getValue(x), 1e-12);
    }

    @Test(expected = Incorrect.class)
    public void unknownWordIsIncorrect() throws Incorrect {
        new Parser().parse("foo(x)+1");
    }
}
