/*
 * Top panel of the simulation, placed in a HostContainer that getParameter treats as an Applet. It
 * keeps a table of named Controllable items. After creation, each item takes its value, enabled
 * and visible settings from the applet parameters name.value, name.enabled and name.visible.
 * printState writes the current settings back out as an HTML applet page using those same
 * parameter names. The panel also owns the EventPublisher and an RSRSwitch that calls its
 * transition methods, all empty here, for subclasses to override.
 */
package daltevex.objava3;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import daltevex.objava3.more.ReliefDecoration;

public class HostPanel extends SimWindow implements RSRTransitions {
    public HostPanel(HostContainer hc, Dimension size) {
        super(null, new Point(), size);
        // The decoration draws a one-pixel black border; width and height are reduced by one
        // because drawRect covers one pixel more than its size in each direction.
        new ReliefDecoration(this) {
                public void paint(Graphics g) {
                    Rectangle r = getRoughRect();
                    g.setColor(Color.black);
                    g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
                }
            };
        setBkgColor(SimConfig.hostBkgColor);
        m_host = this;
        m_controllable = new Hashtable();
        m_container = hc;
        // The publisher must exist before the switch, whose constructor subscribes to it.
        m_eventPublisher = new EventPublisher();
        m_switch = new RSRSwitch(this, m_eventPublisher);
    }

    public void onCreate() {
        super.onCreate();
        // Only controllables registered before this runs receive parameters. A missing parameter
        // leaves the item as it is, and Boolean.valueOf gives true only for the string true in any
        // letter case.
        Enumeration names = m_controllable.keys();
        do {
            if (!names.hasMoreElements()) {
                break;
			}
            String name = (String) names.nextElement();
            Controllable controllable = getControllable(name);
            String value = getParameter(name + ".value");
            String enabled = getParameter(name + ".enabled");
            String visible = getParameter(name + ".visible");
            if (value != null) {
                controllable.setStringValue(value);
			}
            if (enabled != null) {
                controllable.setEnabled(Boolean.valueOf(enabled).booleanValue());
			}
            if (visible != null) {
                controllable.setVisible(Boolean.valueOf(visible).booleanValue());
			}
        } while (true);
    }

    protected final void removeControllable(String name) {
        m_controllable.remove(name);
    }

    protected final void addControllable(String name, Controllable controllable) {
        m_controllable.put(name, controllable);
    }

    public final HostContainer getHostContainer() {
        return m_container;
    }

    public void runToStop() {
    }

    public void runToReset() {
    }

    public void stopToRun() {
    }

    /**
     * Every path into reset ends in runToReset, so a subclass can override that one method to
     * handle all of them.
     */
    public void endToReset() {
        runToReset();
    }

    public void stopToReset() {
        runToReset();
    }

    public void runToEnd() {
    }

    public void endToRun() {
    }

    public void resetToRun() {
    }

    public void onModeChange(int mode) {
    }

    public EventPublisher getEventPublisher() {
        return m_eventPublisher;
    }

    protected final Controllable getControllable(String name) {
        return (Controllable) m_controllable.get(name);
    }

    public String getParameter(String name) {
        // Throws ClassCastException if the host container is not an Applet.
        return ((Applet) getHostContainer()).getParameter(name);
    }

    public final void printState() {
        System.out.println("<html>");
        System.out.println("<body>");
        System.out.println("<applet code=\"" + getHostContainer().getClass().getName() + "\"");
        System.out.println("width=\"" + getSize().width + "\"");
        System.out.println("height=\"" + getSize().height + "\">");
        Enumeration names = m_controllable.keys();
        do {
            if (!names.hasMoreElements()) {
                break;
			}
            String name = (String) names.nextElement();
            Controllable controllable = (Controllable) m_controllable.get(name);
            String param = "<param name=\"" + name;
            System.out.println("\n" + param + ".visible\" value=\"" + controllable.isVisible() + "\">");
            System.out.println(param + ".enabled\" value=\"" + controllable.isEnabled() + "\">");
            System.out.println(param + ".value\" value=\"" + controllable.getStringValue() + "\">");
        } while (true);
        System.out.println("</applet>");
        System.out.println("</body>");
        System.out.println("</html>");
    }

    private Hashtable m_controllable;
    private HostContainer m_container;
    private EventPublisher m_eventPublisher;
    public RSRSwitch m_switch;
}
