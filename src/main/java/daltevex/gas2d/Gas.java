/*
 * Base class for a simulated gas tied to one container. The constructor registers the gas with
 * that container, so the container must not be null.
 */
package daltevex.gas2d;

import java.awt.Graphics;
import java.util.Enumeration;

public abstract class Gas {
	private GasContainer m_container;


	public final GasContainer getContainer() {
		return m_container;
    }

    public abstract void reset();

    public Gas(GasContainer container) {
	   m_container = container;
	   m_container.setGas(this);
	}

    public abstract void paint(Graphics g);

    public abstract void doStep();

    public abstract Enumeration getMolecules();
}
