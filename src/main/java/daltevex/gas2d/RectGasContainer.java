/*
 * A rectangular container: a molecule is clamped to the rectangle's integer bounds, and its
 * velocity component turns inward on contact.
 */
package daltevex.gas2d;

import java.awt.Rectangle;

public class RectGasContainer extends GasContainer {

    private Rectangle m_rect;

    /**
     * Stores the given object itself, whereas the constructor makes a copy.
     */
    public final synchronized void setRect(Rectangle rect) {
        m_rect = rect;
    }

    public RectGasContainer(Rectangle r) {
        m_rect = new Rectangle(r.x, r.y, r.width, r.height);
    }

	public boolean contains(int x, int y) {
		return m_rect.contains(x, y);
	}

	/**
	 * Example: with x 0 and width 100, p.x 100.5 becomes 99 and vx becomes negative.
	 */
	public void interactWithWalls(Molecule p) {
		if (p.x < m_rect.x) {
            p.x = m_rect.x;
			p.vx = Math.abs(p.vx);
		} else if (p.x >= m_rect.x + m_rect.width) {
			p.x = m_rect.x + m_rect.width - 1;
			p.vx = -Math.abs(p.vx);
		}
		if (p.y < m_rect.y) {
			p.y = m_rect.y;
			p.vy = Math.abs(p.vy);
		} else if (p.y >= m_rect.y + m_rect.height) {
			p.y = m_rect.y + m_rect.height - 1;
			p.vy = -Math.abs(p.vy);
		}
	}

    /**
     * Returns the internal rectangle, whereas getRect returns a copy.
     */
    public Rectangle getRoughRect() {
		return m_rect;
	}

    public final Rectangle getRect() {
        return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
    }

}
