/*
 * Host for the panel: adds AWT components, returns its HostPanel and shows status text.
 */
package daltevex.objava3;

import java.awt.Component;

public interface HostContainer {
    Component	add(Component c);
    HostPanel getHost();
    void showStatus(String s);
}
