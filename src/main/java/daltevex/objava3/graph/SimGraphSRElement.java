/*
 * Graph element that saves the window background under its rough rectangle before each paint, so
 * restore can draw it back. onCreate must run first, because it allocates the buffer.
 */
package daltevex.objava3.graph;

import java.awt.Graphics;

import daltevex.graphLib2.GraphElementBase;
import daltevex.objava3.SimObject;
import daltevex.objava3.more.BkgSaver;

public class SimGraphSRElement extends SimGraphElement {
	private BkgSaver saver = new BkgSaver(this);

	public void onCreate() {
		super.onCreate();
		saver.setRect(getRoughRect());
	}

	public SimGraphSRElement(SimObject _parent,
			GraphElementBase _elem) {
		super(_parent,_elem);
	}


	public final void restore() {
		saver.restore();
	}

	public void paint(Graphics g) {
		save();
		super.paint(g);
	}

	public final void save() {
		saver.save();
	}
}
