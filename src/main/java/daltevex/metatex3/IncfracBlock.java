/*
 * Lays out an inline fraction with block 0 at the upper left and block 1 at the lower right. A
 * doubled slash is drawn between them, its slant scaled from the font's "x" glyph metrics.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class IncfracBlock extends Block {
    public boolean testArgs(Vector v) {
        if (v.size() != 2)
            return false;
        return true;
    }
    private int slashShift;
    private int slashPos;
    private int slashHheight;

    public IncfracBlock() {
        super(2);
    }

    public void sizeSelf() {
        int[] spaceMetric = getFont().getSpaceMetric();
        ascent = blocks[0].getHeight() + 2;
        descent = blocks[1].getHeight() + 2;
        width = blocks[0].width + blocks[1].width + 8;
        // The slash's half-width and half-height are three quarters of the x glyph's width and
        // height (slots 0 and 1). For example, 8 by 10 gives 6 and 7, centered on the
        // denominator's left edge at the baseline.
        slashShift = (int)(spaceMetric[0] * 0.75);
        slashHheight = (int)(spaceMetric[1] * 0.75);
        slashPos = width - blocks[1].width;
        coords[0].x = 3;
        coords[0].y = 0;
        coords[1].x = width - blocks[1].width;
        coords[1].y = ascent + 2;
    }

    public int getArgType(int i) {
        if (i < 2)
            return 1;
        else
            return -1;
    }

    public void paintSelf(Graphics g) {
        g.drawLine(slashPos - slashShift, ascent + slashHheight, slashPos + slashShift, ascent - slashHheight);
        // A second line one pixel to the left thickens the slash.
        g.drawLine(slashPos - slashShift - 1, ascent + slashHheight, slashPos + slashShift - 1, ascent - slashHheight);            
    }
}
