package daltevex.metatex3;

import java.awt.Graphics;

public class CconintBlock extends CintBlock {

	public void paintSelf(Graphics g) {
		super.paintSelf(g);
		// Two strokes meeting at width-4 form an arrowhead on the right of the oval, its feet 3
		// pixels to each side, the right one on the block's last column.
		g.drawLine(width-1, getHeight()/2+1, width-4, getHeight()/2-2);
		g.drawLine(width-7, getHeight()/2+1, width-4, getHeight()/2-2);
	}

}
