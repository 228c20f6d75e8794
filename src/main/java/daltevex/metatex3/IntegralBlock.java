/*
 * Lays out block 0 with block 1 centered below it and block 2 centered above it, within the widest
 * of the three, then blocks 3 and 4 side by side on the shared baseline. setChildrenScale draws
 * blocks 1 and 2 one scale step smaller than the others.
 */
package daltevex.metatex3;

import java.util.Vector;

public class IntegralBlock extends Block {
	public boolean testArgs(Vector v) {
		if (v.size() != 5)
			return false;
		return true;
	}

	public IntegralBlock() {
		super(5);
	}

	public void sizeSelf() {
		for (int i = 0; i < 5; i++) {
			if (blocks[i] != null)
				blocks[i].getSize();
		}

		int[] ws = new int[5];
		int[] hs = new int[5];

		ws[0] = blocks[0].width;
		ws[1] = blocks[1].width;
		ws[2] = blocks[2].width;
		ws[3] = blocks[3].width;
		ws[4] = blocks[4].width;

		hs[0] = blocks[0].getHeight();
		hs[1] = blocks[1].getHeight();
		hs[2] = blocks[2].getHeight();
		hs[3] = blocks[3].getHeight();
		hs[4] = blocks[4].getHeight();

		int maxw = Math.max(Math.max(ws[0], ws[1]), ws[2]);
		width = maxw + ws[3] + ws[4];

		int upUpperHalf = blocks[0].getAscent() + blocks[2].getHeight();
		int upUpperHalf2 = blocks[3].getAscent();
		int upUpperHalf3 = blocks[4].getAscent();

		// The ascent is the largest of block 0's ascent plus block 2's height and the ascents of
		// blocks 3 and 4; the descent is built the same way from block 1 and the descents.
		ascent = Math.max(Math.max(upUpperHalf, upUpperHalf2), upUpperHalf3);

		int downDownerHalf = blocks[0].getDescent() + blocks[1].getHeight();
		int downDownerHalf2 = blocks[3].getDescent();
		int downDownerHalf3 = blocks[4].getDescent();

		descent = Math.max(Math.max(downDownerHalf, downDownerHalf2), downDownerHalf3);

		coords[0].x = (maxw - ws[0]) / 2;
		coords[0].y = ascent - blocks[0].getAscent();

		coords[2].x = (maxw - ws[2]) / 2;
		// Block 2's top sits its own height above block 0's top, e.g. ascent 20, block 0 ascent 12
		// and height 6 give y 2.
		coords[2].y = ascent - blocks[0].getAscent() - hs[2];

		coords[1].x = (maxw - ws[1]) / 2;
		// The lower limit sits right under the sign.
		coords[1].y = coords[0].y + hs[0];

		// Block 3 starts right after the widest of the three stacked blocks, the same value as
		// maxw.
		coords[3].x = Math.max(Math.max(ws[0], ws[1]), ws[2]);
		coords[3].y = ascent - blocks[3].getAscent();

		coords[4].x = coords[3].x + ws[3];
		coords[4].y = ascent - blocks[4].getAscent();

	}

	public int getArgType(int i) {
		return i > -1 && i < 6 ? 1 : -1;
	}

	protected void setChildrenScale(int rscale) {
		blocks[0].setScale(rscale);
		blocks[3].setScale(rscale);
		blocks[4].setScale(rscale);
		blocks[2].setScale(rscale - 1);
		blocks[1].setScale(rscale - 1);
	}

}
