/*
 * Builds the capacity simulation's Host panel through the createHost factory method, sized by
 * Data.appletWidth and Data.appletHeight.
 */
package daltevex.ap.capacity;

import java.awt.Dimension;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

/**
* Applet that creates the Host simulation panel.
*/
public class HostApplet extends SimApplet {

   public HostPanel createHost() {
	   // The applet itself is passed as the HostContainer that Host's constructor takes.
	   return new Host(this, new Dimension(Data.appletWidth, Data.appletHeight));
   }

   public void init() {
   	super.init();
   }

}
