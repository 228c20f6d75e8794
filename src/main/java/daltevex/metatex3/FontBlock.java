/*
 * Wraps one child block to change how it is drawn: a font style passed down to the child, an
 * optional color set around painting, or a rule for underline and overline. As a TagParser it also
 * turns punctuation tags into spacing TextBlocks. parseTag builds the instance and names it after
 * the tag, and getName then drives sizing and painting. Whether color is null decides the argument
 * layout: null means one block argument, otherwise a color string followed by a block.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import daltevex.objava3.SimConfig;

public class FontBlock extends Block implements TagParser {

	private Color color;

	protected void setSpaces() {
		lspace = blocks[0].lspace;
		rspace = blocks[0].rspace;
		ltext = blocks[0].ltext;
		rtext = blocks[0].rtext;
	}

	public boolean testArgs(Vector v) {
		// A style-only block expects just the wrapped block; a color block expects the color name
		// first.
		int argnum = (color == null ? 1 : 2);
		if (v.size() != argnum)
			return false;
		return true;
	}

	public void setFontStyle(int style) {
		// A block named "plain" does not take a style through this call, so the style 0 set when
		// parseTag built it stays in force.
		if (getName().equals("plain"))
			return;
		super.setFontStyle(style);
		
	}
	
	public void setArgs(Vector v) {
		// The child is always the last argument: index 0 without color, index 1 with it.
		blocks[0] = (Block) v.elementAt(color == null ? 0 : 1);
		if (color == null) {
			// Style-only blocks push their own style into the child at once and have no color to
			// parse.
			blocks[0].setFontStyle(style);
			return;
		}
		try {
			String s = (String) v.elementAt(0);
			if ("white".equalsIgnoreCase(s)) {
				color = Color.white;
			} else if ("lightgray".equalsIgnoreCase(s)) {
				color = Color.lightGray;
			} else if ("gray".equalsIgnoreCase(s)) {
				color = Color.gray;
			} else if ("darkgray".equalsIgnoreCase(s)) {
				color = Color.darkGray;
			} else if ("black".equalsIgnoreCase(s)) {
				color = Color.black;
			} else if ("red".equalsIgnoreCase(s)) {
				color = Color.red;
			} else if ("pink".equalsIgnoreCase(s)) {
				color = Color.pink;
			} else if ("orange".equalsIgnoreCase(s)) {
				color = Color.orange;
			} else if ("yellow".equalsIgnoreCase(s)) {
				color = Color.yellow;
			} else if ("green".equalsIgnoreCase(s)) {
				color = Color.green;
			} else if ("magenta".equalsIgnoreCase(s)) {
				color = Color.magenta;
			} else if ("cyan".equalsIgnoreCase(s)) {
				color = Color.cyan;
			} else if ("blue".equalsIgnoreCase(s)) {
				color = Color.blue;
			} else {
				// Any other name is read as hex RGB, e.g. "ff0000" becomes "#ff0000", pure red; an
				// unparsable value throws NumberFormatException, which is swallowed, so color
				// keeps the value it had before.
				color = Color.decode("#" + s);
			}
		} catch (NumberFormatException nfe) {
		}
	}

	public void sizeSelf() {
		width = blocks[0].width;
		ascent = blocks[0].ascent;
		descent = blocks[0].descent;
		// Underline adds 2 pixels below for the rule drawn in paintSelf; overline adds 2 above and
		// moves the child down 2 so the rule at y 1 clears it.
		if ("underline".equals(getName())) {
			descent += 2;
		} else if ("overline".equals(getName())) {
			ascent += 2;
			coords[0].y = 2;
		}
	}

	public int getArgType(int i) {
		if (color == null) {
			// Type codes: 1 for a block argument, 0 for the color string, -1 past the last
			// argument.
			return i < 1 ? 1 : -1;
		} else {
			if (i == 0) {
				return 0;
			} else if (i == 1) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	public boolean isText() {
		return blocks[0].isText();
	}

	public FontBlock(Color color) {
		super(1);
		this.color = color;
	}

	public void paint(Graphics g) {
		Color prev = g.getColor();

		if (color != null) {
			g.setColor(color);
		}
		super.paint(g);
		// The caller's color is restored so that later drawing is not tinted.
		g.setColor(prev);
	}

	public FontBlock() {
		this(SimConfig.OUTPUT_FONT_COLOR);
	}

	public FontBlock(int style) {
		// Passing null color is what makes this block take one argument instead of two.
		this(null);
		this.style = style;
	}
	
	public java.awt.Color getColor() {
	return color;
	}

	private static String[] HANDLED_TAGS = { ";", ":", ",", "!",
				"italic", "bold", "plain", "underline", "overline", "color" };

	public Block parseTag(String tagname) {
        Block result = null;
        if (tagname.equals("!")) {
            // Spacing tags return at once with the given number and, unlike the font tags, get no
            // name.
            return new TextBlock(-0.3);
        } else if (tagname.equals(",")) {
            return new TextBlock(0.2);
        } else if (tagname.equals(":")) {
            return new TextBlock(0.5);
        } else if (tagname.equals(";")) {
            return new TextBlock(1.0);
        } else if (tagname.equals("plain")) {
            result = new FontBlock(0);
        } else if (tagname.equals("bold")) {
            result = new FontBlock(1);
        } else if (tagname.equals("italic")) {
            result = new FontBlock(2);
        } else if (tagname.equals("underline")) {
            result = new FontBlock(UNDERLINE);
        } else if (tagname.equals("overline")) {
            result = new FontBlock(OVERLINE);
        } else if (tagname.equals("color")) {
            result = new FontBlock();
        } else {
            return null;
        }
        result.setName(tagname);
        return result;
	}

	public String[] getHandledTags() {
		return HANDLED_TAGS;
	}

	/**
	 * Style values that parseTag passes for underline and overline, in the same place as 0, 1 and
	 * 2 for plain, bold and italic.
	 */
	public static final int UNDERLINE = 4;
	public static final int OVERLINE = 8;

    public void paintSelf(Graphics g) {
        if ("underline".equals(getName())) {
            // The rule is on the last pixel row, inside the 2 pixels sizeSelf added to descent.
            g.drawLine(0, getHeight() - 1, width - 1, getHeight() - 1);
        } else
        if ("overline".equals(getName())) {
            g.drawLine(0,1,width - 1, 1);
        }
    }

}
