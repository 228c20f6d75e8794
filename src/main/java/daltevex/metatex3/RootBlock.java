/*
 * Lays out and draws a radical sign over blocks[1], with blocks[0] as the degree; with one
 * argument the degree is an empty Block. A degree wider or taller than its slot in the sign's
 * corner pushes the sign right by wDgrExtra and down by hDgrExtra.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class RootBlock extends Block {
	private int h;
	private int wL;
	private int wR;
	
	private int wDgrExtra;
	private int hDgrExtra;
	
	public RootBlock() {
		super(2);
	}

	public boolean testArgs(Vector args) {
		if (args.size() <= 0)
			return false;
		return true;
	}

	public void setArgs(Vector args) {
		if (args.size() == 1) {
			blocks[0] = new Block();
			blocks[0].setProperties(props);
			blocks[1] = (Block) args.elementAt(0);
		} else 
			super.setArgs(args);
	} 

	public void sizeSelf() {
		Block b = blocks[1];
		Block dgr = blocks[0];

		// For a radicand 20 high the sign is 24 high, with left part wL of 8 and right overhang wR
		// of 3, and the degree slot is 5 wide and 12 high.
		h = (int)(b.getHeight()*1.2);
		wL = h/3;
		wR = h/8;
		width = b.width + wL + 2 + wR;
				
		// metric data
		int w = wL;
		int h = this.h;
		int dgrW1 = 2*wL/3;
		int dgrH1 = this.h/2;
		if (dgr.width > dgrW1)
			wDgrExtra = dgr.width - dgrW1;
		if (dgr.getHeight() > dgrH1)
			hDgrExtra = dgr.getHeight() - dgrH1;

		this.ascent = h/2;
		this.descent = h - this.ascent;

		width += wDgrExtra;
		h += hDgrExtra;
		ascent += hDgrExtra;
		
		coords[0].x = 0;
		coords[0].y = hDgrExtra + this.h/2 - dgr.getHeight();

		coords[1].x = wDgrExtra + w + 2;
		coords[1].y = ascent - b.getAscent();
	}

	public int getArgType(int i) {
		if (i < 2)
			return 1;
		return -1;
	}

	public void paintSelf(java.awt.Graphics g) {
		int x0 = wDgrExtra;
		int y0 = hDgrExtra;
		g.drawLine(x0, y0+h/2, x0+wL/3, y0+h/2);
		g.drawLine(x0+wL/3, y0+h/2, x0+2*wL/3, y0+h-1);
		g.drawLine(x0+2*wL/3, y0+h-1, x0+wL, y0);
		g.drawLine(x0+wL, y0, x0+blocks[1].width+wL+wR, y0);
	}
	
	protected void setChildrenScale(int scale) {
		blocks[0].setScale(scale-1);
		blocks[1].setScale(scale);
	};
}
