/*
 * Places an upper index (block 0) and a lower index (block 1) to the left of a main block (block
 * 2). The indexes are right-aligned against the main block, 2 pixels from it, and drawn one scale
 * step smaller. Each index first overlaps the main block by a fixed share of its height. It is
 * then moved when that would bring it within lowerBL of the main baseline. The class also acts as
 * the TagParser for "leftindex".
 */
package daltevex.metatex3;

import java.util.Vector;

public class LeftindexBlock extends Block implements TagParser {

    private static String HANDLED_TAG = "leftindex";

    public String[] getHandledTags() {
        return new String[] { HANDLED_TAG };
    }

    public Block parseTag(String tagName) {
        if (tagName.equals(HANDLED_TAG)) {
            return new LeftindexBlock();
        } else {
            throw new IllegalArgumentException(tagName + " is not supported by " + getClass().getName());
        }
    }

    private static final double INDEX_ASCENT_RATIO = 0.5;
    private static final double INDEX_DESCENT_RATIO = 0.4;

	public boolean testArgs(Vector v) {
		if (v.size() != 3)
			return false;
		return true;
	}

	public LeftindexBlock() {
		super(3);
	}

	public void sizeSelf() {
		Block upper = blocks[0];
		Block lower = blocks[1];
		Block main = blocks[2];

		int xoff = Math.max(upper.width, lower.width);
		width = xoff + blocks[2].width + 2;

		double lowerAscentRatio=0.15;
		double upperAscentRatio= INDEX_ASCENT_RATIO;
		double upperDescentRatio= INDEX_DESCENT_RATIO;

		int upperHeight = blocks[0].getHeight();
		int lowerHeight = blocks[1].getHeight();
		int upperLeftAscent = (int) (upperAscentRatio * upperHeight);
		int upperLeftDescent = (int) ((1.0 - upperAscentRatio) * upperHeight);
		int lowerLeftNewDescent = (int) ((1.0 - upperDescentRatio) * lowerHeight);
		int lowerLeftNewAscent = (int) (upperDescentRatio * lowerHeight);
		// lowerBL, 15% of the main height, is the least gap kept between the main baseline and
		// each index.
		int lowerBL = (int) (main.getHeight() * lowerAscentRatio);
		// расчет ascent
		if(main.ascent-upperLeftDescent<lowerBL) {
			// The upper index is raised so that its bottom lands exactly lowerBL above the main
			// baseline.
			upperLeftAscent = upperHeight+lowerBL-main.ascent;
		}
		ascent = main.ascent + upperLeftAscent;
		// расчет descent
		if (ascent + main.descent - lowerLeftNewDescent < ascent
				+ lowerBL) {
			// Example: the main block has ascent 14 and descent 6, and the lower index is 10 high,
			// so lowerBL is 3. The index would overlap 6, putting its top on the baseline, so it
			// is pushed down to overlap 3 and hangs 7 below, giving descent 13.
			lowerLeftNewDescent = main.descent - lowerBL;
			lowerLeftNewAscent = lowerHeight
					- lowerLeftNewDescent;
		}
		descent = main.descent + lowerLeftNewAscent;

		coords[0].x = xoff - upper.width;
		coords[0].y = 0;
		coords[1].x = xoff - lower.width;
		// The lower index's top is the main block's bottom minus its overlap.
		coords[1].y = ascent + main.descent-lowerLeftNewDescent;
		coords[2].x = xoff+2;
		coords[2].y = upperLeftAscent;
		
	}

	public int getArgType(int i) {
		return i < 3 ? 1 : -1;
	}

	protected void setChildrenScale(int rscale) {
		blocks[0].setScale(rscale - 1);
		blocks[1].setScale(rscale - 1);
		blocks[2].setScale(rscale);
	}

}
