/*
 * Lays out its children as a grid. Blocks that are CellBlocks not named "cell" serve as markers,
 * and an ENDROW marker ends the current row; every other child fills the next column. sizeSelf
 * indexes each cell by "row-col", sets each row's height from its tallest cell, stacks the rows
 * and places each column after the previous column's widest cell. It then aligns cells inside
 * their column and centres the whole table on the baseline. setArgs resizes the child arrays to
 * the argument count before the base class copies the children in.
 */
package daltevex.metatex3;

import java.util.Hashtable;
import java.util.Vector;

public class ArrayBlock extends Block implements TagParser {
    /**
     * Only tags ending in "endrow" are accepted by parseTag; any other tag throws
     * IllegalArgumentException.
     */
    static private String[] handledTags = new String[] {"endrow"};
    private static final int vspace = 1;
    private static final int hspace = 1;
    private static final int DASH = 3;
    private int wcell;

    public boolean testArgs(Vector args) {
	if (args.size() <= 0) return false;
	return true;
    }

    public Block parseTag(String tag) {
	if (tag.endsWith("endrow")) {
	    int type = CellBlock.ENDROW;
	    return new CellBlock(type);
	} else {
	    throw new IllegalArgumentException(tag + " is not "+
                                               "supported by " + getClass().getName());
	}
    }

    public void setArgs(Vector args) {
	allocate(args.size());
	super.setArgs(args);
    }

    public void sizeSelf() {
	Hashtable index = new Hashtable(); // "row-col" -> cell block #
	Hashtable heights = new Hashtable(); // row -> height 
	int i, j;
	int col = 0;
	int row = 0;
	int maxNg = 0;
	int height = 0;
	wcell = 0;
	//вычисляем row,col каждой ячейки
	for (j=0; j<blocks.length; j++) {
	    if (blocks[j] instanceof CellBlock &&
		!("cell".equals(blocks[j].getName()))) {
		CellBlock cell = (CellBlock) blocks[j];
		// An empty row (an ENDROW right after another or at the start) does not advance the row
		// because col is still 0.
		if (cell.type == CellBlock.ENDROW) {
		    if (maxNg < col) maxNg = col;
		    if (col > 0) {
			row++;
			col = 0;
		    }
		} else {
		    cell.col = col;
		    cell.row = row;
		}
	    } else {
		// Example: a, b, ENDROW, c gives a at "0-0", b at "0-1" and c at "1-0".
		index.put(""+row+"-"+col, new Integer(j));
		col++;
	    }
	}
	// A last row with no closing ENDROW still counts; in the example rows=2 and maxNg=2.
	int rows = row + ((col > 0) ? 1 : 0);
	if (maxNg < col) maxNg = col;
	for (i=0; i<rows; i++) { //строка
	    int mH = 0;
	    for (j=0; j<maxNg; j++) {//колонка
		Integer k = (Integer) index.get(""+i+"-"+j);
		if (k != null) {
		    int n = k.intValue();
		    mH = Math.max(blocks[n].getHeight(), mH);
		}
	    }
	    // Each row is its tallest cell plus vspace above and below.
	    mH += 2*vspace;
	    heights.put(new Integer(i), new Integer(mH));
	    height += mH;
	}
	wcell += 2*hspace;
	width = wcell*maxNg + maxNg + 1;
	// Half of the height goes above the baseline, so the table is centred vertically.
	ascent = height/2;
	descent = height - ascent;

	int n;
	int currY;
	// Row tops start 1 pixel down and advance by each row's height.
	currY = 1;
	for (i=0; i<rows; i++) {
	    for (j=0; j<maxNg; j++) {
		Integer k = (Integer) index.get(""+i+"-"+j);
		if (k != null) {
		    n = k.intValue();
		    coords[n].y = currY;
		}
	    }
	    if (i != rows)
		currY += ((Integer) heights.get(new Integer(i))).intValue();
	}
	int currX = 1;
	// Each column starts after the previous column's widest cell plus a 5*hspace gap; widths 4 and
	// 6 put column 0 at x=1 and column 1 at x=10.
	int maxW = getColumnWidth(0, rows, index);
	// first column
	for (i=0; i<rows; i++) {
	    Integer k = (Integer) index.get(""+i+"-"+0);
	    if (k != null) {
		n = k.intValue();
		coords[n].x = currX;
	    }
	}
	for (j=1; j<maxNg; j++) {
	    currX += maxW+5*hspace;
	    for (i=0; i<rows; i++) {
		Integer k = (Integer) index.get(""+i+"-"+j);
		if (k != null) {
		    n = k.intValue();
		    coords[n].x = currX;
		}
	    }
	    maxW = getColumnWidth(j, rows, index);
	}
	// Cells are centred in their column unless a CellBlock asks for LEFT or RIGHT; a block 2 wide
	// in a column 6 wide is shifted by 2.
	for (j=0; j<maxNg; j++) {
	    int cfw = getColumnWidth(j, rows, index);
	    for (i=0; i<rows; i++) {
		Integer k = (Integer) index.get(""+i+"-"+j);
		if (k != null) {
		    n = k.intValue();
		    int cX = (cfw-blocks[n].width)/2;
		    if (blocks[n] instanceof CellBlock) {
			CellBlock cell = (CellBlock) blocks[n];
			if (cell.getAlign() == CellBlock.LEFT)
			    cX = 0;
			else  if (cell.getAlign() == CellBlock.RIGHT)
			    cX = cfw - blocks[n].width;
		    }
		    coords[n].x += cX;
		}
	    }
	}
	int w = 0;
	for (i=0; i<maxNg; i++) {
	    w += getColumnWidth(i, rows, index);
	}
	// Total width is the column widths plus the gaps plus 1; widths 4 and 6 give 16.
	width = w + 5*hspace*(maxNg-1) + 1;
    }

	public int getArgType(int i) {
		return BLOCK;
	}

    /**
     * Widest cell in the given column over all rows, or 0 if the column has none.
     */
    private int getColumnWidth(int col, int rows, Hashtable index) {
	int maxW = 0;
	for (int i=0; i<rows; i++) {
	    Integer n = (Integer) index.get(""+i+"-"+col);
	    if (n != null) {
		int k = n.intValue();
		if (blocks[k].width > maxW)
		    maxW = blocks[k].width;
	    }
	}
	return maxW;
    }

    public String[] getHandledTags() {
	return handledTags;
    }
}
