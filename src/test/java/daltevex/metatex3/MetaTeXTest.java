/*
 * Tests the formula parser, which builds blocks from markup, sizes them and renders images, using
 * metric tables that skins supply. parser() checks that SimConfig.factory is set and then builds a
 * Parser from a named table through SkinLoader. Most tests compare block sizes between two inputs
 * rather than exact pixels, and the rest check layout coordinates, cloning, the default resources
 * and parse errors.
 */
package daltevex.metatex3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;

import daltevex.controls.SkinLoader;
import daltevex.objava3.SimConfig;

public class MetaTeXTest {

    /** A parser with the skin's table for the style, as SimMetaTeXBlock makes it. */
    private static Parser parser(String table) {
        // A null factory fails here with an assertion, before SkinLoader is called.
        assertNotNull(SimConfig.factory);
        return new Parser(SkinLoader.getMetaProperties(table), null);
    }

    @Test
    public void everyStringOfBothSimulationsParsesSizesAndPaints() throws ParseException {
        List<String> strings = new ArrayList<String>();
        for (String bundle : new String[] {"daltevex.ap.elfield.Resources", "daltevex.ap.capacity.Resources"}) {
            ResourceBundle res = ResourceBundle.getBundle(bundle);
            for (String key : Collections.list(res.getKeys())) {
                // begin and end are not parsed alone; they are used only wrapped around fPost
                // below.
                if (!key.equals("begin") && !key.equals("end")) {
                    strings.add(res.getString(key));
                }
            }
        }
        // the capacitor wraps most of its strings in these
        ResourceBundle capacity = ResourceBundle.getBundle("daltevex.ap.capacity.Resources");
        strings.add(capacity.getString("begin") + capacity.getString("fPost") + capacity.getString("end"));
        // Each collected string is parsed under each of the three tables, and every block must
        // have a positive size and yield an image.
        for (String table : new String[] {"texfont0.res", "texfont+1.res", "texfont+2.res"}) {
            Parser parser = parser(table);
            for (String s : strings) {
                Block block = parser.parse(s);
                Dimension size = block.getSize();
                assertTrue(s, size.width > 0 && size.height > 0);
                assertNotNull(parser.createBlockImage(block));
            }
        }
    }

    @Test
    public void scriptsWidenAndFractionsHeighten() throws ParseException {
        Parser parser = parser("texfont0.res");
        assertTrue(parser.parse("a_{1}").getSize().width > parser.parse("a").getSize().width);
        // The exponent is in double braces.
        assertTrue(parser.parse("10^{{5}}").getSize().height > parser.parse("10").getSize().height);
        assertTrue(parser.parse("\\frac{a}{b}").getSize().height > parser.parse("a").getSize().height);
        // The \; spacing must make the pair wider than the letters set side by side.
        assertTrue(parser.parse("a \\; b").getSize().width > parser.parse("ab").getSize().width);
    }

    @Test
    public void anIntegralsLowerLimitSitsUnderTheSignBesideATallOperand() throws ParseException {
        Block integral = parser("texfont0.res").parse("\\integral{S}{a}{b}{\\frac{\\frac{x}{y}}{\\frac{z}{w}}}{dx}");
        // The size is computed first and its result dropped, and coords are read only after that.
        integral.getSize();
        // The second child's top must sit at or below the first child's bottom, so the two cannot
        // overlap however tall the operand is.
        assertTrue(integral.coords[1].y >= integral.coords[0].y + integral.blocks[0].getHeight());
    }

    @Test
    public void aCloneHasChildrenOfItsOwn() throws ParseException {
        Block fraction = parser("texfont0.res").parse("\\frac{a}{b}");
        Block child = fraction.blocks[0];
        Block copy = (Block) fraction.clone();
        assertSame(child, fraction.blocks[0]);
        // The original keeps its own child, while the clone holds a different child object.
        assertNotSame(child, copy.blocks[0]);
    }

    @Test
    public void cyrillicLettersAndWindows1251SymbolsHaveMetrics() throws ParseException {
        Parser parser = parser("texfont0.res");
        // The extra width shows that the degree sign and the Cyrillic word are measured rather
        // than given zero width.
        assertTrue(parser.parse("\\plain{10°C}").getSize().width > parser.parse("\\plain{10C}").getSize().width);
        assertTrue(parser.parse("\\plain{E Поле}").getSize().width > parser.parse("\\plain{E}").getSize().width);
    }

    @Test
    public void readoutNumbersSitOnTheFormulasBaseline() throws ParseException {
        Parser parser = parser("texfont0.res");
        // a capital letter ends on the baseline
        Block letter = parser.parse("E");
        // For a capital letter, the shifted ascent equals the full height.
        assertEquals(letter.getHeight(), letter.getShiftedAscent());
        // CompositeTextBlock draws the number at the prefix's shifted ascent
        Block prefix = parser.parse(ResourceBundle.getBundle("daltevex.ap.elfield.Resources").getString("pre0"));
        // The prefix's shifted ascent is its ascent plus the letter's descent, the height at which
        // the number gets drawn.
        assertEquals(prefix.getAscent() + letter.getDescent(), prefix.getShiftedAscent());
    }

    @Test
    public void defaultResourcesLoadForTheGraphLibrary() throws ParseException {
        // A Parser built with no arguments uses the default resources.
        assertTrue(new Parser().parse("\\mu \\cdot x").getSize().width > 0);
        assertTrue(new daltevex.graphLib2.MetaTeXBlock("\\italic{q_{1}}").getWidth() > 0);
    }

    @Test(expected = ParseException.class)
    public void anUnknownTagIsAParseError() throws ParseException {
        // An unknown tag must raise ParseException.
        parser("texfont0.res").parse("\\nosuchsymbol");
    }
}
