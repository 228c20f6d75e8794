/*
 * Draws an accent over a child block: an arrow, a line, one to three dots or a tilde, chosen by
 * the first tag argument. The registered instance serves as a factory through parseTag for the
 * "over" tag; the parser then hands a string and a block to setArgs. sizeSelf reserves a strip
 * above the child and shifts it down, and paintSelf draws the mark in that strip.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/** implements upper and arrows over characters */
public class OverBlock extends Block implements TagParser {

    public final static int UNKNOWN = 0;
    public final static int LEFTARROW = 1;
    public final static int RIGHTARROW = 2;
    public final static int TILDE = 3;	
    public final static int SINGLELINE = 4;
    public final static int DOUBLELINE = 5;
    public final static int LEFTRIGHTARROW = 6;
    public final static int CDOT = 7;
    // symbols ".." and "..."    
    public final static int DCDOT = 8;
    public final static int TCDOT = 9;    
    private static String HANDLED_TAG = "over";

    /** what symbol we should use over char */
    private int symType;

    // tmp
    private int symw, symhh, r;

    /**
     * Exactly two arguments: the symbol name and the block beneath it.
     */
    public boolean testArgs(Vector v) {
	if (v.size() != 2)
	    return false;
	else return true;
    }

    public Block parseTag(String s) {
	if (!s.equals("over"))
	    throw new IllegalArgumentException(
	    		"tag " + s + " is not supported by " + getClass().getName()); 
	// Each tag use gets a fresh block, so the registered instance keeps no per-use state.
	return new OverBlock();
    }

    public OverBlock() {
    	super(2);
    }

    public void setArgs(Vector p) {
	String s = ((String) p.elementAt(0)).trim();
	// An unrecognised name stays UNKNOWN, which no case in paintSelf matches, so no mark is drawn.
	symType = UNKNOWN;
	if (s.equals("rightarrow"))
	    symType = RIGHTARROW;
	else if (s.equals("leftarrow"))
	    symType = LEFTARROW;
	else if (s.equals("leftrightarrow"))
	    symType = LEFTRIGHTARROW;	    
	else if (s.equals("tilde"))
	    symType = TILDE;
	else if (s.equals("cdot") || s.equals("dot"))
	    symType = CDOT;
	else if (s.equals("dcdot"))
	    symType = DCDOT;
	else if (s.equals("tcdot"))
	    symType = TCDOT;
	blocks[0] = (Block) p.elementAt(1);
    }

    public void sizeSelf() {
	if (symType==TILDE) {
	    int h = 3; // horizontal space
	    width = Math.max(12, blocks[0].width + 2*h);
	    // Example: a child 10 wide gives width 16, r = 1+5 = 6, vs = 6 - 8/2 = 2, so the child
	    // moves down 5 pixels.
	    r = 1+(int)( (double)width/(2*Math.sqrt(2))); // наружный радиус
	    int vs = r - (int) (r*Math.sqrt(2))/2; // усланная вертикальная полоса
	    coords[0].x = h;
	    coords[0].y = 2*vs + 1;
	    ascent = blocks[0].ascent + 2*vs + 1;
	} else {

	    // Marks scale with the font's space metric: for sm {8,12}, symw is 4 and symhh 3, so the
	    // child shifts 4 right and 7 down and the block grows 8 wider; dots get symw 0, keeping
	    // the child's width.
	    int[] sm = getFont().getSpaceMetric();
	    if (symType==CDOT || symType==DCDOT || symType==TCDOT)
		symw = 0;
	    else 
		symw = Math.max(3, sm[0]/2);
	    symhh = Math.max(2, sm[1]/4);

	    ascent = blocks[0].ascent + 2*symhh + 1;
	    descent = blocks[0].descent;
	    width = blocks[0].width + 2*symw;
	    coords[0].x = symw; coords[0].y = 2*symhh + 1;
	}
	// Descent, side spacing and text edges come from the child, so the accent changes only width
	// and height.
	descent = blocks[0].descent;
	lspace = blocks[0].lspace;
	rspace = blocks[0].rspace;
	ltext = blocks[0].ltext;
	rtext = blocks[0].rtext;
    }

    // 0 - string argument, 1 - TeX block, -1 - no such argument
    public int getArgType(int n) {
	if (n==0)
	    return 0;
	else if (n<2)
	    return 1;
	else return -1;
    }

    private void drawDot(Graphics g) {
	// A 2x2 oval centred horizontally from y 3 to 5, with one pixel filling its middle.
	g.drawOval( (width-2)/2, 3, 2, 2);
	g.drawLine(width/2, 4, width/2, 4);
    }

    public String [] getHandledTags() {
    	return new String [] {HANDLED_TAG};
    }

    public void paintSelf(Graphics g) {

	switch (symType) {

	case TILDE:
	    MetaTexGraphics mtg = new MetaTexGraphics(g);

	    // Four octants of radius r placed hs = r - quaverWidth apart horizontally, the third and
	    // fourth lowered by the octant's reach w1.
	    mtg.drawQuaver2(2, 2, 0, r);
	    int hs = r - mtg.getQuaverWidth(); // уменьшаем отступ
	    int w1 = mtg.getQuaverWidth();
	    mtg.drawQuaver2(1, hs, 0, r);
	    mtg.drawQuaver2(3, 2*hs, w1, r);	    
	    mtg.drawQuaver2(4, 3*hs-1, w1, r);
	    break;

	case LEFTRIGHTARROW:
	    // Shaft at y symhh+2; each head runs from y 2 and y 2*symhh+2 over symw pixels to the
	    // shaft end.
	    g.drawLine(1, symhh + 2, width-1, symhh + 2);
	    g.drawLine(width-1-symw, 2, width-1, symhh + 2);
	    g.drawLine(width-1-symw, 2*symhh + 2, width-1, symhh + 2);
	    g.drawLine(1, symhh + 2, 1+symw, 2);
	    g.drawLine(1, symhh + 2, 1+symw, 2*symhh + 2);	    
	    break;

	case RIGHTARROW:
	    g.drawLine(1, symhh + 2, width-1, symhh + 2);
	    g.drawLine(width-1-symw, 2, width-1, symhh + 2);
	    g.drawLine(width-1-symw, 2*symhh + 2, width-1, symhh + 2);
	    break;
	case LEFTARROW:
	    g.drawLine(1, symhh + 2, width-1, symhh + 2);
	    g.drawLine(1, symhh + 2, 1+symw, 2);
	    g.drawLine(1, symhh + 2, 1+symw, 2*symhh + 2);
	    break;
	case SINGLELINE:
	    g.drawLine(1, symhh + 2, width-1, symhh + 2);	    
	    break;
	case CDOT:
	    drawDot(g);
	    break;
	case DCDOT:
	    // Shifts of -2 then +4 put the dots 4 pixels apart around the middle; the last -2 restores
	    // the origin.
	    g.translate(-2, 0);
	    drawDot(g);
	    g.translate(4, 0);
	    drawDot(g);
	    g.translate(-2, 0);	    
	    break;
	case TCDOT:
	    // Dots land at -4, +4 and 0 from the middle; the shifts sum to zero.
	    g.translate(-4, 0);
	    drawDot(g);
	    g.translate(8, 0);
	    drawDot(g);
	    g.translate(-4, 0);
	    drawDot(g);
	    break;
	} 

    }

    /* internal usage */
    public int getSymbolType() {
	return symType;
    }
}
