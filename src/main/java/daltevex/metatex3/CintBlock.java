/*
 * Draws an oval around one child block, sized to one and a half times the child's width plus 6
 * pixels.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class CintBlock extends Block {

	public boolean testArgs(Vector args) {
	  if (args.size() != 1) {
	    return false;
	  }
	  return true;
	}
	
	public CintBlock() {
		super(1);
	}
	
	public void setArgs(Vector args) {
		blocks[0] = (Block) args.elementAt(0);
	}

	public void sizeSelf() {
		super.sizeSelf();
		blocks[0].setScale(scale);

		// A 20 pixel child gives width 36, and the child then moves right by 9 plus 40 * scale /
		// 36.
		width = (int) (blocks [0].getSize().width * 1.5 + 6);
		coords[0].x += width/4 + 40 * scale / width;
	}
	
	public int getArgType(int i) {
		if(i == 0) return 1;
		return -1;
	}
	
	public void paintSelf(Graphics g) {
  		g.drawOval(3, 2*getHeight()/7, width-6, 3*getHeight()/7);
	}
}
