/*
 * Stacks its child blocks top to bottom, with the baseline at half the total height, after a
 * leading alignment string whose first letter 'l', 'c' or 'r' sets where each child sits within
 * the widest child's width; other letters leave the LEFT default.
 */
package daltevex.metatex3;

import java.util.Vector;

public class ColumnBlock extends Block {

	public static int LEFT = 0;
	public static int CENTER = 1;
	public static int RIGHT = 2;
	private int align = LEFT;

	public boolean testArgs(Vector args) {
		if (args.size() > 1) {
			return true;
		} else {
			return false;
		}
	}

	public void setArgs(Vector args) {
		String s = (String) args.elementAt(0);
		if(s.length() == 0 || s.charAt(0) == 'l') {
			align = LEFT;
		} else if(s.charAt(0) == 'c') {
			align = CENTER;
		} else if(s.charAt(0) == 'r') {
			align = RIGHT;
		}

		args.removeElementAt(0);
		allocate(args.size());

		super.setArgs(args);
	}

	public void sizeSelf() {
		width = 0;
		for (int i = 0; i < blocks.length; i++) {
			width = Math.max(width, blocks [i].width);
		}
		int h = 0;
		for(int i = 0; i < blocks.length; i++) {
			h += blocks[i].getHeight();

			ascent = Math.max(ascent, blocks[i].ascent);
			descent = Math.max(descent, blocks[i].descent);
		}
		ascent = h / 2;
		descent = h - ascent;		

		int y = 0;
		for (int i = 0; i < blocks.length; i++) {
			// align serves as a half-slack multiplier: in width 30 a 10 pixel child sits at x 0,
			// 10 or 20 for LEFT, CENTER or RIGHT.
			coords[i].x = align * (width - blocks[i].width) / 2;
			coords[i].y = y;

			y += blocks[i].getHeight();
		}
	}

	public int getAlign() {
		return align;
	}
	
	public int getArgType(int i) {
		if(i == 0) return 0;
		return 1;
	}

}
