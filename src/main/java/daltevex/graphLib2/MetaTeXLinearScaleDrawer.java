/*
 * Draws a MetaTeX label past the end of the axis drawn by LinearScaleDrawer. Every label text is
 * wrapped in prefix and postfix before it reaches the block. drawLocal lets the superclass draw
 * first. It then places the block using the axis direction, the block size, the side chosen by
 * labelInversion, the alignment fraction, and the vsh shift for horizontal axes or the hsh shift
 * for vertical ones.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public class MetaTeXLinearScaleDrawer extends LinearScaleDrawer
{
	private String prefix="\\color{white}{";
	private String postfix="}";
	protected MetaTeXBlock formula;
	protected int labelInversion;
	protected double alignment;

	protected int hsh=0;
	protected int vsh=0;

	public MetaTeXLinearScaleDrawer(String label)
	{
		this(GraphLibData.scaleColor,label);
	}

	public MetaTeXLinearScaleDrawer(Color color,String label)
	{
		this(color,label,"graph.txt");
	}

	public MetaTeXLinearScaleDrawer(Color color,String label,String aliasFile)
	{
		super(color);
		formula=new MetaTeXBlock(prefix+label+postfix,aliasFile);
		labelInversion=-1;
		alignment=0;
	}

	public void setHor(int aHor)
	{
		hsh=aHor;
	}

	public void drawLocal(Graphics gr)
	{
		Dimension d=formula.getSize();
		boolean hor=(beginPoint.y==endPoint.y);

		if (hor)
		{
			arrowShiftX=10;
			arrowShiftY=10;
		}
		else
		{
			arrowShiftX=10;
			arrowShiftY=10;
		}

		super.drawLocal(gr);
		// (a, b) is the unit direction from begin to end. The anchor is the end point moved 10
		// pixels further along it and then 5 more, so an axis from (0,0) to (100,0) gives the
		// anchor (115,0).
		double l=Math.sqrt((endPoint.x-beginPoint.x)*(endPoint.x-beginPoint.x)+(endPoint.y-beginPoint.y)*(endPoint.y-beginPoint.y));
		double a=(endPoint.x-beginPoint.x)/l;
		double b=(endPoint.y-beginPoint.y)/l;

		int mx=(int)(Math.round(endPoint.x+arrowShiftX*a));
		int my=(int)(Math.round(endPoint.y+arrowShiftY*b));
		Point pZero=new Point(mx,my);

		if (hor)
			pZero.translate((int)Math.round(10.0*a/2.0),0);
		else
			pZero.translate(0,(int)Math.round(10.0*b/2.0));

		Point pointOffset;
		if (hor)
		{
			// With labelInversion -1, vsh 0, alignment 0 and a 40x20 block, the offset becomes
			// (-20,3). The block's top-left then sits at (95,3), centred on the anchor and 3
			// pixels below the axis. invertLabel moves it to the other side.
			pointOffset=new Point(0,vsh-labelInversion*(d.height/2+3));
			pointOffset.translate(-d.width/2+(int)(alignment*d.width/2),-d.height/2);
		}
		else
		{
			pointOffset=new Point(hsh-labelInversion*(d.width/2+6),0);
			pointOffset.translate(-d.width/2,-d.height/2+(int)(alignment*d.height/2));
		}
		pZero.translate(pointOffset.x,pointOffset.y);
		formula.setLocation(pZero.x,pZero.y);
		formula.paint(gr);
	}

	public void setAlignment(int aAlignment)
	{
		setAlignment((double)aAlignment);
	}

	public void setAlignment(double aAlignment)
	{
		alignment=aAlignment;
	}

	public void invertLabel()
	{
		labelInversion*=(-1);
	}

	public final String getLabel()
	{
		// The returned text still carries the prefix and postfix added by the constructor and
		// setLabel.
		return new String(formula.getText());
	}

	public final void setLabel(String text)
	{
		formula.setText(prefix+text+postfix);
	}

	public void setVert(int aVert)
	{
		vsh=aVert;
	}
}
