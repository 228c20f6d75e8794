/*
 * Places a superscript and a subscript stacked beside a base block var, which sizeSelf reads but
 * blocks does not hold, so var must be set first. addUpper and addLower fill the slots in call
 * order and point the other role at the remaining slot, which keeps its empty Block if never
 * filled; calling addLower then addUpper gives lower 0 and upper 1.
 */
package daltevex.metatex3;

public class ScriptsBlock extends Block {

	// metric data
	private int idx;	// used only during init/construction, temp. var.
	protected Block var;
	private int lowerIdx;
	private int upperIdx;
	
	public ScriptsBlock() {
		super(2);
		blocks[0] = new Block();
		blocks[1] = new Block();
	}
	
	void addUpper(Block b) {
		blocks[idx] = b;
		upperIdx = idx++;
		lowerIdx = (upperIdx + 1) % 2;
	}

	void addLower(Block b) {
		blocks[idx] = b;
		lowerIdx = idx++;
		upperIdx = (lowerIdx + 1) % 2;
	}


	public int getUpperIndex() {
		return upperIdx;
	}

	public int getLowerIndex() {
		return lowerIdx;
	}

	public void sizeSelf() {
		//
		// Compute W component
		//
		width = Math.max(blocks[lowerIdx].width, blocks[upperIdx].width);

		// metric data
		int fsize = getFont().getSize(); 
		// The superscript is raised 0.38 of the font size, then raised further if needed so that
		// ascent plus var's descent covers the superscript height plus LINE_SPACE, and ascent
		// never drops below var's ascent; the subscript drops at least 0.45 of the font size and
		// does not overlap the superscript.
		int absUpShift = (int)(fsize*0.38);
		ascent = absUpShift + blocks[upperIdx].getAscent();
		final int LINE_SPACE = 3;	// should be in font 
		int minPrefAscent = blocks[upperIdx].getHeight() + LINE_SPACE;
		if (var.getDescent() < (minPrefAscent - ascent))
			ascent = minPrefAscent - var.getDescent();
		if (ascent < var.getAscent())
			ascent = var.getAscent();
		int upperShift = ascent - blocks[upperIdx].getAscent();
		coords[upperIdx].x = 0; 
		coords[upperIdx].y = 0;
		int absLowShift = Math.max((int)(fsize*0.45),
			 blocks[upperIdx].getDescent()+blocks[lowerIdx].getAscent()-upperShift+1);

		descent = absLowShift + blocks[lowerIdx].getDescent();
		if (descent < var.getDescent()) { 
			descent = var.getDescent();
			absLowShift = descent - blocks[lowerIdx].getDescent(); 
		}

		coords[lowerIdx].x = 0;
		coords[lowerIdx].y = ascent + absLowShift - blocks[lowerIdx].getAscent();

	}
		
	protected void setChildrenScale(int arg) {
		blocks[0].setScale(arg-1);
		blocks[1].setScale(arg-1);
	};
}
