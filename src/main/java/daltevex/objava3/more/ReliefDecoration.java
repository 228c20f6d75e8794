package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimWindow;

/**
 * A decoration drawing a relief.
 */
public class ReliefDecoration extends Decoration
{
    private Rectangle rect;

	/**
	 * Constructs a decoration with the given rectangle.
	 * @param host an owner of the decoration.
	 * @param rect a rectangle of the decoration.
	 */
	public ReliefDecoration(SimWindow host, Rectangle rect)
    {
        super(host, new Point());
        // The rectangle is kept by reference and returned as-is by getRoughRect, so changes made
        // by the caller show up here.
        this.rect = rect;
	}

	/**
	 * Constructs a decoration with a size of the desk.
	 * @param host an owner of the decoration.
	 */
	public ReliefDecoration(SimWindow host)
    {
        // The default covers the whole window, using its size when constructed.
        this(host, new Rectangle(0, 0, host.getSize().width, host.getSize().height));
	}

	public void paint(Graphics g)
	{
        getFactory().drawRelief(g, rect.x, rect.y, rect.width, rect.height, null, this);
	}

	public Rectangle getRoughRect()
	{
        // The internal Rectangle is exposed, not a copy.
        return rect;
    }
}
