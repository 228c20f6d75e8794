/*
 * Base node of a tree of layout boxes: each block holds child blocks with a per-child offset in
 * coords and its own width, ascent, descent and side spacing. getSize works bottom-up and caches
 * the result: it sizes the children, then runs setBorders, sizeSelf and setSpaces. paint walks the
 * tree, translating into each child's offset. A block of exactly class Block acts as a horizontal
 * row that takes its edge flags and spacing from its first and last children. Subclasses override
 * sizeSelf, and style, scale and background are pushed down to children through their setters.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

public class Block implements Cloneable {
    /**
     * Type codes returned by getArgType for each argument position.
     */
    public final static int TEXT = 0;
    public final static int BLOCK = 1;
    public final static int ERROR = -1;

    protected int width = 0;
    protected int ascent = 0;
    protected int descent = 0;
    protected int lspace = 0;
    protected int rspace = 0;

    /**
     * Whether the left or right edge is text; sizeSelf uses these to decide which neighbour
     * spacings to add.
     */
    protected boolean ltext = false;
    protected boolean rtext = false;

    /**
     * -1 means no style set yet; getFontStyle reports it as 0.
     */
    protected int style = -1;
    protected int scale = 0;
    protected Color background = Color.white;

    /**
     * Source range of the block; getLength is end-start and contains compares these ranges.
     */
    private int start;
    private int end;

    /**
     * Parallel arrays of the same length, made by allocate; coords[i] is child i's top-left offset
     * from this block's origin.
     */
    protected Block blocks[];
    protected Point coords[];
    protected MetaTexProperties props;

    protected String name = "";
    protected static Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * Set only by getSize, so once it is computed later calls return the same Dimension.
     */
    private Dimension size;
    private boolean deleted;
    /**
     * Class object for Block, resolved on first use and used to tell a plain Block from its
     * subclasses.
     */
    private static Class blockClass;


    public boolean testArgs(Vector args) {
	return true;
    }

    public Object getProperty(String key) {
	return props.get(key);
    }

    public final int getAscent() {
	return ascent;
    }

    /**
     * Adds to ascent the difference between entry 2 of the scale-0 font's metrics and half that
     * font's size.
     */
    public final int getShiftedAscent() {
	MetaTexFont font = props.getFont(0);
	int shift = font.getFontMetric()[2] - font.getSize()/2;
	return ascent + shift;
    }

    public final int getDescent() {
	return descent;
    }

    public boolean isDeleted() {
	return deleted;
    }

    protected void setBorders() {
	if (getClass().equals((blockClass != null ) ? blockClass : (blockClass = classForName("daltevex.metatex3.Block")))) { // USER block
	    if (blocks.length == 0) return;
	    if (blocks[0] != null)
		ltext = blocks[0].ltext;
	    if (blocks[blocks.length-1] != null)
		rtext = blocks[blocks.length-1].rtext;
	}
    }

    public void setStart(int start) {
	this.start = start;
    }

    public int getStart() {
	return start;
    }

    /**
     * Clears the deleted flag on this block and, recursively, on all its non-null children.
     */
    public void restore() {
	setDeleted(false);
	for (int i=0; i<blocks.length; i++)
	    if (blocks[i] != null)
		blocks[i].restore();
    }

	/**
	 * Block arguments are copied by position up to the array capacity; extra arguments are
	 * ignored, and non-Block ones leave their slot untouched. The current scale is then passed on
	 * to the new children.
	 */
	public void setArgs(Vector args) {
	int argc = Math.min(args.size(), blocks.length);
	int i = 0;
	for (i=0; i<argc; i++) {
	    if  (args.elementAt(i) instanceof Block) {
		blocks[i] = (Block) args.elementAt(i);
	    }
	}
	setChildrenScale(scale);
    }

    public int getArgType(int i) {
	return ERROR;
    }

    public Block[] getChildren() {
	return blocks;
    }

    protected void paintSelf(Graphics g) {
    }

    public String getName() {
	return name;
    }

    public void setName(String s) {
	name = s;
    }

    /**
     * Children are sized first so that setBorders and sizeSelf can read their metrics and edge
     * flags.
     */
    public Dimension getSize() {
	if (size == null) {
	    for (int i=0; i<blocks.length; i++)
		if (blocks[i] != null)
		    blocks[i].getSize();
	    setBorders();
	    sizeSelf();
	    setSpaces();

	    size = new Dimension(width, getHeight());
	}
	return size;
    }

    /**
     * True when every child is null or deleted, including when there are no children.
     */
    public boolean isEmpty() {
	for (int i=0; i<blocks.length; i++)
	    if (blocks[i] != null && !blocks[i].isDeleted())
		return false;
	return true;
    }

    /**
     * The copy gets its own background Color, a cloned props and cloned children with fresh offset
     * points.
     */
    public Object clone() {
	try {
	    Block newBlock = (Block) super.clone();
	    newBlock.background = new Color(background.getRGB());
	    newBlock.props = (MetaTexProperties) props.clone();
	    // The copy gets arrays of its own, so the original keeps its children.
	    newBlock.allocate(blocks.length);
	    for (int i=0; i<blocks.length; i++) {
		newBlock.blocks[i] = (Block) blocks[i].clone();
		newBlock.coords[i] = new Point(coords[i].x, coords[i].y);
	    }
	    return newBlock;
	} catch (CloneNotSupportedException e) {
	    throw new RuntimeException(e.getMessage());
	}
    }

    public int getLength() {
	return end-start;
    }

    public final int getWidth() {
	return width;
    }

    /**
     * The first call sets the style; later calls OR in st unless either value is 0, so 1 then 2
     * gives 3. Children receive st itself, not the merged value.
     */
    public void setFontStyle(int st) {
	if (style  == -1)
	    style = st;
	else if ((style != 0) && (st != 0))
	    style = style | st;
	for (int i=0; i<blocks.length; i++)
	    if (blocks[i] != null)
		blocks[i].setFontStyle(st);
    }

    public int getFontStyle() {
	if (style == -1)
	    return 0;
	return style;
    }

    /**
     * Only a plain Block with at least one child, all of them text, counts as text; subclasses
     * return false unless they override this.
     */
    public boolean isText() {
	if (getClass().equals((blockClass != null ) ? blockClass : (blockClass = classForName("daltevex.metatex3.Block")))) { // USER block
	    if (blocks.length == 0) return false;
	    for (int i=0; i<blocks.length; i++)
		if (!blocks[i].isText())
		    return false;
	    return true;
	}
	return false;
    }

    protected void setChildrenScale(int s) {
	for (int i=0; i<blocks.length; i++)
	    if (blocks[i] != null)
		blocks[i].setScale(s);
    }

    /**
     * Marks the first child identical to b as deleted but keeps it in the array.
     */
    public void remove(Block b) {
	for (int i=0; i<blocks.length; i++) {
	    if (blocks[i] == b) {
		blocks[i].setDeleted(true);
		return;
	    }
	}
    }

    public int getLspace() {
	return lspace;
    }

    public int getRspace() {
	return rspace;
    }

    public void setEnd(int end) {
	this.end = end;
    }

    public int getEnd() {
	return end;
    }

    public Color getBackground() {
	return background;
    }

    public void setBackground(Color background) {
	this.background = background;
	for (int i=0; i<blocks.length; i++)
	    if (blocks[i] != null)
		blocks[i].setBackground(background);
    }

    public Block() {
	this(0);
    }

    public Block(int totalBlocs) {
	allocate(totalBlocs);
    }

    /**
     * Replaces both arrays; child slots start null and every offset starts at (0,0).
     */
    protected void allocate(int totalBlocks) {
	blocks = new Block[totalBlocks];
	coords = new Point[totalBlocks];
	for (int i=0; i<totalBlocks; i++)
	    coords[i] = new Point();
    }

    /**
     * Each translate is undone after the child paints, so g's origin is unchanged for the next
     * child and for paintSelf, which draws on top.
     */
    public void paint(Graphics g) {
	for (int i=0; i<blocks.length; i++) {
	    if (blocks[i] != null) {
		Point c = coords[i];
		g.translate(c.x, c.y);
		blocks[i].paint(g);
		g.translate(-c.x, -c.y);
	    }
	}
	paintSelf(g);
    }

   public String toString() {
	return "Block[" + start + ", " + end + "]";
    }

    public int getScale() {
	return scale;
    }

    public void setScale(int s) {
	this.scale = s;
	setChildrenScale(s);
    }

    /**
     * Default layout is a row on a shared baseline: each child's top sits at ascent minus its own
     * ascent.
     */
    protected void sizeSelf() {
	descent = 0;
	ascent = 0;
	for (int i=0; i<blocks.length; i++) {
	    ascent = Math.max(ascent, blocks[i].ascent);
	    descent = Math.max(descent, blocks[i].descent);
	}
	boolean rt = false;
	int w = 0, m = 0, M = 0;
	// Between neighbours both spacings are added unless exactly one of the facing edges is text,
	// in which case only the non-text side's spacing counts; e.g. a text edge with rspace 2 next
	// to a non-text edge with lspace 3 adds 3.
	for (int i=0; i<blocks.length; i++) {
	    if (i>0)
		rt = blocks[i-1].rtext;
	    boolean lt = blocks[i].ltext;
	    if (rt && lt) {
		w += blocks[i-1].rspace + blocks[i].lspace;
	    } else if (i > 0) {
		if (!rt) w += blocks[i-1].rspace;
		if (!lt) w += blocks[i].lspace;
	    }
	    if (w<m) m = w;
	    coords[i].x = w;
	    coords[i].y = ascent - blocks[i].ascent;
	    w += blocks[i].width;
	    if (w>M) M = w;
	}
	width = M;
	// Negative spacings can push x below 0; e.g. a width 2 then spacings summing to -5 gives m=-3,
	// so all children move right by 3 and the width grows by 3.
	if (m<0) {
	    for (int i=0; i<blocks.length; i++)
		coords[i].x -= m;
	    width -= m;
	}
    }

    public boolean contains(Block b) {
	if ((end >= b.getEnd()) && (start <= b.getStart()))
	    return true;
	return false;
    }

    /**
     * Depth-first search that checks this block first, then its children in order; returns null if
     * nothing matches.
     */
    public Block getBlockByName(String name) {
	if (name.equals(this.name))
	    return this;
	for (int i=0; i<blocks.length; i++) {
	    if (blocks[i] != null) {
		Block res = blocks[i].getBlockByName(name);
		if (res != null)
		    return res;
	    }
	}
	return null;
    }

    public Point[] getChildrenCoords() {
	return coords;
    }

    protected MetaTexFont getFont() {
	return props.getFont(scale).getStyled(getFontStyle());
    }

    public boolean getLtext() {
	return ltext;
    }

       public boolean getRtext() {
	return rtext;
    }

    static private Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public void setProperties(MetaTexProperties props) {
	this.props = props;
    }

    /**
     * A subclass splits the Integer "space" property, so 5 gives lspace 2 and rspace 3; if reading
     * it throws, both become 0. A plain Block copies lspace from its first child and rspace from
     * its last.
     */
    protected void setSpaces() {
 	if (!getClass().equals((blockClass != null ) ? blockClass : (blockClass = classForName("daltevex.metatex3.Block")))) { // USER block
 	    try {
  		int space = ((Integer) getProperty("space")).intValue();
  		lspace = space/2;
  		rspace = space - lspace;
  		return;
  	    } catch (Exception e) {
   	    }
 	} else {
 	    if (blocks.length == 0) return;
 	    if (blocks[0] != null)
 		lspace = blocks[0].lspace;
 	    if (blocks[blocks.length-1] != null)
 		rspace = blocks[blocks.length-1].rspace;
 	    return;
 	}
	rspace = 0;
	lspace = 0;
    }

    public final int getHeight() {
	return ascent+descent;
    }

    public void setDeleted(boolean deleted) {
	this.deleted = deleted;
    }

    public int getInternalStyle() {
	return style;
    }
}
