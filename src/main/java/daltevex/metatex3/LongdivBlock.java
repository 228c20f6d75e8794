/*
 * Lays out a long division: block 1 on top, a rule under it, and block 0 below the rule with an
 * arc on its left. The arc's radius is chosen so that a 72-degree arc spans block 0's height plus
 * 2.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class LongdivBlock extends Block {
    
	private int radius;
	private int arcWidth;

	public boolean testArgs(Vector v) {
		if (v.size() != 2)
			return false;
		return true;
	}

	public LongdivBlock() {
		super(2);
	}

	public void sizeSelf() {
		double angleStep = 72.0*Math.PI / 360.0;
		// angleStep is 36 degrees in radians, and a chord of plus or minus 36 degrees is
		// 2r·sin36°. For example, height 10 gives r ≈ 10.2 and a bulge r(1−cos36°) ≈ 1.95,
		// truncated to an arcWidth of 1.
		double r = (blocks[0].getHeight() + 2) / (2*(Math.sin(angleStep)));
		arcWidth = (int)(r*(1.0 - Math.cos(angleStep)));
		radius = (int)r;

		width = Math.max(blocks[0].width, blocks[1].width) + arcWidth + 2;
		int h = blocks[1].getHeight() + blocks[0].getHeight() + 2 + 1;
		ascent = blocks[1].getHeight() + blocks[0].ascent+2 + 1;
		descent = h - ascent;

		coords[0].x = width - blocks[0].width;
		coords[0].y = ascent - blocks[0].ascent;
		coords[1].x = width - blocks[1].width;
		coords[1].y = 0;
	}

	public int getArgType(int i) {
		if (i < 2) {
			return 1;
		}
		return -1;
	}

	public void paintSelf(Graphics g) {
	    g.drawLine(0, blocks[1].getHeight() + 2, width - 1, blocks[1].getHeight() + 2);
		// The circle's right edge is at x arcWidth and its center is level with block 0's middle,
		// which starts at y block 1 height + 3. Angles from -36 to +36 draw the right-facing part.
		g.drawArc(arcWidth-2*radius, blocks[1].getHeight() + blocks[0].getHeight() / 2 - radius+2+1, 2*radius, 2*radius, -36, 72);            
	}
}
