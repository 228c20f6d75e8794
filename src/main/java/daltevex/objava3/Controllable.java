/*
 * Contract for a named control whose string value, enabled state and visibility can be read and
 * set.
 */
package daltevex.objava3;

public interface Controllable {
    boolean	isEnabled();
    void	setVisible(boolean visible);
    void	setStringValue(String value);
    String	getStringValue();
    boolean	isVisible();
    void	setName(String name);
    String	getName();
    void	setEnabled(boolean enabled);
}
