package daltevex.metatex3;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A leaf block: one character, one named symbol, or an empty spacer. Its size comes from the font
 * metrics: [0] width, [1] height, [2] ascent over the formula's reference line (the math axis,
 * where FracBlock draws its bar), [3] left and [4] right space; [5] and [6] are not read.
 */
public class TextBlock extends Block {

    private String text;
    private boolean symbol;
    private double spacer;

    /**
     * A spacer, as wide as the given part of the font's "x".
     */
    public TextBlock(double spacer) {
	this.spacer = spacer;
	ltext = rtext = true;
    }

    public TextBlock(MetaTexProperties props, double spacer) {
	this(spacer);
	setProperties(props);
    }

    public TextBlock(MetaTexProperties props, char c) {
	this(props, 0.0);
	text = String.valueOf(c);
    }

    /**
     * A symbol named by a tag, such as "mu" for \mu.
     */
    public TextBlock(MetaTexProperties props, String symbol) {
	this(props, 0.0);
	text = symbol;
	this.symbol = true;
    }

    public boolean isText() {
	return true;
    }

    private int[] getMetric() {
	MetaTexFont font = getFont();
	if (!symbol)
	    return FontCache.getCharMetric(font, text);
	int[] metric = FontCache.getSymbolMetric(font, text);
	// A symbol missing from the symbol table falls back to the extra table. paintSelf picks its
	// image the same way, so the size and the glyph match.
	return metric != null ? metric : FontCache.getExtraMetric(font, text);
    }

    protected void sizeSelf() {
	if (text == null) {
	    // The spacer's part of the space metric's width, rounded. For example 0.5 of a 10 px width
	    // gives 5.
	    width = (int) Math.round(spacer * getFont().getSpaceMetric()[0]);
	    ascent = descent = 0;
	    return;
	}
	int[] metric = getMetric();
	width = metric[0];
	ascent = metric[2];
	// The descent is the height below the reference line: height 14 with ascent 10 gives 4.
	descent = metric[1] - metric[2];
    }

    protected void setSpaces() {
	int[] metric = text == null ? null : getMetric();
	lspace = metric == null ? 0 : metric[3];
	rspace = metric == null ? 0 : metric[4];
    }

    protected void paintSelf(Graphics g) {
	// Spacers and blocks with no area paint nothing.
	if (text == null || width <= 0 || getHeight() <= 0)
	    return;
	MetaTexFont font = getFont();
	Image glyph;
	if (!symbol)
	    glyph = FontCache.getCharImage(font, text);
	else if (FontCache.getSymbolMetric(font, text) != null)
	    glyph = FontCache.getSymbolImage(font, text);
	else
	    glyph = FontCache.getExtraImage(font, text);
	// The glyph is filtered to the block's size using the background and the current colour.
	g.drawImage(Parser.filterImage(glyph, width, getHeight(), getBackground(), g.getColor()), 0, 0, null);
    }
}
