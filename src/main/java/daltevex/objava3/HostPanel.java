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
    public HostPanel(HostContainer hc, Dimension d) {
        super(null, new Point(), d);
        // The decoration is created only for its side effect and draws a one-pixel black frame
        // around the panel.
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
        m_eventPublisher = new EventPublisher();
        m_switch = new RSRSwitch(this, m_eventPublisher);
    }

    /**
     * For each registered controllable named N, the parameters N.value, N.enabled and N.visible
     * are applied if they are present. A controllable must be added before this runs to pick them
     * up.
     */
    public void onCreate() {
        super.onCreate();
        Enumeration enumeration = m_controllable.keys();
        do {
            if (!enumeration.hasMoreElements()) {
                break;
			}
            String s = (String) enumeration.nextElement();
            Controllable controllable = getControllable(s);
            String s1 = getParameter(s + ".value");
            String s2 = getParameter(s + ".enabled");
            String s3 = getParameter(s + ".visible");
            if (s1 != null) {
                controllable.setStringValue(s1);
			}
            if (s2 != null) {
                // Boolean.valueOf returns true only for "true", ignoring case; any other text
                // disables the control.
                controllable.setEnabled(Boolean.valueOf(s2).booleanValue());
			}
            if (s3 != null) {
                controllable.setVisible(Boolean.valueOf(s3).booleanValue());
			}
        } while (true);
    }

    protected final void removeControllable(String s) {
        m_controllable.remove(s);
    }

    protected final void addControllable(String s, Controllable controllable) {
        m_controllable.put(s, controllable);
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
     * Leaving End or Stop for Reset does the same work as leaving Run for Reset, unless a subclass
     * overrides this.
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

    public void onModeChange(int i) {
    }

    public EventPublisher getEventPublisher() {
        return m_eventPublisher;
    }

    protected final Controllable getControllable(String s) {
        return (Controllable) m_controllable.get(s);
    }

    /**
     * The host container must be an Applet, or this cast throws.
     */
    public String getParameter(String s) {
        return ((Applet) getHostContainer()).getParameter(s);
    }

    /**
     * Prints an HTML page with an applet tag whose parameters reproduce the current controllable
     * state in the form that onCreate reads.
     */
    public final void printState() {
        System.out.println("<html>");
        System.out.println("<body>");
        System.out.println("<applet code=\"" + getHostContainer().getClass().getName() + "\"");
        System.out.println("width=\"" + getSize().width + "\"");
        System.out.println("height=\"" + getSize().height + "\">");
        Enumeration enumeration = m_controllable.keys();
        do {
            if (!enumeration.hasMoreElements()) {
                break;
			}
            String s = (String) enumeration.nextElement();
            Controllable controllable = (Controllable) m_controllable.get(s);
            String s1 = "<param name=\"" + s;
            System.out.println("\n" + s1 + ".visible\" value=\"" + controllable.isVisible() + "\">");
            System.out.println(s1 + ".enabled\" value=\"" + controllable.isEnabled() + "\">");
            System.out.println(s1 + ".value\" value=\"" + controllable.getStringValue() + "\">");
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
