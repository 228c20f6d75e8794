package daltevex.objava3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
* implementation of simple window system
* derived from SimObject
*
*/
public class SimWindow extends SimObject implements MouseListener, MouseMotionListener {
    /**
     * The Microsoft VM gets direct drawing of the buffer and an image set to null on teardown;
     * other VMs go through repaint.
     */
    public static boolean isMicrosoft = System.getProperty("java.vendor").indexOf("Microsoft") >= 0;
    private Vector m_wndVector;
    private Region m_rgnCaptureOwner;
    private Panel m_comp;
    private Image m_image;
    private int m_width;
    private int m_height;
    private boolean m_isEnabled = true;
    private Color m_bkgColor;

    /**
    * Remove pop-up menu to pass it to parent window
    */
    public void removePopupMenu() {
        for (int i = 0; i < m_wndVector.size(); i++) {
            ((SimWindow) m_wndVector.elementAt(i)).removePopupMenu();
        }
        for (int i = 0; i < m_rgnVector.size(); i++) {
            ((Region) m_rgnVector.elementAt(i)).removePopupMenu();
        }
        super.removePopupMenu();
    }

    /**
    * handler of System message fire, when a window is created
    * callled when AWT transmittes creation signal
    */
    public void onCreate() {
        // The off-screen buffer can only be made once the peer exists, which is why this runs from
        // addNotify.
        m_image = m_comp.createImage(m_width, m_height);
        super.onCreate();
        // Everything is drawn into the buffer first, then flushed to the screen.
        Graphics g = getGraphics();
        paintAll(g);
        g.dispose();
        flushBuffer();
    }

    /**
    * Add component. It calls only from control elements
    * @param component to add
    */
    public final void addComponent(final Component component) {
        m_comp.add(component);
    }

    /**
    * handler of mouse button up event
    * @param event the mouse event in window coordinates
    */
    public void mouseReleased(final MouseEvent event) {
        // A region holding the capture gets every event; otherwise the topmost region under the
        // pointer gets it. The point is moved into the region's coordinates.
        SimObject rgnOwner = (m_rgnCaptureOwner != null) ? m_rgnCaptureOwner : locateRegion(event.getX(), event.getY());
        if (rgnOwner != null) {
            Point ref = rgnOwner.getAbsRefPoint();
            event.translatePoint(-ref.x, -ref.y);
            rgnOwner.mouseUp(event);
        }
        else
            mouseUp(event);
    }

    /**
    * @return private field m_image
    */
    public final Image getMemoryImage() {
        return m_image;
    }

    /**
    * remove SimWindow child
    */
    public final void removeSimWindow(final SimWindow simWindow) {
        m_wndVector.removeElement(simWindow);
    }

    /**
    * @return component of this window
    */
    public final Panel getComponent() {
        return m_comp;
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    /**
    * set regyon for caption
    */
    public final void setCapture(final Region rgnOwner) {
        // The old capture owner is told it lost the capture before it is replaced.
        if (m_rgnCaptureOwner != null)
            m_rgnCaptureOwner.onKillCapture();
        m_rgnCaptureOwner = rgnOwner;
    }

    /**
    * @return current window size
    */
    public final Dimension getSize() {
        return new Dimension(m_width, m_height);
    }

    public void mouseClicked(MouseEvent event) {
    }

    /**
    * handler of mouse button down event
    * @param event the mouse event in window coordinates
    */
    public void mousePressed(final MouseEvent event) {
        SimObject rgnOwner = (m_rgnCaptureOwner != null) ? m_rgnCaptureOwner : locateRegion(event.getX(), event.getY());
        if (rgnOwner != null) {
            Point ref = rgnOwner.getAbsRefPoint();
            event.translatePoint(-ref.x, -ref.y);
            rgnOwner.mouseDown(event);
        }
        else
            mouseDown(event);
    }

    /**
    * handler of mouse drag event. it goes to the region that has the mouse capture, if any
    * @param event the mouse event in window coordinates
    */
    public void mouseDragged(final MouseEvent event) {
        // Drags go only to the capture owner and never go through hit testing, so a drag follows
        // its region even outside it.
        SimObject rgnOwner = m_rgnCaptureOwner;
        if (rgnOwner != null) {
            Point ref = rgnOwner.getAbsRefPoint();
            event.translatePoint(-ref.x, -ref.y);
            rgnOwner.mouseDrag(event);
        }
        else
            mouseDrag(event);
    }

    /**
    * @return condition of enable/disable
    */
    public final boolean isEnabled() {
        return m_isEnabled;
    }

    /**
    * create SimWindow with specific parameters
    * @param parent parent window, null - elsewhere
    * @param ref top-left corner of this window
    * @param size size of this window
    */
    public SimWindow(final SimWindow parent, final Point ref, final Dimension size) {
        super(parent, ref);
        m_width = size.width;
        m_height = size.height;
        m_bkgColor = SimConfig.bkgColor;
        m_wndVector = new Vector();
        // register this window as a child of the parent

        if (parent != null)
            parent.addSimWindow(this);
    }

    /**
    * handler of mouse move event. transmitts to regyons
    * @param event the mouse event in window coordinates
    */
    public void mouseMoved(final MouseEvent event) {
        SimObject rgnOwner = (m_rgnCaptureOwner != null) ? m_rgnCaptureOwner : locateRegion(event.getX(), event.getY());
        String hint = null;
        Cursor cursor = null;
        if (rgnOwner != null) {
            Point ref = rgnOwner.getAbsRefPoint();
            event.translatePoint(-ref.x, -ref.y);
            rgnOwner.mouseMove(event);
            hint = rgnOwner.getHint();
            cursor = rgnOwner.getCursor();
        }
        else {
            mouseMove(event);
            hint = getHint();
            cursor = getCursor();
        }
        //set up status string
        getHost().getHostContainer().showStatus(hint);
        // m_comp is null until create() runs, so the cursor is only set after that.
        if (m_comp != null)
            m_comp.setCursor(cursor);
    }

    public void create() {
        // Panels are built from the top down: each child adds its panel to its parent's panel.
        m_comp = createComponent();
        SimWindow parent = (SimWindow)getParent();
        if (parent != null)
            parent.addComponent(m_comp);
        for (int i = 0; i < m_wndVector.size(); i++)
            ((SimWindow) m_wndVector.elementAt(i)).create();
    }

    public void paint(final Graphics g) {
        g.setColor(getBkgColor());
        g.fillRect(0, 0, m_width, m_height);
    }

    /**
    * @return the background color
    */
    public final Color getBkgColor() {
        return m_bkgColor;
    }

    /**
    * Set the background color
    * @param color the background color to set
    */
    public final void setBkgColor(final Color color) {
        m_bkgColor = color;
    }

    public void destroy() {
        // Children go first, then this panel is taken off its parent.
        for (int i = 0; i < m_wndVector.size(); i++)
            ((SimWindow) m_wndVector.elementAt(i)).destroy();
        SimWindow parent = (SimWindow)getParent();
        if (parent != null)
            parent.removeComponent(m_comp);
    }

    /**
    * hide/show a window
    * @param visible if true window becames visible
    */
    public void setVisible(boolean visible) {
        if (isVisible() == visible)
            return;
        super.setVisible(visible);
        // Before creation only the flag is stored; createComponent applies it later.
        if (!isCreated())
            return;
        m_comp.setVisible(visible);
        paintAll();
        flushBuffer();
    }

    /**
    * set capture to null
    */
    public final void releaseCapture() {
        m_rgnCaptureOwner = null;
    }

    /**
    * @param popupMenu a popup menu to add
    */
    public void addPopupMenu(final PopupMenu popupMenu) {
        super.addPopupMenu(popupMenu);
        for (int i = 0; i < m_wndVector.size(); i++) {
            ((SimWindow) m_wndVector.elementAt(i)).addPopupMenu(popupMenu);
        }
        for (int i = 0; i < m_rgnVector.size(); i++) {
            ((Region) m_rgnVector.elementAt(i)).addPopupMenu(popupMenu);
        }
    }

    /**
    * @see SimPopupMenu
    */
    public boolean contains(final int x, final int y) {
        boolean contains = false;
        // Right and bottom edges are excluded. For example, width 100 covers x from 0 to 99.
        if (x >= 0 && x < m_width && y >= 0 && y < m_height)
            contains = true;
        return contains;
    }

    /**
    * @return m_image.getGraphics() if window created, else - null
    */
    public Graphics getGraphics() {
        return isCreated() ? m_image.getGraphics() : null;
    }

    public void preDestroy() {
        super.preDestroy();
        // Frees the buffer's memory; getGraphics must not run after this.
        m_image.flush();
        if (isMicrosoft)
            m_image = null;
    }

    public void flushBuffer() {
        if (isMicrosoft) {
            Graphics g = m_comp.getGraphics();
            flushBuffer(g);
            g.dispose();
        } else
            m_comp.repaint();
    }

    public void flushBuffer(int rx, int ry, int rw, int rh) {
        if (isMicrosoft)
            m_comp.getGraphics().drawImage(getMemoryImage(), rx, ry, rw, rh, rx, ry, rw, rh, this);
        else
            m_comp.repaint(rx, ry, rw, rh);
    }

    /**
    * @param graphics to be used when real paint occurs
    */
    public void flushBuffer(final Graphics graphics) {
        graphics.drawImage(getMemoryImage(), 0, 0, this);
    }

    /**
    * Add SimWindow child
    */
    public final void addSimWindow(final SimWindow simWindow) {
        // A window is never added twice.
        if (!m_wndVector.contains(simWindow))
            m_wndVector.addElement(simWindow);
    }

    public void setRefPoint(int x, int y) {
        super.setRefPoint(x, y);
        if (isCreated())
            m_comp.setLocation(x, y);
    }

    /**
    * @param e the new condition: true is enable, false is disable
    */
    public void setEnabled(boolean e) {
        // Returns early when the state is unchanged, which avoids a needless repaint.
        if (m_isEnabled == e)
            return;
        m_isEnabled = e;
        if (!isCreated())
            return;
        m_comp.setEnabled(e);
        paintAll();
        flushBuffer();
    }

    /**
    * Create simWindow component
    * @return new created component
    */
    public Panel createComponent() {
        Point ref = getRefPoint();
        // Uses a null layout, so each child's bounds set from getRefPoint are kept as they are.
        Panel ret = new SimWindowImp(this);
        ret.setBounds(ref.x, ref.y, m_width, m_height);
        ret.setVisible(isVisible());
        ret.setEnabled(isEnabled());
        ret.addMouseListener(this);
        ret.addMouseMotionListener(this);
        return ret;
    }

    /**
    * Remove a component from parent panel.
    * gets removing component as parameter
    * It calls only from control elements
    * @param com component to remove
    */
    final void removeComponent(final Component com) {
        m_comp.remove(com);
    }

    /**
    * finds the topmost visible region under the given point
    * @return region under the point, or null
    */
    public final Region locateRegion(final int absX, final int absY) {
        // Goes from the last region back to the first, so regions added later, which are drawn on
        // top, get hits first. A hidden region is skipped.
        for (int i = m_rgnVector.size() - 1; i >= 0; i--) {
            Region next = (Region) m_rgnVector.elementAt(i);
            Point ref = next.getRefPoint();
            Region owner = next.locateRegion(absX - ref.x, absY - ref.y);
            if ((owner != null) && next.isVisible())
                return owner;
        }
        return null;
    }
}
