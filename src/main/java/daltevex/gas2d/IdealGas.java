/*
 * Simulates a 2D gas of equal-mass molecules that move with constant velocity inside a container.
 * Each doStep moves the molecules one by one, lets the container reflect them off its walls, and
 * uses a Grid of cell occupants to find at most one partner for an elastic collision. Only doStep
 * and updateContainer fill the grid, so the first step after construction finds no stored
 * partners.
 */
package daltevex.gas2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

public class IdealGas extends Gas {
    protected Molecule[] m_molecules;
    protected double m_speed;
    protected Color m_color;
    protected Grid m_grid;
    /**
     * The same container that getContainer returns.
     */
    protected GasContainer m_container;
    protected int m_cellSize;

	/**
	 * Positions are drawn from the container's rough rectangle until contains accepts one, so the
	 * region must contain at least one integer point. Each velocity component is uniform in
	 * [-m_speed, m_speed).
	 */
	public void reset() {
        for (int i=0; i<m_molecules.length; i++) {
            Molecule p = m_molecules[i];

            GasContainer container = getContainer();
            Rectangle r = container.getRoughRect();
            int x, y;
            do {
                x = (int)Math.round(r.x + r.width*Math.random());
                y = (int)Math.round(r.y + r.height*Math.random());
            } while(!container.contains(x, y));
            p.x = x;
            p.y = y;

            p.vx = (float)((Math.random() - 0.5) * 2.0 * m_speed);
            p.vy = (float)((Math.random() - 0.5) * 2.0 * m_speed);
        }
	}

    public IdealGas(GasContainer container, int moleculesNumber, Color color,
                    double speed, int cellSize)
    {
		super(container);
		m_container = container;

        m_color = color;
        m_speed = speed;
        m_cellSize = cellSize;

		m_molecules = new Molecule[moleculesNumber];
		for (int i=0; i<moleculesNumber; i++)
            m_molecules[i] = new Molecule();

		m_grid = new Grid(container.getRoughRect(), cellSize);

        reset();
	}

    public IdealGas(GasContainer container, int moleculesNumber, Color color) {
        this(container, moleculesNumber, color, 2.0, 4);
    }

    public void paint(Graphics g) {
        g.setColor(m_color);
        for (int i=0; i<m_molecules.length; i++) {
            Molecule p = m_molecules[i];
            g.fillRect(Math.round(p.x), Math.round(p.y), 2, 2);
        }
	}

    public void doStep() {
		for (int i=0; i<m_molecules.length; i++) {
            Molecule p = m_molecules[i];
            // The old cell is cleared before the move, so a molecule that stays in its cell
            // doesn't find itself as a partner.
            m_grid.setIndex(Math.round(p.x), Math.round(p.y), Grid.EMPTY);
			p.x += p.vx;
			p.y += p.vy;
			GasContainer container = getContainer();
            container.interactWithWalls(p);
            int x = Math.round(p.x);
            int y = Math.round(p.y);
            int index = m_grid.getIndex(x, y);
			if (index != Grid.EMPTY) {
                Molecule q = m_molecules[index];
				float x21 = q.x - p.x;
				float y21 = q.y - p.y;
				// Dot product of relative velocity and separation; a positive value means p is
				// closing on q. Coincident molecules give 0, so len2 is never zero in the division
				// below.
				float approachingSpeed = (p.vx - q.vx)*x21 + (p.vy - q.vy)*y21;
				if (approachingSpeed > 0) {
					float len2 = x21*x21 + y21*y21;
					// Moves the normal part of the relative velocity from p to q, an elastic
					// exchange for equal masses. Example: p at (0,0) with velocity (1,0) meets q
					// at rest at (1,0); approach 1 and len2 1 leave p at rest and give q velocity
					// (1,0).
					float speed = approachingSpeed * x21 /len2 ;
					p.vx -= speed;
					q.vx += speed;
					speed = approachingSpeed * y21 / len2;
					p.vy -= speed;
					q.vy += speed;
				}
			}
            m_grid.setIndex(x, y, i);
		}

	}

    /**
     * Rebuilds the grid from the current rough rectangle, puts each molecule back inside through
     * the walls and re-registers it, using the same collision rule without moving anything.
     */
    public void updateContainer() {
        m_grid.setRect(m_container.getRoughRect());
        for (int i=0; i<m_molecules.length; i++) {
            Molecule p = m_molecules[i];
            m_container.interactWithWalls(p);

            int x = Math.round(p.x);
            int y = Math.round(p.y);
            int index = m_grid.getIndex(x, y);
            if (index != Grid.EMPTY) {
                Molecule q = m_molecules[index];
                float x21 = q.x - p.x;
                float y21 = q.y - p.y;
                float approachingSpeed = (p.vx - q.vx)*x21 + (p.vy - q.vy)*y21;
                if (approachingSpeed > 0) {
                    float len2 = x21*x21 + y21*y21;
                    float speed = approachingSpeed * x21 /len2 ;
                    p.vx -= speed;
                    q.vx += speed;
                    speed = approachingSpeed * y21 / len2;
                    p.vy -= speed;
                    q.vy += speed;
                }
            }
            m_grid.setIndex(x, y, i);
        }

    }

    public Enumeration getMolecules() {
        return new Enumeration() {
            private int index = 0;
            // Yields the live molecule objects in array order; calling past the end throws
            // ArrayIndexOutOfBoundsException.
            public Object nextElement() {
                return m_molecules[index++];
            }

            public boolean hasMoreElements() {
                if (index >= m_molecules.length) return false;
                return true;
            }
        };
    }

    /**
     * Scales every velocity by new speed over old speed, keeping directions; for example, going
     * from 2.0 to 4.0 doubles each component.
     */
    public synchronized void setSpeed(double v) {
        double k = v/m_speed;
        m_speed = v;
        for (int i=0; i<m_molecules.length; i++) {
            Molecule p = m_molecules[i];
            p.vx *= k;
            p.vy *= k;
        }
    }

}
