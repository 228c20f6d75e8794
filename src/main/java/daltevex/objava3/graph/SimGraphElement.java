/*
 * Wraps a graphLib2 graph element as a Region so the simulation window can paint, hit-test and
 * position it. The two reference points are kept in step in both directions. Region coordinates
 * are global points, and element coordinates are logical points of the element's context.
 */
package daltevex.objava3.graph;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.GraphEngine.GEObject;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContextBase;
import daltevex.graphLib2.GraphElementBase;
import daltevex.graphLib2.GraphElementInterface;
import daltevex.graphLib2.GraphLibData;
import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

public class SimGraphElement extends Region implements GraphElementInterface {
	
	private GraphElementBase element;
	
	public SimGraphElement(SimObject _parent,GraphElementBase _elem) {
		super(_parent,new Point(0,0));
		this.element = _elem;
	}
	
	/**
	 * Calls super.setRefPoint so the region moves without the point being converted back into the
	 * element.
	 */
	public void updateRefPoint() {
		GEObject gEObject = element.getGEObject();
		Point pt = gEObject.getGlobalRefPoint();
		super.setRefPoint(pt.x,pt.y);
	}
	
	public void paint(Graphics g) {
		GEObject gEObject = element.getGEObject();
		// Elements using the shared null drawer paint nothing and keep their redraw flag set.
		if (gEObject == GraphLibData.nullDrawer) return;
		gEObject.drawLocal(g);
		element.setRedrawFlag(false);
	}
	
	public boolean contains(int x,int y) {
		return element.getDrawer().contains(new Point(x,y));
	}
	
	public Rectangle getRoughRect() {
		return element.getGEObject().getLocalRoughRect();
	}
	
	public final GraphElementBase getGraphElement() {
		return element;	
	}
	
	public void setRefPoint(int x,int y) {
		super.setRefPoint(x,y);
		GraphContextBase context = element.getContext();
		// The context offset is cleared before converting, so the conversion ignores any offset;
		// the cleared offset stays on the context afterwards.
		context.setOffset(new Point(0,0));
		DoublePoint pt = context.gp2lp(new Point(x,y));
		element.setRefPoint(pt);
	}
	
	public void setRefPoint(DoublePoint pt) {
		GraphContextBase context = element.getContext();
		context.setOffset(new Point(0,0));
		element.setRefPoint(pt);
		Point gpt = context.lp2gp(pt);
		super.setRefPoint(gpt.x,gpt.y);
	}
}
