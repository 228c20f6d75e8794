package daltevex.objava3;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Base applet for a simulation: builds one HostPanel in init() and forwards the scripting calls
 * below to the controllable registered under the given name.
 */
public abstract class SimApplet extends Applet implements HostContainer {

    private HostPanel m_host;   // main applet panel
    private boolean allowed = false;

    /**
     * Assumes init() has run; after destroy() m_host is null and this throws.
     */
    public void stop() {
        m_host.publishEvent(RSRSwitch.evtStop, null);
    }

    public void reset() {
        m_host.publishEvent(RSRSwitch.evtReset, null);
    }

    public final void setSkin(String skinName) {
        SimConfig.factory.setSkin(skinName);
        SimConfig.updateUI();
    }

    /**
     * Gets the boolean value of Controlable.isEnabled() property of controlable component.
     * Returns "true" or "false" strings.
     *
     * @param controlName name of the controlable component
     */
    public String isEnabled(String controlName) {
        // An unknown controlName gives null from getControllable, so this throws a
        // NullPointerException.
        if (m_host.getControllable(controlName).isEnabled())
            return "true";
        else
            return "false";
    }

    /**
     * Gets the boolean value of Controlable.isVisible() property of controlable component.
     * Returns "true" or "false" strings.
     *
     * @param controlName name of the controlable component
     */
    public String isVisible(String controlName) {
        if (m_host.getControllable(controlName).isVisible())
            return "true";
        else
            return "false";
    }

    /**
     * Enabled/disables controlable component. Parameter value = "true" or "false".
     * If parameter is not "true", it sets to "false".
     *
     * @param controlName name of the controlable component
     * @value "true" or "false"
     */
    public void setEnabled(String controlName,String value) {
        // Boolean.valueOf ignores case, so "TRUE" enables and anything else, null included,
        // disables.
        boolean enabled = Boolean.valueOf(value).booleanValue();
        m_host.getControllable(controlName).setEnabled(enabled);
        // Repaint and flush at once so a change made from script shows without waiting for a
        // simulation step.
        m_host.paintAll();
        m_host.flushBuffer();
    }

    /**
     * Shows/hides controlable component. Parameter value = "true" or "false".
     * If parameter is not "true", it sets to "false".
     *
     * @param controlName name of the controlable component
     * @value "true" or "false"
     */
    public void setVisible(String controlName,String value) {
        boolean visible = Boolean.valueOf(value).booleanValue();
        m_host.getControllable(controlName).setVisible(visible);
        m_host.paintAll();
        m_host.flushBuffer();
    }

    /**
     * Assignes new value to the controlable component.
     *
     * @param controlName name of the controlable component
     * @value new value of control
     */
    public void setValue(String controlName, String value) {
        m_host.getControllable(controlName).setStringValue(value);
        m_host.paintAll();
        m_host.flushBuffer();
    }

    /**
     * Gets String value of controlable component.
     *
     * @param controlName name of the controlable component
     * @return returns value of controlable component as a String
     */
    public String getValue(String controlName) {
        return m_host.getControllable(controlName).getStringValue();
    }

    /**
     * Releases the host before the applet is torn down; the null check lets a second call pass
     * through to super.destroy() alone.
     */
    public void destroy() {
        if (m_host != null) {
            m_host.destroy();
            remove(m_host.getComponent());
            m_host = null;
            System.gc();
        }
        super.destroy();
    }

    /**
     * Returns HostPanel object
     */
    public HostPanel getHost() {
        return m_host;
    }

    /**
     * Returns the name of the current skin.
     */
    public final String getSkinName() {
        return SimConfig.factory.getSkinName();
    }

    //creates interface elements
    public abstract HostPanel createHost();

    public void init() {
        // The result is discarded, but the call still throws if the code base URL is missing.
        getCodeBase().getHost().hashCode();

        // Always 1 here, so only the expiry date decides whether the applet is allowed.
        int domenAllowed = 1;

        boolean notExpired = true;
        // A null EXPIRATION_DATE means the applet never expires.
        if (SimConstants.EXPIRATION_DATE != null) {
            notExpired = new Date().before(SimConstants.EXPIRATION_DATE);
        }

        allowed = notExpired && domenAllowed != 0;

        // Null layout so the host component keeps the bounds it sets itself.
        setLayout(null);

        // The skin is applied before the host is created, so every control is built with the
        // skin's fonts and colors.
        String skin = getParameter("skin");
        if (skin != null) {
            setSkin(skin);
        }

        if (!allowed) {
            // When not allowed, the host shows only the contact text from SimResources, filling
            // the whole applet through the 1x1 grid.
            m_host = new HostPanel(this, getPreferredSize()) {
                public void onCreate() {
                    super.onCreate();
                    getComponent().setLayout(new GridLayout(1, 1));
                    String contactText = ResourceBundle.getBundle("daltevex.objava3.SimResources").getString("contactText");
                    Component contactMessage = new TextArea(
                            contactText
                            , 0, 0, TextArea.SCROLLBARS_NONE);
                    contactMessage.setFont(new Font("TimesRoman", Font.BOLD, 20));
                    addComponent(contactMessage);
                }
            };
        } else {
            m_host = createHost();
        }
        // create() must come before add(), so the component exists when it is added.
        m_host.create();

        add(m_host.getComponent());
    }

    public void run() {
        m_host.publishEvent(RSRSwitch.evtRun, null);
    }

    public final void printState() {
        m_host.printState();
    }
}
