/*
 * Lays out and draws a horizontal arrow for the reaction tag, with one child block centered above
 * it and one below. Arguments arrive as the arrow name string followed by two blocks. sizeSelf
 * sizes the arrow from the font's space metric and places the children, and paintSelf draws line
 * segments around the baseline at y = ascent. Children are scaled one step smaller.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class ReactionBlock extends Block implements TagParser {
	private static String HANDLED_TAG = "reaction";
	private String arrowName;

	// metric data
	private int arrw;
	private int arrhh;

	public String[] getHandledTags() {
		return new String[] { HANDLED_TAG };
	}

	public Block parseTag(String tag) {
		if (tag.equals(HANDLED_TAG))
			return new ReactionBlock();
		throw new IllegalArgumentException(tag + " is not supported by " + getClass().getName());
	}

	public ReactionBlock() {
		super(3);
	}

	public boolean testArgs(Vector args) {
		if (args.size() != 3)
			return false;
		return true;
	}

	public void setArgs(Vector args) {
		arrowName = (String) args.elementAt(0);
		blocks[0] = (Block) args.elementAt(1);
		blocks[1] = (Block) args.elementAt(2);
	}

	public void sizeSelf() {
		int[] sm = getFont().getSpaceMetric();
	
		// Head length arrw and half-height arrhh come from the space metric with small floors; for
		// a metric of {8, 12} they are 4 and 3.
		arrw = Math.max(3, sm[0]/2);
		arrhh = Math.max(2, sm[1]/4);
		if (arrowName.equals("lrarrow") || arrowName.equals("rlarrow")) {
			// The paired-arrow names draw two shafts at ascent plus or minus arrhh, with heads
			// reaching 2*arrhh, so they reserve twice the vertical room of single arrows.
			ascent = Math.max(blocks[0].getHeight()+1, 4*arrhh);
			descent = Math.max(blocks[1].getHeight()+1, 4*arrhh);
			width = Math.max(blocks[0].width, blocks[1].width);
		} else {
			ascent = Math.max(blocks[0].getHeight() + 1, 2*arrhh);
			descent = Math.max(blocks[1].getHeight() + 1, 2*arrhh);
			width = Math.max(blocks[0].width, blocks[1].width);
		}
		// Padding of 4 space units is added when a child has width; with no child text the arrow
		// gets 3 units. Children of widths 20 and 30 with sm[0] of 8 give a width of 62.
		if (width != 0)
			width += 4*sm[0];
		else
			width = 3*sm[0];
			
		coords[0].x = (width - blocks[0].width)/2;
		coords[0].y = 0;
		coords[1].x = (width - blocks[1].width)/2;
		// The lower child begins two pixels below the baseline.
		coords[1].y = ascent + 2;
	}
	
	public String getArrowName() {
		return arrowName;	
	}
	
	public int getArgType(int i) {
		if (i == 0)
			return 0;
		if (i == 1 || i == 2)
			return 1;
		return -1;
	}
	
	public void paintSelf(java.awt.Graphics g) {
		if (arrowName == null)
			return;
		
		// Each name is tested separately, so a name that matches none of them draws no arrow.
		if (arrowName.equals("rightarrow")) {
			g.drawLine(0, ascent, width-1, ascent);
			g.drawLine(width-1, ascent, width-1-arrw, ascent-arrhh);
			g.drawLine(width-1, ascent, width-1-arrw, ascent+arrhh);
		}

		if (arrowName.equals("leftarrow")) {
			g.drawLine(0, ascent, width-1, ascent);
			g.drawLine(0, ascent, arrw, ascent-arrhh);
			g.drawLine(0, ascent, arrw, ascent+arrhh);
		}

		if (arrowName.equals("leftrightarrow")) {
			g.drawLine(0, ascent, width-1, ascent);
			g.drawLine(width-1, ascent, width-1-arrw, ascent-arrhh);
			g.drawLine(width-1, ascent, width-1-arrw, ascent+arrhh);
			g.drawLine(0, ascent, arrw, ascent-arrhh);
			g.drawLine(0, ascent, arrw, ascent+arrhh);
		}

		if (arrowName.equals("lrarrow")) {
			g.drawLine(0, ascent-arrhh, width-1, ascent-arrhh);
			g.drawLine(width-1, ascent-arrhh, width-1-arrw, ascent-2*arrhh);
			g.drawLine(width-1, ascent-arrhh, width-1-arrw, ascent);

			g.drawLine(0, ascent+arrhh, width-1, ascent+arrhh);
			g.drawLine(0, ascent+arrhh, arrw, ascent+2*arrhh);
			g.drawLine(0, ascent+arrhh, arrw, ascent);
		}

		if (arrowName.equals("rlarrow")) {
			g.drawLine(0, ascent-arrhh, width-1, ascent-arrhh);
			g.drawLine(0, ascent-arrhh, arrw, ascent-2*arrhh);
			g.drawLine(0, ascent-arrhh, arrw, ascent);

			g.drawLine(0, ascent+arrhh, width-1, ascent+arrhh);
			g.drawLine(width-1-arrw, ascent+2*arrhh, width-1, ascent+arrhh);
			g.drawLine(width-1-arrw, ascent, width-1, ascent+arrhh);
		}
	}

	protected void setChildrenScale(int scale) {
		blocks[0].setScale(scale-1);
		blocks[1].setScale(scale-1);
	};
}
