package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Panel;

/**
* class is designed to capture component events of the window
*/
class SimWindowImp extends Panel {
    private SimWindow m_simWindow;

    /**
    * @param simWindow parent of this SimWindowImp
    * @see SimWindow
    */
    SimWindowImp(final SimWindow simWindow) {
        m_simWindow = simWindow;
        // A null layout keeps the absolute bounds given to the child components.
        setLayout(null);
    }

    /**
    * call flushBuffer of simWindow with graphics cotext as parameter, i.e. paint();
    */
    public void paint(final Graphics g) {
        // The panel only copies the off-screen buffer; the drawing itself is done in the buffer by
        // SimWindow.
        m_simWindow.flushBuffer(g);
    }

    /**
    * call onCreate of simWindow, i.e. creates buffer
    */
    public void addNotify() {
        super.addNotify();
        // Runs after super.addNotify so the peer exists when the buffer is created.
        m_simWindow.onCreate();
    }

    public void update(final Graphics g) {
        // Skips clearing the background, so there is no flicker; the buffer covers the whole area.
        paint(g);
    }

    /**
    * frees memory, allocated by the window; call preDestroy of simWindow;
    */
    public void removeNotify() {
        // Runs before the peer goes away, while the buffer is still valid.
        m_simWindow.preDestroy();
        super.removeNotify();
    }
}
