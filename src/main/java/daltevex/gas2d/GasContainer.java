/*
 * A region that holds a gas. Subclasses define the shape through contains, wall reflection and a
 * bounding rectangle. Stepping and painting pass to the gas only while it is enabled.
 */
package daltevex.gas2d;

import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class GasContainer {
    private Gas m_gas;
    private boolean m_gasEnabled = true;

    public abstract boolean contains(int x, int y);


    public final Gas getGas() {
		return m_gas;
	}

	public void setGas(Gas gas) {
		m_gas = gas;
	}



    public void enableGas(boolean enable) {
		m_gasEnabled = enable;
	}

    /**
     * Not gated by the enable flag; a gas must already be set, as the Gas constructor does.
     */
    public final void resetGas() {
		m_gas.reset();
	}

    public final void doStepGas() {
		if (m_gasEnabled)
			m_gas.doStep();
	}

    public abstract void interactWithWalls(Molecule p);
    public abstract Rectangle getRoughRect();
    public final void paintGas(Graphics g) {
		if (m_gasEnabled)
            m_gas.paint(g);
	}

    public final boolean isGasEnabled() {
		return m_gasEnabled;
	}


}
