/*
 * Paints the inherited oval with an arrowhead on its left, two strokes meeting at x 4.
 */
package daltevex.metatex3;

import java.awt.Graphics;

public class ConintBlock extends CintBlock {

	public void paintSelf(Graphics g) {
		super.paintSelf(g);
		g.drawLine(0, getHeight()/2+1, 4, getHeight()/2-2);
		g.drawLine(7, getHeight()/2+1, 4, getHeight()/2-2);
	}	
}
