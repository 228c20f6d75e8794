/*
 * Displays the force value as a text block centred in a window with a relief border. Host calls
 * setF after charge, density or probe changes, and setF repaints immediately.
 */
package daltevex.ap.capacity;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class OutputBox extends SimWindow {

private CompositeTextBlock f; // компоновочный блок для вывода значения F

public OutputBox(SimWindow _parent, Point _refpoint, Dimension _size) {
	super(_parent, _refpoint, _size);
	new ReliefDecoration(this);
	// формируем текстовый блок для вывода в центре окна

	f = new CompositeTextBlock(this,
	new Point(_size.width / 2, _size.height / 2),
	Data.begin +	Data.res.getString("f =") + Data.end, "",
	Data.begin + Data.res.getString("fPost") + Data.end,
		36);
}

public void setF(double _f) {
	f.setString( CUtil.fString(_f, 1) );
	// A zero force swaps the 10^-6 scaled unit for plain N, so 0 does not show a scale factor.
	if (_f == 0) f.setPostfix( Data.begin + Data.res.getString("nullPost") + Data.end );
		else f.setPostfix( Data.begin + Data.res.getString("fPost") + Data.end );
	repaint();
}

public void repaint(){
	paintAll();
	flushBuffer();
}

}
