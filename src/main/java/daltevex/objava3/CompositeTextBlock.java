/*
 * Draws one line made of a prefix block, a text string and a postfix block, side by side with a
 * fixed gap and on one shared baseline. The prefix and postfix come from overridable factory
 * methods and are hidden, and drawContent draws them itself. paint sets this block's own font and
 * color for drawing and restores the caller's afterwards. getWidth and getHeight report the
 * combined size, and stringWidth scales measured widths when IComponent.isMacOS9 is set.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

import daltevex.controls.IComponent;

public class CompositeTextBlock extends TextRegion {
    /**
     * Moves the origin with relative translations so that each part draws from its own top or from
     * the baseline. With ascents 10 and 14, y is 14: the prefix is drawn 4 pixels down, the text
     * sits on baseline 14 and the postfix starts at the top. The last translate puts the origin
     * back where it started only if getWidth equals the widths stepped over here.
     */
    public void drawContent(Graphics g) {
        int y = Math.max(prefix.getAscent(), postfix.getAscent());
        g.translate(0, y - prefix.getAscent());
        prefix.drawContent(g);
        g.translate(prefix.getWidth() + space, prefix.getAscent());
        g.setFont(getFont());
        int textWidth = 0;
        // Null or empty text takes no width, so the two gaps sit side by side.
        if (getString() != null && getString().length() > 0) {
            g.drawString(getString(), 0, 0);
            textWidth = stringWidth(getString(), g.getFontMetrics());
        }
        g.translate(textWidth + space, -postfix.getAscent());
        postfix.drawContent(g);
        g.translate(postfix.getWidth() - getWidth(), postfix.getAscent() - y);
    }

    public CompositeTextBlock(SimObject parent, Point refPoint, String prefixText,
			String text, String postfixText) {
		this(parent, refPoint, prefixText, text, postfixText, 0);
    }
    public CompositeTextBlock(SimObject parent, Point refPoint, String prefixText,
			String text, String postfixText, int alignFlags) {
		this(parent, refPoint, prefixText, text, postfixText, 0, alignFlags);
    }
    public CompositeTextBlock(SimObject parent, Point refPoint, String prefixText, String text, String postfixText, int fontStyle, int alignFlags) {
        super(parent, refPoint, text, alignFlags);
        prefix = createPrefix(prefixText, fontStyle);
        prefix.setVisible(false);
        postfix = createPostfix(postfixText, fontStyle);
        postfix.setVisible(false);
        setString(text);
        setColor(SimConfig.OUTPUT_FONT_COLOR);
        setFont(SimConfig.OUTPUT_FONT);
    }
    public void setColor(Color c) {
		color = c;
    }
    public void paint(Graphics g) {
        Font f = g.getFont();
        Color c = g.getColor();
        g.setFont(getFont());
        g.setColor(getColor());
        super.paint(g);
        g.setFont(f);
        g.setColor(c);
    }
    public Color getColor() {
		return color;
    }
    public void setFont(Font f) {
		font = f;
    }
    public Font getFont() {
		return font;
    }
    public void setPostfix(String s) {
		postfix.setString(s);
    }
    /**
     * A width of 100 becomes 75 when the mrj.version property is 2.2 and 94 for any other version;
     * when the flag is off, the width is returned unchanged.
     */
    protected int stringWidth(String s, FontMetrics fm) {
		int width = fm.stringWidth(s);
		// width correction depends on the MRJ version
		if (IComponent.isMacOS9) {
			String version = System.getProperty("mrj.version");
			if ("2.2".equals(version)) {
				width = (int) (0.75D * width);
			} else {
				width = (int) (0.94D * width);
			}
		}
		return width;
    }
    public void setPrefix(String s) {
		prefix.setString(s);
    }
    protected SimMetaTeXBlock createPostfix(String s, int fontStyle) {
		return new SimMetaTeXBlock(getParent(), new Point(), s, fontStyle, 0);
    }
    public int getHeight() {
		return Math.max(Toolkit.getDefaultToolkit().getFontMetrics(getFont()).getHeight(), Math.max(prefix.getHeight(), postfix.getHeight()));
    }
    public int getWidth() {
		// This adds the same parts that drawContent steps over: prefix, gap, text, gap, postfix; a
		// null text is as wide as an empty one.
		return prefix.getWidth() + (getString() == null ? 0 : stringWidth(getString(), Toolkit.getDefaultToolkit().getFontMetrics(getFont()))) + postfix.getWidth() + 2 * space;
    }
    protected SimMetaTeXBlock createPrefix(String s, int fontStyle) {
		return new SimMetaTeXBlock(getParent(), new Point(), s, fontStyle, 0);
    }

    /**
     * Gap in pixels after the prefix and after the text, set to 3 by the initializer below.
     */
    int space;
    SimMetaTeXBlock prefix;
    SimMetaTeXBlock postfix;
    private Font font;
    private Color color;
    {
        space = 3;
    }
}
