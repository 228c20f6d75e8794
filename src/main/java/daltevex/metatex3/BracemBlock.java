/*
 * Lays out one child block between a left and a right delimiter, each picked by one character of a
 * string argument. setArgs records the child and the two characters, sizeSelf sets the width,
 * ascent, descent, child offset and smallChild flag, and paintSelf draws from those values, so
 * sizeSelf must run before paintSelf. A text child inside '(' and ')' goes through a three-block
 * group of text parentheses, and every other case strokes each delimiter with drawBrace at the
 * width given by braceWidth.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class BracemBlock extends Block {

	private static int BRACE_WIDTH = 8;
	
	private char lbrace;
	private char rbrace;
	private int lwidth;
	private int rwidth;
	/**
	 * True when the child is under 6 pixels wide; it keeps parentheses 2 pixels wider and drops
	 * their horizontal shifts.
	 */
	private boolean smallChild;

	private TextBlock lBraceBlock;
	private TextBlock rBraceBlock;
	private Block group;
	
	public char getRBrace() {
		return rbrace;
	}
	
	public boolean testArgs(Vector args) {
	  if (args.size() != 2) {
	    return false;
	  }
	  return true;
	}
	
	private void drawBrace(Graphics g, char c, int x, int y, int w, int h) {
	  MetaTexGraphics gc = new MetaTexGraphics(g);

	  // Drawing below is relative to (x, y); the closing translate restores g's origin for later
	  // drawing.
	  g.translate(x, y);

	  if (c == '(') {
	    int A = smallChild ? 0 : 1;
	    int Z = 2*BRACE_WIDTH;

	    gc.drawQuaver(2, A, 0, Z);
	    g.drawLine(1+A, gc.getQuaverHeight(), 1+A, h-gc.getQuaverHeight());
	    gc.drawQuaver(3, A, h-gc.getQuaverHeight(), Z);
	  } else if (c == ')') {
		int A = smallChild ? 0 : -3;
		int Z = 2*BRACE_WIDTH;

	    gc.drawQuaver(1, 2+A, 0, Z);
	    g.drawLine(A+gc.getQuaverWidth(), gc.getQuaverHeight(), A+gc.getQuaverWidth(), h-gc.getQuaverHeight());
	    gc.drawQuaver(4, 2+A, h-gc.getQuaverHeight(), Z);

	  } else if ((c == '{') || (c == '}')) {
	    // Curly braces use quarter pieces of size 4 joined by two vertical lines; with h 40 these
	    // lines run from y 4 to 16 and from 24 to 35.
	    int Z = BRACE_WIDTH/2;

	    if (c == '{') {
		  gc.drawQuater(2, 2*Z-1, Z, Z);
		  gc.drawQuater(4, 1, h/2-Z+1, Z);
		  gc.drawQuater(1, 1, h/2+Z-1, Z);
		  gc.drawQuater(3, 2*Z-1, h-Z, Z);
		  
	    } else {
		  gc.drawQuater(1, 1, Z, Z);
		  gc.drawQuater(3, 2*Z-1, h/2-Z+1, Z);
		  gc.drawQuater(2, 2*Z-1, h/2+Z-1, Z);
		  gc.drawQuater(4, 1, h-Z-1, Z);
	    }

	    g.drawLine(Z, Z, Z,   h/2-Z);
	    g.drawLine(Z, h-Z-1, Z, h/2+Z);

	  } else if ((c == '[') || (c == ']')) {
		  if (c == '[') {
		    g.drawLine(1,   1,   w/2, 1);
		    g.drawLine(1,   h-2, w/2, h-2);
		    g.drawLine(1,   1,   1,   h-2);
		  }
		  if (c == ']') {
		    g.drawLine(w-2, 1,   w/2, 1);
		    g.drawLine(w-2, h-2, w/2, h-2);
		    g.drawLine(w-2, 1,   w-2, h-2);
		  }

	  } else if (c == '|') {
	    g.drawLine(1, 0, 1, h);

	  } else if ((c == 'c') || (c == 'C') || (c == 'f') || (c == 'F')) {
	    // ceiling/floor: vertical stroke on the left or right, horizontal stroke on top or bottom
	    int lineX = Character.isLowerCase(c) ? w-2 : 1;
	    // 'C' strokes at x 1 and y 1, while 'f' strokes at x w-2 and y h-2.
	    int lineY = Character.toLowerCase(c) == 'f' ? h-2 : 1;

	    g.drawLine(lineX,   1, lineX,   h-2);
	    g.drawLine(1,   lineY, w-2, lineY  );
	  }
	  g.translate(-x, -y);
	}
	
	public BracemBlock() {
		super(1);
	}
	
	public void setArgs(Vector args) {
		blocks[0] = (Block) args.elementAt(1);
		String s = (String) args.elementAt(0);
		// A missing character becomes ' ', which draws nothing but takes 1 pixel.
		lbrace = (s.length() < 1) ? ' ' : s.charAt(0);
		rbrace = (s.length() < 2) ? ' ' : s.charAt(1);
		
	}
	
	public void sizeSelf() {
		smallChild = blocks[0].width < 6;

		if (blocks[0].isText() && (lbrace == '(') && (rbrace == ')')) {
			try {
				lBraceBlock = new TextBlock(props, '(');
				rBraceBlock = new TextBlock(props, ')');
					
				group = new Block(3);
				Vector<Block> args = new Vector<Block>();
				args.addElement(lBraceBlock);
				args.addElement(blocks[0]);
				args.addElement(rBraceBlock);
				
				group.setArgs(args);
				group.setProperties(props);
				group.setScale(scale);
				group.getSize();

				width = group.getWidth();
				ascent = group.ascent;
				descent = group.descent;
				
				coords[0].x = group.coords[1].x;
				coords[0].y = group.coords[1].y;
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		// This keeps the height symmetric about the baseline: ascent 10 and descent 4 give 20, so
		// ascent and descent both become 10 and the child sits at y 0.
		int MainHeight = Math.max(blocks[0].ascent, blocks[0].descent) * 2;

		lwidth = braceWidth(lbrace, MainHeight);
		rwidth = braceWidth(rbrace, MainHeight);

		width = blocks[0].width + lwidth + rwidth;

		ascent = MainHeight / 2;
		descent = MainHeight - ascent;

		coords[0].x = lwidth;
		coords[0].y = ascent - blocks[0].ascent;
	}
	
	public int getArgType(int i) {
		if (i == 0)  return 0;
		if (i == 1) return 1;
		return -1;
	}

	public void paintSelf (Graphics g) {
		if(blocks[0].isText() && (lbrace == '(') && (rbrace == ')')) {
			group.paint(g);
			return;
		}

		int lx =        0;
		// With lwidth 8 and a 20 pixel child, the right delimiter starts at x 28.
		int rx =        0 + lwidth + blocks[0].width;
		int   y = ascent - getHeight()/2;

		drawBrace(g, lbrace, lx, y, lwidth, getHeight());
		drawBrace(g, rbrace, rx, y, rwidth, getHeight());
	}

	private int braceWidth(char c, int maxHeight) {
		if ((c == '(') || (c == ')')) {
			return BRACE_WIDTH - (smallChild ? 0 : 2);
		}
		if ((c == '[') || (c == ']')) return BRACE_WIDTH;
		if ((c == '{') || (c == '}')) return BRACE_WIDTH;
		// A height of 20 gives 4 pixels.
		if ((c == 'c') || (c == 'f')) return (int) (maxHeight*0.2);
		if ((c == 'C') || (c == 'F')) return (int) (maxHeight*0.2);
		if  (c == '|')                return 3;
		if  (c == ' ')                return 1;
		return 0;
	}

public char getLBrace() {
	return lbrace;
}
}
