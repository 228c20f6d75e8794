/*
 * Stacks block 0 with block 2 centered above and block 1 centered below, in the width of the
 * widest. Blocks 1 and 2 are one scale step smaller, and the baseline stays block 0's.
 */
package daltevex.metatex3;

import java.util.Vector;

public class LimitsBlock extends Block {
	public boolean testArgs(Vector v) {
		if (v.size() != 3) {
			return false;
		}
		return true;
	}

	public LimitsBlock() {
		super(3);
	}

	public void sizeSelf() {
		width = Math.max(blocks[0].width, Math.max(blocks[1].width,
				blocks[2].width));
		// For example, block 0 with ascent 8 and descent 3, a top block 5 high and a bottom block
		// 4 high give ascent 13 and descent 7, with block 0 at y 5 and the bottom block at y 16.
		ascent = blocks[0].ascent + blocks[2].getHeight();
		descent = blocks[0].descent + blocks[1].getHeight();
		coords[0].x = (width - blocks[0].width) / 2;
		coords[0].y = blocks[2].getHeight();
		coords[1].x = (width - blocks[1].width) / 2;
		coords[1].y = blocks[2].getHeight() + blocks[0].getHeight();
		coords[2].x = (width - blocks[2].width) / 2;
		coords[2].y = 0;
	}

	public int getArgType(int i) {
		return i < 3 ? 1 : -1;
	}

	protected void setChildrenScale(int rscale) {
		blocks[0].setScale(rscale);
		blocks[1].setScale(rscale - 1);
		blocks[2].setScale(rscale - 1);
	}

}
