/*
 * Holds one table cell: a cell named "cell" takes an alignment letter and one child, while a cell
 * built with a type code carries line orientation and line style in its high and low four bits.
 */
package daltevex.metatex3;

import java.util.Vector;

public class CellBlock extends Block {

	public static int ENDROW = 0;
	public static int VERTICAL = 16;
	public static int HORIZONTAL = 32;
	public static int SOLID = 0;
	public static int DASHED = 1; 
	
	int type;
	int row;
	int col;
	public static int CENTER = 0;
	public static int LEFT = 1;
	public static int RIGHT = 2;
	
	private int align;

	public boolean testArgs(Vector args) {
		if("cell".equals(name)) {
			if (args.size() != 2) {
			    return false;
			  }
			  return true;
		}
	  return true;
	}
	
	public CellBlock() {
		name = "cell";
	}
	
	public CellBlock(int type) {
		super();
		this.type = type;
	}
	
	public void setArgs(Vector args) {
		if("cell".equals(name)) {
			String s = (String)args.elementAt(0);
			// An empty string gives LEFT; a letter other than 'l', 'c' or 'r' keeps the current
			// value, which starts as 0, CENTER.
			if(s.length() == 0 || s.charAt(0) == 'l') {
				align = LEFT;
			} else if(s.charAt(0) == 'c') {
				align = CENTER;
			} else if(s.charAt(0) == 'r') {
				align = RIGHT;
			}
			args.removeElementAt(0);
			allocate(1);
		}
		super.setArgs(args);
	}
	
	/**
	 * For example VERTICAL | DASHED is 17, giving style 1 and orientation 16.
	 */
	public int getLineStyle() {
		return type & 0xf;
	}
	
	public int getAlign() {
		return align;
	}

	public int getArgType(int i) {
		if (i == 0)  return 0;
		else if (i == 1)  return 1;
		else return -1;

	}

	public int getType() {
		return type;
	}

	public int getLineOrientation() {
		return type & 0xf0;
	}
}
