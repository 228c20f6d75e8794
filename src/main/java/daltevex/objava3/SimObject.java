package daltevex.objava3;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import daltevex.controls.IFactory;
import daltevex.objava3.more.ReliefDecoration;

/**
 * Base node of the simulation tree: holds its position relative to the parent, child regions
 * painted in order, and an optional name registered with the host.
 */
public abstract class SimObject implements ImageObserver, SimConstants, Controllable {

    private PopupMenu popupMenu = null;

    public void removePopupMenu() {
        popupMenu = null;
    }

    /**
     * Registers the name only if it is still free, so a name already taken keeps its first owner.
     */
    public void onCreate() {
        if (m_name != null && !m_name.equals("")) {
            if (m_host.getControllable(m_name) == null) {
                m_host.addControllable(m_name, this);
            }
        }
        // ReliefDecoration regions are moved to the end of the list first, in their order, so they
        // paint over the other children. A move shifts the next region into place i, and the n
        // regions not yet looked at end before the moved ones.
        for (int i = 0, n = m_rgnVector.size(); i < n; i++) {
            Region r = (Region) m_rgnVector.elementAt(i);
            if (r instanceof ReliefDecoration) {
                r.toFront();
                i--; n--;
            }
        }
        for (int i = 0; i < m_rgnVector.size(); i++) {
            ((Region) m_rgnVector.elementAt(i)).onCreate();
        }
        // Set last; until then publishEvent drops every event.
        m_isCreated = true;
    }

    public void addPopupMenu(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    /**
     * Tells to EventPublisher to deliver events named eventName to the subscriber.
     *
     * @param eventName Name of event which EventSubscriber intends to receive
     * @param s EventSubscriber object
     */
    public final void subscribe(String eventName, EventSubscriber s) {
        getEventPublisher().addSubscriber(eventName, s);
    }

    /**
     * Tells to EventPublisher to stop sublcibing EventSubscriber receiver to event named eventName.
     *
     * @param eventName Name of event to be unsubscribed
     * @param s EventSubscriber object
     */
    public final void unsubscribe(String eventName, EventSubscriber s) {
        getEventPublisher().removeSubscriber(eventName, s);
    }

    private String m_strHint = "";

    /**
     * Returns the hint.
     */
    public final String getHint() {
        return m_strHint;
    }

    /**
     * Assigns the hint.
     *
     * @param name hint for the control.
     */
    public void setHint(String name) {
        m_strHint = name;
    }

    /**
     * Assigns the state of the object from String. By default assigns the hint.
     *
     * @param strValue value as a String
     */
    public void setStringValue(String strValue) {
        setHint(strValue);
    }

    /**
     * Returns state of the object in String-form. By default returns the hint.
     *
     * @return state of the object as a String
     */
    public String getStringValue() {
        return getHint();
    }

    public final Point getAbsRefPoint() {
        Point result = new Point();
        SimObject currObj = this;
        // Adds up the offsets up to the owning SimWindow, so the result is relative to that
        // window. For example, offsets (5,5) and (10,0) give (15,5).
        while (!currObj.equals(getSimWindow())) {
            Point ref = currObj.getRefPoint();
            result.translate(ref.x, ref.y);
            currObj = currObj.getParent();
        }
        return result;
    }

    public final boolean isVisible() {
        return m_isVisible;
    }

    /**
     * Moves the registration to the new name; a null or empty name only unregisters. As in
     * onCreate, a name keeps its first owner: only this object's own registration is removed,
     * and a name another object holds is not taken over.
     */
    public final void setName(String name) {
        if (m_name != null && !m_name.equals("") && m_host.getControllable(m_name) == this) {
            m_host.removeControllable(m_name);
        }
        if (name != null && !name.equals("") && m_host.getControllable(name) == null) {
            m_host.addControllable(name, this);
        }
        m_name = name;
    }

    public final String getName() {
        return m_name;
    }

    public final Image getImage(String imageName, Object codebase) {
        imageName = imageName.replace('\\', '/');
        byte[] imgdata = null;
        Image img = null;
        Toolkit tkt = Toolkit.getDefaultToolkit();

        BufferedInputStream tempstream;
        // First try loads from the class path next to codebase's class; a missing resource ends up
        // in the catch below.
        tempstream = new BufferedInputStream(codebase.getClass().getResourceAsStream(imageName), 8);
        try {
            // The whole stream is read, whatever available() reports.
            imgdata = tempstream.readAllBytes();
            img = tkt.createImage(imgdata);
            MediaTracker mt = new MediaTracker((Component) getHost().getHostContainer());
            mt.addImage(img, 0);
            try {
                mt.waitForAll();
            } catch (InterruptedException ie) {
            }
            return img;
        } catch (Exception e) {
            // fall back to loading the image from the applet code base
        } finally {
            try { tempstream.close(); } catch (IOException e) { }
        }


        // Falls back to a URL: the package of codebase's class turned into a path under the applet
        // code base, so "a.b.C" gives "a/b/" + imageName.
        StringTokenizer st = new StringTokenizer(codebase.getClass().getName(), ".");
        int count = st.countTokens();
        String path = "";
        for (int i = 0; i < count - 1; i++) {
            path += st.nextElement() + "/";
        }
        imageName = path + imageName;

        try {

            Applet theHost = (Applet) getHost().getHostContainer();
            img = theHost.getImage(new URL(theHost.getCodeBase(), imageName));
            MediaTracker mt = new MediaTracker(theHost);
            mt.addImage(img, 0);
            try {
                mt.waitForAll();
            } catch (InterruptedException ie) {
            }
            return img;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public final IFactory getFactory() {
        return SimConfig.factory;
    }

    protected Cursor getCursor() {
        return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    }

    protected boolean m_isCreated = false;

    private boolean m_isVisible = true;
    private String m_name;

    public final void paintAll(Graphics g) {
        if (g == null) return;
        paint(g);
        // Each child paints in its own coordinates: the graphics are shifted by its reference
        // point and then shifted back. List order is the paint order, so later regions paint on
        // top.
        for (int i = 0; i < m_rgnVector.size(); i++) {
            Region r = (Region) m_rgnVector.elementAt(i);
            if (r.isVisible()) {
                Point ref = r.getRefPoint();
                g.translate(ref.x, ref.y);
                r.paintAll(g);
                g.translate(-ref.x, -ref.y);
            }
        }
    }

    public void paintAll() {
        paintAll(getGraphics());
    }

    /**
     * Returns SimWindow object to which SimObject belongs to.
     *
     * @return SimWindow containing SimObject
     */
    public final SimWindow getSimWindow() {
        return m_simWindow;
    }

    public boolean isEnabled() {
        return true;
    }

    public SimObject(SimObject parent, Point refPoint) {
        m_parent = parent;
        m_x = refPoint.x;
        m_y = refPoint.y;

        m_rgnVector = new Vector();
        // A SimWindow is its own window; any other object needs a non-null parent here or this
        // throws.
        m_simWindow = this instanceof SimWindow ?
                ((SimWindow) this) : m_parent.getSimWindow();

        if (parent != null) {
            m_host = parent.getHost();
        }
    }

    private SimObject m_parent;
    private SimWindow m_simWindow;

    Vector m_rgnVector;

    /**
     * Adds SimObject Region to Vector vector.
     *
     * @param r Region to be added
     */
    public final void addRegion(Region r) {
        // Adding the same region twice is ignored, so it is never painted twice.
        if (!m_rgnVector.contains(r)) {
            m_rgnVector.addElement(r);
        }
    }

    /**
     * Removes Region from the vector vector
     *
     * @param r Region to be removed
     */
    public final void removeRegion(Region r) {
        m_rgnVector.removeElement(r);
    }

    public abstract void create();

    /**
     * Checks the state of SimObject (created/not created)
     */
    public boolean isCreated() {
        return m_isCreated;
    }

    /**
     * Provides reference to parent SimObject.
     *
     * @return parent SimObject
     */
    public final SimObject getParent() {
        return m_parent;
    }

    public abstract void paint(Graphics g);

    protected void mouseUp(MouseEvent evt) {
        showPopupMenu(evt);
    }

    protected void mouseDown(MouseEvent evt) {
        showPopupMenu(evt);
    }

    // The popup trigger comes with the release on some platforms and with the press on others.
    private void showPopupMenu(MouseEvent evt) {
        if (popupMenu != null) {
            if (popupMenu != null && evt.isPopupTrigger()) {
                Point absPoint = getAbsRefPoint();
                absPoint.translate(evt.getX(), evt.getY());
                popupMenu.show((Component) evt.getSource(), absPoint.x, absPoint.y);
            }
        }
    }

    private int m_x, m_y;

    /**
     * Provides a reference point for display of regions inside SimObject object
     *
     * @return the reference point of SimObject relative to its parent
     */
    public final Point getRefPoint() {
        return new Point(m_x, m_y);
    }

    /**
     * Sets the coordinate of upper-left corner of SimObject object
     */
    public void setRefPoint(int x, int y) {
        m_x = x;
        m_y = y;
    }


    /**
     * Enabled/disables control.
     *
     * @param enable value of Enabled property for Control
     */
    public void setEnabled(boolean enable) {
    }

    /**
     * Shows/hides control.
     *
     * @param visible value of Visible property for Control
     */
    public void setVisible(boolean visible) {
        m_isVisible = visible;
    }

    protected void mouseMove(MouseEvent evt) {
    }

    protected void mouseDrag(MouseEvent evt) {
    }

    /**
     * Returns graphics of the SimWindow translated to the position of this object.
     *
     * @return translated Graphics, or null if the SimWindow has none
     */
    public Graphics getGraphics() {
        Graphics g = m_simWindow.getGraphics();
        Point absRefPoint = getAbsRefPoint();
        if (g != null) g.translate(absRefPoint.x, absRefPoint.y);
        return g;
    }

    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
        // Returning false stops further updates; a failed load is not repainted.
        if ((flags & (ERROR | ABORT)) != 0) return false;
        // Once the image has loaded fully, the whole window is repainted and flushed so the image
        // appears.
        if ((flags & ALLBITS) != 0) {
            SimWindow sw = getSimWindow();
            sw.paintAll();
            sw.flushBuffer();
            return false;
        }
        return true;
    }

    //host panel object
    HostPanel m_host;

    public final HostPanel getHost() {
        return m_host;
    }

    public abstract boolean contains(int x, int y);

    public EventPublisher getEventPublisher() {
        return m_host.getEventPublisher();
    }

    /**
     * Publishes the event
     *
     * @param eventName name of published event
     * @param data      event data
     */
    public final void publishEvent(String eventName, Object data) {
        publishEvent(eventName, data, null);
    }

    /**
     * Publishes the event using parameter functionSub as a subscriber.
     *
     * @param eventName     name of published event
     * @param data          event data
     * @param functionSub   subscriber for the event
     */
    public void publishEvent(String eventName, Object data, EventSubscriber functionSub) {
        // Events published before onCreate or after preDestroy are dropped without notice.
        if (isCreated())
            getEventPublisher().publishEvent(eventName, data, functionSub);
    }

    /**
     * Marks the object as not created first, so it and its regions publish nothing more during
     * teardown.
     */
    public void preDestroy() {
        m_isCreated = false;
        for (int i = 0; i < m_rgnVector.size(); i++)
            ((Region) m_rgnVector.elementAt(i)).preDestroy();
        // Only this object's own registration is removed; the name may belong to another object.
        if (m_name != null && !m_name.equals("") && m_host.getControllable(m_name) == this) {
            m_host.removeControllable(m_name);
        }
    }

    public abstract void destroy();

    /**
     * Moves the region to the end of the list so it paints last; a region not in the list is left
     * out.
     */
    public void toFront(Region r) {
        if (m_rgnVector.removeElement(r)) {
            m_rgnVector.addElement(r);
        }
    }

    public void toBack(Region r) {
        if (m_rgnVector.removeElement(r)) {
            m_rgnVector.insertElementAt(r, 0);
        }
    }

}
