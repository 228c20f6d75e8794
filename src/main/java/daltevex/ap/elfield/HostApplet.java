/*
 * Applet entry point whose createHost builds the simulation's Host at the applet size.
 */
package daltevex.ap.elfield;

import java.awt.Dimension;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

public class HostApplet extends SimApplet {
	
    public HostPanel createHost() {
        return new Host(this, new Dimension(Data.appletWidth, Data.appletHeight));
    }
}
