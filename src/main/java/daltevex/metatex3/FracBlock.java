/*
 * Stacks two blocks as a fraction: block 0 above a rule and block 1 below it, each centered in a
 * width 4 pixels wider than the wider of the two.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class FracBlock extends Block {
    public boolean testArgs(Vector v) {
        if (v.size() != 2)
            return false;
        return true;
    }

    public FracBlock() {
        super(2);
    }

    public void sizeSelf() {
        // The rule is drawn at y ascent+1 and the denominator starts at ascent+3; e.g. a numerator
        // 10 high gives ascent 12, the rule at 13 and the denominator at 15.
        ascent = blocks[0].getHeight() + 2;
        descent = blocks[1].getHeight() + 4;
        width = Math.max(blocks[0].width, blocks[1].width) + 4;
        coords[0].x = (width - blocks[0].width) / 2;
        coords[0].y = 0;
        coords[1].x = (width - blocks[1].width) / 2;
        coords[1].y = ascent + 2 + 1;
    }

    public int getArgType(int i) {
        if (i < 2)
            return 1;
        else
            return -1;
    }

    public void paintSelf(Graphics g) {
        g.drawLine(0, ascent + 1, width - 1, ascent + 1);            
    }
}
