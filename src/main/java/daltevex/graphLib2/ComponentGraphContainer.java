package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import daltevex.GraphEngine.GEObject;

/**
  *  Container element 
  *  drawn on an AWT component
  */
public class ComponentGraphContainer extends GraphContainerBase implements Runnable
{

	  private Component component;
	  private Rectangle componentRect;
	  private Rectangle invalidRect;
	  private Rectangle elementClipRect;
	  
	  Vector elements;

	  Thread thread = null;

	  private Color bgColor = null;
	  

	  /**
	   *  Sets up the clipping rectangle for the inner elements of the container
	   */ 
	  public synchronized void setElementClipRect(Rectangle r)
	  {
	 	// Copied, so later changes to the caller's rectangle have no effect.
	 	elementClipRect = new Rectangle(r);
	    
	  }
	  
	 /**
      *  Shows or hides the specified element
      */
	public final void showElement(GraphElementInterface r, boolean flag)
	{
		int k = indexOfElement(r);

		if (k == -1) 
		{
				System.out.print("Warning!!! You are attempting ");
				System.out.print("to show or hide the element ");
				System.out.println("that is not in GraphContainer");
		}
		else 
		if (flag)
			addGraphElement(r.getGraphElement());
		else 
			removeGraphElement(r.getGraphElement());
	}
	
	void removeGraphElement(GraphElementBase el)
	{
		elements.removeElement(el);
	}
	  
	
	/**
	  *  Forces the specified to redraw
		*  and validates a minimal rectangular area that let the component redraw correctly
	  */ 
	public synchronized void invalidate(GraphElementBase el)
	{
		// The drawer is updated first, so the rough rectangle below describes the new position.
		el.updateDrawer();
      
	    GEObject obj = el.getGEObject();

	    Rectangle r = obj.getLocalRoughRect();
	    
	    Point p = obj.getGlobalRefPoint();
	    	
	    // getLocalRoughRect is local to the ref point; shifting by it gives component coordinates.
	    r.x+=p.x;
	    r.y+=p.y;

	    if (invalidRect == null)
	      invalidRect = r;
	    else
	      invalidRect = invalidRect.union(r);
	}
	  

	/**
	  * Iterates through all graph elements and validates the
	  * rectangular area for elements that should be redrawn
	  */
	public synchronized void invalidate()
  	{
		int k = elements.size();
  		for (int i = 0; i < k; i++)
    	{
      		GraphElementBase el = (GraphElementBase)elements.elementAt(i);
				  
      		// Hidden elements still waiting for a redraw have their flag cleared without adding to
      		// the area.
      		if (!el.getRedrawFlag()) continue;
			if (el.isVisible()) 
			{
				GEObject obj = el.getGEObject();

				Rectangle r = obj.getLocalRoughRect();
				Point p = obj.getGlobalRefPoint();
				r.x += p.x;
				r.y += p.y;

				if (invalidRect == null)
				{
					invalidRect = r;
				}
			  else
			  {
					invalidRect = invalidRect.union(r);
			  }
			}
			else el.setRedrawFlag(false);
		}
	}
  
	/**
	  *   x, y - graphics coordinates of the label placement
	  */
	public void setMouseLabel(String s, int x, int y)
	{
		// Null or empty labels draw nothing.
		if ((s == null) || (s.equals(""))) return;
		
		Graphics g = component.getGraphics();
		g.setClip(componentRect);

		FontMetrics fm = g.getFontMetrics();
		
		int w = fm.stringWidth(s);
		int h = fm.getHeight();

		g.setColor(bgColor == null ? component.getBackground() : bgColor);        
		g.fillRect(x+2, y-2-h, w, h);
		
		g.setColor(Color.gray);
		
		g.drawString(s, x+2, y-3);
		g.dispose();
	}

	  
	/**
	  *  Constructs a ConstainerObject that paints in AWT Component comp
	  *  Has a rectangular location defined by x, y, width and height
	  */
	public ComponentGraphContainer(GraphContextBase c, Component comp,
		int x, int y, int width, int height)
	{
		super(c);
		
		component = comp;
		
		// The area starts 10 pixels to the left of x and is 10 pixels wider, so it still ends at x
		// + width.
		componentRect = new Rectangle(x - 10, y, width + 10, height);
		elementClipRect = null;
		elements = new Vector();
	}  
	  
	/**
	  *  Inserts new GraphElement el into the graph elements list,
	  *  keeping the list ordered by global level
	  */
	void addGraphElement(GraphElementBase el)
	{
		el.setVisible(true);
		
		// setVisible runs even for an element that is already listed, and in that case the list is
		// left as it is.
		if (elements.indexOf(el) != -1) return;

		int k = elements.size();
   
		double curlevel = el.getGEObject().getGlobalLevel();
         
		int i;
         
		// Stops at the first higher level, so elements of equal level keep insertion order and
		// higher levels are drawn later, on top.
		for (i = 0; i < k; i++)
		{
			GraphElementBase _el = (GraphElementBase) elements.elementAt(i);

			if (_el.getGEObject().getGlobalLevel() > curlevel) break;
		}

		elements.insertElementAt(el, i);
  	}
	  

	/**
	  *  Starts thread that controls compopnent graphics
	  *  so the components graphics could be updated
	  *  independent of the main calculations
	  */
	public synchronized void startGE()
	{
		if (thread != null) return;

		thread = new Thread(this);
		invalidateAll();
		thread.start();
	}

	  
	/**
	  *  Stops component's thread so it can not draw
	  *  itself irrelevant to the main calculations
	  */
	public synchronized void stopGE()
	{
		if (thread == null) return;

		// Thread.stop is deprecated; run holds no lock that the stop could leave in a bad state.
		thread.stop();
		thread = null;
	}
	 

	/**
	  *  Draw the line from A to B inside the rectangle boundBox
	  */
	public void drawGhostLine(Point A, Point B, Rectangle boundBox)
	{
		// Equal points give no direction, so nothing is drawn.
		if (A.equals(B)) return;
			
		Graphics g = component.getGraphics();
		g.setClip(boundBox);
		g.setColor(Color.gray);
	
		// The points passed in are changed: the line is stretched to the component's full width or
		// height.
		if (A.x == B.x)
		{
			A.y = componentRect.y;
			B.y = A.y + componentRect.height;
		} 
		else
			if (A.y == B.y)
			{
				A.x = componentRect.x;
				B.x = A.x + componentRect.width;
			}
			else
			{
				// Slope of the line; both ends are moved along it to the left and right edges of
				// componentRect.
				double tg = (double)(B.y - A.y)/(double)(B.x - A.x);
				A.y += (int) Math.round(tg * (componentRect.x - A.x));
				A.x = componentRect.x;
				B.y += (int) Math.round(tg * (componentRect.x+componentRect.width-B.x));
				B.x = A.x + componentRect.width;
			}
         
		g.drawLine(A.x, A.y, B.x, B.y);
	}

	/**
	  *  Shows or hides specified scale
	  */
	public final void showScale(GraphElementInterface el, boolean on)
	{
 		int k = indexOfScale(el);

		if (k == -1) 
		{
				System.out.print("Warning!!! You are attempting ");
				System.out.print("to show or hide the scale ");
				System.out.println("that is not in GraphContainer");
		}
		else 
		if (on)
			addGraphElement(el.getGraphElement());
		else 
			removeGraphElement(el.getGraphElement());
	}

	
	/**
	  *  Returns true
	  *  if component contains the point p
	  *  in physical coordinates
	  */
	public synchronized boolean contains(DoublePoint p)
	{
		GraphContextBase cx = getContext();

		// The context offset is reset to zero, which also affects later conversions by other users
		// of the context.
		cx.setOffset(new Point(0, 0));
		
		return componentRect.contains(cx.lp2gpX(p.x, p.y), cx.lp2gpY(p.x, p.y));
	}

	/**
	  *  Returns the GraphElement that is displayed at
	  *  graphics point p
	  */
	public GraphElementBase elementAt(Point p)
	{
		// Walks backwards, so the element drawn last, and so topmost, is found first; grids and
		// scales are skipped.
		for (int i = elements.size() - 1; i >= 0; i--)
		{
			try {
				GraphElementBase el = (GraphElementBase) elements.elementAt(i);

				if(Class.forName("daltevex.graphLib2.LinearGrid").isAssignableFrom(el.getClass()) 
					|| Class.forName("daltevex.graphLib2.LinearScale").isAssignableFrom(el.getClass()))
					continue;
				if (el.contains(p))
					return (GraphElementBase) elements.elementAt(i);
			}
			catch(ClassNotFoundException e){}
		}
		
		return null;
	}
	
	/**
	  *  Returns the GraphElement that is displayed at
	  *  physical point p
	  */
	public GraphElementBase elementAt(DoublePoint p)
	{
		GraphContextBase cx = getContext();
		cx.setOffset(new Point(0, 0));
		return elementAt(cx.lp2gp(p));
	}

	/**
	  *  Returns AWT component this container
	  *  is painted on
	  */
	public Component getComponent()
	{
		return component;
	}
	
	/**
	  *  Sets the background color for the rectangular area where the 
		*  container is defined
	  */   
	public final void setBgColor(Color color)
	{
		this.bgColor = color;
	}

	/**
	  *  Forces all elements of the container
		*  to redraw and validates the rectangular area
		*  that lets the container redraw correctly
	  */ 
	public void invalidateAll()
	{	
		super.invalidateAll();
		
		// The whole component is invalidated and then painted at once.
		invalidRect = new Rectangle(new Point(0, 0), component.getSize()); 
		
		paintComponent(component.getGraphics());
    }
	
/**
	  *  Forces all elements of the container
		*  to redraw and validates the rectangular area
		*  that lets the container redraw correctly
	  */ 
	public void invalidateAll(Graphics g)
	{	
		super.invalidateAll();
		
		invalidRect = new Rectangle(new Point(0, 0), component.getSize()); 
		
		paintComponent(g);

    }
	  
	
	/**
	  *  Checks if specified element is a part of the container
	  */
	public boolean isInContainer (GraphElementBase el)
	{
		for(int i=0; i<elements.size(); i++)
			if(elements.elementAt(i).equals(el)) return true;
		return false;
	}

		
	public void run()
	{
		while (true)
		{
			try 
			{
				Thread.sleep(100);
			} 
			catch (InterruptedException e) {}
			
			// This loop only sleeps; the paint itself happens in paintComponent.
			if (invalidRect == null) 
			{
			}
		}
	}
	
	/**
	  *  Returns all the elements in container
		*  that contain the point p
	  */
	public Vector allElementsAt(Point p)
	{
		Vector elem = new Vector();
		
		for (int i = elements.size() - 1; i >= 0; i--)
		{
			try {
				GraphElementBase el = (GraphElementBase) elements.elementAt(i);
	
				if (el.contains(p))					
					if (!Class.forName("daltevex.graphLib2.LinearGrid").isAssignableFrom(el.getClass()) && 
						!Class.forName("daltevex.graphLib2.LinearScale").isAssignableFrom(el.getClass()))
						elem.addElement((GraphElementBase) elements.elementAt(i));
			}
			catch(ClassNotFoundException e){}
		}
			
		return elem;
	}
	
	/**
	  *  Returns all the elements in container
		*  that contain the point p
	  */
	public Vector allElementsAt(DoublePoint p)
	{
		GraphContextBase cx = getContext();
		
		cx.setOffset(new Point(0, 0));
		
		return allElementsAt(cx.lp2gp(p));
	}
	
	
	/**
	  *  Draws the container
	  */
	public synchronized void paintComponent(Graphics gr)
	{
		Vector copyElements;
		
		synchronized (elements)
		{
			// Drawing works on a copy, so elements added or removed meanwhile do not disturb the
			// loop.
			copyElements = (Vector) elements.clone();
		}
		
		int k = copyElements.size();
		
		
		// Nothing is drawn unless some area was invalidated.
		if (invalidRect == null) return;

		if (!invalidRect.intersects(componentRect))
		{
			return;
		}


		// Only the invalid part is drawn into an offscreen image and then copied to the screen in
		// one step, which avoids flicker.
		invalidRect = invalidRect.intersection(componentRect);
		Image image = component.createImage(invalidRect.width,
		invalidRect.height);
		
		Graphics g = image.getGraphics();
		// The image starts at invalidRect's corner, so translating lets elements draw in component
		// coordinates.
		g.translate(-invalidRect.x, -invalidRect.y);

		if (bgColor != null)
		{
			g.setColor(bgColor);
			g.fillRect(componentRect.x, componentRect.y,
			componentRect.width, componentRect.height);
		}
	
		for (int i = 0; i < k; i++)
		{
			GraphElementBase el = (GraphElementBase) copyElements.elementAt(i);
			
			el.setRedrawFlag(false);
			
			if (el.isVisible())
			{
				el.updateDrawer();
				GEObject obj = el.getGEObject();
				Rectangle rl = obj.getLocalRoughRect();
			  	Point p = obj.getGlobalRefPoint();
		
				rl.x += p.x;
				rl.y += p.y;
				
				if (invalidRect.intersects(rl))
				{
					Rectangle rr = invalidRect.intersection(rl);
					
					// Scales ignore elementClipRect, so they can be drawn outside the clipped
					// element area.
					if (elementClipRect != null && !(el instanceof LinearScale))
					{
						if (rr.intersects(elementClipRect))
						{
							rr = rr.intersection(elementClipRect);
						}
						else continue;
					}
					
					if (!rr.isEmpty())
					{      
						g.translate(p.x, p.y);		//move to new position
						obj.drawLocal(g);
						g.translate(-p.x, -p.y);
					}
				}
			}
		}
		
		gr.drawImage(image, invalidRect.x, invalidRect.y, component);

		g.translate(invalidRect.x, invalidRect.y);	
		g.dispose();
		
		// Cleared only after the paint, so later calls to invalidate start from an empty area.
		invalidRect = null;
	}
	
}
