/*
 * Draws circle arcs pixel by pixel on an AWT Graphics, for rounded glyph parts such as the tilde.
 * prepareQuaver fills the shared xs/ys arrays with one octant of a circle of radius h. Each
 * drawing method first rebuilds those arrays, then negates them in place and swaps them to mirror
 * that octant into the wanted quarter, and plots single pixels around a translated origin. Every
 * translate is undone before return, so the caller's origin is unchanged.
 */
package daltevex.metatex3;

import java.awt.Graphics;

public class MetaTexGraphics {
    
    private Graphics g;

    /** рисуем заданную четверть квавера, повёрнутую для тильды. */
    public void drawQuaver2(int quaver, int x0, int y0, int h) {
	g.translate(x0, y0);
	// подготовка подложки
	prepareQuaver(h);
	// Each branch draws a single octant, mirrored by negation and shifted by h or the octant's
	// extent into the chosen quarter; each translate is paired with its inverse.
	if (quaver==1) {
	    inverse(ys);
	    g.translate(0,h);
	    putPixels(xs, ys);
	    g.translate(0,-h);
	} else if (quaver==2) {
	    g.translate(quaverHight, h);
	    inverse(xs);
	    inverse(ys);
	    putPixels(xs, ys);
	    g.translate(-quaverHight, -h);
	} else if (quaver==3) {
	    inverse(xs);
	    g.translate(quaverHight, -quaverHight);
	    putPixels(xs, ys);
	    g.translate(-quaverHight, quaverHight);
	} else {
	    g.translate(0, -quaverHight);
	    putPixels(xs, ys);
	    g.translate(0, quaverHight);
	}
	g.translate(-x0, -y0);	
    }

    /* рисуем заданную четверть квавера. */
    public void drawQuaver(int quaver, int x0, int y0, int h) {
	g.translate(x0, y0);
	// подготовка подложки
	prepareQuaver(h);
	
	if (quaver==1) {
	    inverse(xs);
	    g.translate(-quaverHight, quaverHight);
	    putPixels(ys, xs);
	    g.translate(quaverHight, -quaverHight);
	} else if (quaver==2) {
	    inverse(xs);
	    inverse(ys);
	    g.translate(h, quaverHight);
	    putPixels(ys, xs);
	    g.translate(-h, -quaverHight);
	} else if (quaver==3) {
	    inverse(ys);
	    g.translate(h, 0);
	    putPixels(ys, xs);

	    g.translate(-h, 0);
	} else {
	    g.translate(-quaverHight, 0);
	    putPixels(ys, xs);
	    g.translate(quaverHight, 0);
	}
	g.translate(-x0, -y0);
    }    
    
    /**
     * Negates in place; the drawing methods may mutate the arrays freely because each refills them
     * through prepareQuaver first.
     */
    private void inverse(int [] a) {
    	for (int i = 0; i<a.length; i++)
    	    a[i] = -a[i];
    }

    /* рисуем полный квавер. */
    private void draw(int[] xs, int [] ys) {
	putPixels(xs, ys);
	putPixels(ys, xs);		
    }
    

    public MetaTexGraphics(Graphics g) {
        this.g = g;
    }


    private void putPixels(int[] _xs, int[] _ys) {
        for (int i = 0; i < _xs.length; i++) {
            // A line with equal endpoints plots one pixel.
            g.drawLine(_xs[i], _ys[i], _xs[i], _ys[i]);
        }
    }


    private int [] xs, ys;
    // хай и ширина подготовленного квавера
    private int quaverHight, quaverWidth;
    /**
     * d stays equal to y*y and dy to i*i, so the test checks y*y + (i+1)*(i+1) > h*h and lowers y
     * at most once per column, stopping near 45 degrees; for h=4: length 3, points
     * (0,3),(1,3),(2,2), so quaverHight 2 and quaverWidth 2.
     */
    public void prepareQuaver ( int h ) {
	int maxd = h*h, d = maxd;
	int y = h, dy = 0;
	int length = (int) (1+ h*Math.sqrt(2)/2);

	xs = new int [length]; ys = new int [length];

	for (int i = 0; i < length; i++) {
	    if ((d+dy+2*i+1)>maxd) {
		d -= 2*y - 1;
		y--;
	    }
	    dy += 2*i+1;
	    xs[i] = i; ys[i] = y;
	}
	// These are read through the getters and hold only after a prepare.
	quaverWidth = h - ys[xs.length-1];
	quaverHight = xs[xs.length-1];
    }

    /** for internal usage */
    public int getQuaverHeight() {
	return quaverHight;
    }
    
    /* рисуем заданную четверть квавера. */
    public void drawQuater(int quater, int x0, int y0, int h) {
	g.translate(x0, y0);
	// подготовка подложки
	prepareQuaver(h);
	
	// With screen y growing downward around (x0,y0), quater 1 draws the upper-right quadrant from
	// (x,-y) and (y,-x), 2 the upper-left, 3 the lower-left, and any other value the lower-right
	// through draw; the second negation restores one array before the swap.
	if (quater==1) {
	    inverse(ys);
	    putPixels(xs, ys);
	    inverse(ys);
	    inverse(xs);
	    putPixels(ys, xs);
	} else if (quater==2) {
	    inverse(xs);
	    inverse(ys);
	    draw(xs, ys);
	} else if (quater==3) {
	    inverse(xs);
	    putPixels(xs, ys);
	    inverse(ys);
	    inverse(xs);
	    putPixels(ys, xs);			
	} else 
	    draw(xs, ys);
	g.translate(-x0, -y0);
    }

    /** for internal usage */
    public int getQuaverWidth() {
	return quaverWidth;
    }

}
