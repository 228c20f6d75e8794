package daltevex.objava3;

/**
 * These are the settings HostPanel reads from applet parameters and writes back out as parameters.
 */
public interface Controllable {
    boolean	isEnabled();
    void	setVisible(boolean flag);
    void	setStringValue(String s);
    String	getStringValue();
    boolean	isVisible();
    void	setName(String s);
    String	getName();
    void	setEnabled(boolean flag);
}
