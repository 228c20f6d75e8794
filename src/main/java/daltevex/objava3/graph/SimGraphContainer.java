/*
 * Adapts a graphLib2 container to a SimWindow whose elements and scales are expected to be
 * SimGraphElement regions. Visibility, removal and reordering calls look up each entry and check
 * its runtime type. When the type does not fit, they print a warning to standard output and skip
 * that entry. resort and updateAll copy each graph object's global reference point into its
 * region, and resort also sends every scale to the back of the window. Hit tests convert the point
 * to window coordinates and ask the window.
 */
package daltevex.objava3.graph;

import java.awt.Component;

import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContainerBase;
import daltevex.graphLib2.GraphContextBase;
import daltevex.graphLib2.GraphElementInterface;
import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;

public class SimGraphContainer extends GraphContainerBase {
	
	private SimWindow window;
	
	/**
	 * Does nothing beyond a console warning when the element is not in this container or is not a
	 * Region.
	 */
	public void showElement(GraphElementInterface element,boolean isShow)
	{
		if (indexOfElement(element) == -1) {
			System.out.println("Warning!!! The element is not in the element array");
			return;
		}
		if (!(element instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)element).setVisible(isShow);	
	}
	
	public SimGraphContainer(GraphContextBase context,SimWindow _window) {
		super(context);
		window = _window;
	}
	
	/**
	 * After the element is detached, its region is destroyed as well.
	 */
	public void removeElement(SimGraphElement element) {
		super.removeElement(element);
		element.destroy();
	}
	
	public void showScale(GraphElementInterface dash,boolean isShow)
	{
		if (indexOfScale(dash) == -1) {
			System.out.println("Warning!!! The scale is not in the scale array");
			return;
		}
		if (!(dash instanceof Region)) {
			System.out.println("Warning!!! The scale in the container is not Region");
			return;
		}
		((Region)dash).setVisible(isShow);
	}
	
	public void resort() {
		int i,n = elementsNumber();
		GraphElementInterface elem;
		SimGraphElement g_elem = null;
		for (i=n;i>0;i--) {
			elem = realElementAt(i-1);
			if (!(elem instanceof SimGraphElement)) {
				System.out.println("Warning!!! The element in the container is not SimGraphElement");
				continue;
			}
			g_elem = (SimGraphElement)elem;
			g_elem.updateRefPoint();
		}
		// Scales are sent back in descending index order, so scale 0 is the last one sent back.
		n = scalesNumber();
		for (i=n;i>0;i--) {
			elem = realScaleAt(i-1);
			if (!(elem instanceof SimGraphElement)) {
				System.out.println("Warning!!! The scale in the container is not SimGraphElement");
				continue;
			}
			g_elem = (SimGraphElement)elem;
			window.toBack((Region)g_elem);
			g_elem.updateRefPoint();
		}
	}
	
	public void updateAll() {
		int i,n = elementsNumber();
		GraphElementInterface elem;
		SimGraphElement g_elem = null;
		for (i=n;i>0;i--) {
			elem = realElementAt(i-1);
			if (!(elem instanceof SimGraphElement)) {
				System.out.println("Warning!!! The element in the container is not SimGraphElement");
				continue;
			}
			g_elem = (SimGraphElement)elem;
			g_elem.updateRefPoint();
		}
		n = scalesNumber();
		for (i=n;i>0;i--) {
			elem = realScaleAt(i-1);
			if (!(elem instanceof SimGraphElement)) {
				System.out.println("Warning!!! The scale in the container is not SimGraphElement");
				continue;
			}
			g_elem = (SimGraphElement)elem;
			g_elem.updateRefPoint();
		}
		
	}
	
	public synchronized boolean contains(DoublePoint pt) {
		GraphContextBase context = getContext();
		// The logical point is mapped to global coordinates and shifted by the context offset
		// before the window's own hit test.
		int x = context.lp2gpX(pt.x,pt.y)+context.getOffset().x;
		int y = context.lp2gpY(pt.x,pt.y)+context.getOffset().y;
		return window.contains(x,y);
	}
	
	public Component getComponent() {
		return window.getComponent();	
	}
	
	public void removeScaleAt(int index) {
		GraphElementInterface elem;
		elem = realScaleAt(index);
		// A non-Region entry is left in the container; a Region is destroyed before the base class
		// removes it.
		if (!(elem instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)elem).destroy();
		super.removeScaleAt(index);		
	}
	
	public void removeElementAt(int index) {
		GraphElementInterface elem;
		elem = realElementAt(index);
		// Same rule as removeScaleAt: a non-Region element stays, and a Region is destroyed before
		// removal.
		if (!(elem instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)elem).destroy();
		super.removeElementAt(index);		
	}
}
