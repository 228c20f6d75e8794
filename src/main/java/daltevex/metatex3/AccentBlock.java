/*
 * Overlays its two child blocks: the box is as wide, high and deep as the largest child, and each
 * child is centred horizontally and placed on the shared baseline.
 */
package daltevex.metatex3;

import java.util.Vector;

public class AccentBlock extends Block {
    public boolean testArgs(Vector args) {
	if (args.size() != 2) return false;
	return true;
    }

    public AccentBlock() {
	super(2);
    }

    public void sizeSelf() {
	width = Math.max(blocks[0].width, blocks[1].width);
	ascent  = Math.max(blocks[0].ascent, blocks[1].ascent);
	descent = Math.max(blocks[0].descent, blocks[1].descent);
	for (int i=0; i<2; i++) {
	    coords[i].x = (width-blocks[i].width)/2;
	    coords[i].y = ascent-blocks[i].ascent;
	}
    }

    public int getArgType(int i) {
	if (i < 2) return BLOCK;
	return ERROR;
    }
}
