/*
 * Region that is never hit: contains returns false for every point, so hit tests never pick it.
 */
package daltevex.objava3.more;

import java.awt.Point;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**
 * SimObject, не поглощающий события.
 */
public abstract class Decoration extends Region {
	public Decoration(SimObject parent,Point pt)
	{
		super(parent,pt);
	}
	
	public boolean contains(int x,int y) {
		return (false);
	}
	
}
