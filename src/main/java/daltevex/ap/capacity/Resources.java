/*
 * Supplies the display strings as a ListResourceBundle key-value table; most values are text-block
 * markup, and begin and end open and close a white plain-text group.
 */
package daltevex.ap.capacity;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {
/**
 * Keys match lookups made through Data.res, such as "s =" and "fPost"; the postfixes carry the
 * 10^-8 or 10^-6 scale shown beside each value.
 */
static final Object[][] contents = {
	{ "begin", " \\plain {\\color {white} {" },
	{ "end", "}}" },
	{ "cbElLabel", "Equipotential lines" },
	{ "cbFlLabel", "Lines of force" },
	{ "cbFLabel", "Force" },
	{ "f", "\\over{rightarrow}{\\italic{\\bold{F}}}" },
	{ "q", "\\plain{\\color {white} {\\italic{q}}}" },
	{ "qShadow", "\\plain{\\color {black} {\\italic{q}}}" },
	{ "posQ", "\\plain{\\italic{+Q}}" },
	{ "negQ", "\\plain{\\italic{-Q}}" },
	{ "s =", "\\italic{\\sigma}\\: = \\, {\\frac{\\italic{Q}}{\\italic{A}}}\\, = " },
	{ "q =", "\\plain{\\italic{q}} \\; = " },
	{ "f =", "\\plain{\\italic{\\bold{F}}} \\, =" },
	{ "sPost", "\\cdot \\: 10^{  {-8}} \\,  {\\frac{C}{m^{  {2}}}}" },
	{ "qPost", "\\cdot \\: 10^{  {-8}} \\, C" },
	{ "fPost", "\\cdot \\: 10^{  {-6}} \\, N" },
	{ "nullPost", " \\, N" }
};
/**
 * Returns the shared static array itself.
 */
public Object[][] getContents() {
	return contents;
}
}
