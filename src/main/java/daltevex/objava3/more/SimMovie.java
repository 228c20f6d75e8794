/*
 * Rectangular region that plays a list of frame images, drawing the current one at its rectangle's
 * top-left; nextFrame and previousFrame step the index and wrap around at either end. The long
 * constructor loads nFrames images named from a short name, a four-digit one-based counter and the
 * type.
 */
package daltevex.objava3.more;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import daltevex.objava3.SimObject;

public class SimMovie extends RectRegion
{
	private Vector m_frames = new Vector();
	
	private int m_framesNumber;
	private String m_type;
	private String m_shortName;
	private int m_nCurrentFrame;

	public final int getNumberOfFrames()
	{
		return m_frames.size();
	}
	
	public SimMovie(SimObject host, Point refPoint, Rectangle rect, String shortName, String type, int nFrames, int nCurrentFrame)
	{
		this(host, refPoint, rect);
		m_framesNumber = nFrames;
		m_nCurrentFrame = nCurrentFrame;
		m_type = type;
		m_shortName = shortName;
		Applet ap = (Applet)getHost().getHostContainer();

		for (int i = 0; i < m_framesNumber; i++)
		{
			String imgName = m_shortName;
			// Pads the counter to four digits: for i = 11 two zeros are added and then 12, giving
			// the short name plus "0012" plus "." plus the type; from i = 999 on no padding is
			// added.
			if (i < 999)
				imgName += "0";

			if (i < 99)
				imgName += "0";

			if (i < 9)
				imgName += "0";
			
			imgName += i + 1;
			imgName += ".";
			imgName += m_type;
			m_frames.addElement(getImage(imgName, ap));
		}
	}

    public SimMovie(SimObject host, Point refPoint, Rectangle rect)
	{
		super(host, refPoint, rect);
	}

	public synchronized void paint(Graphics g)
	{
		// A movie without frames draws nothing.
		if (m_frames.isEmpty())
			return;
		Rectangle rect = getRect();
		// This throws if the current index is outside the list, for example after a bad setFrame.
		Image im = (Image)m_frames.elementAt(m_nCurrentFrame);
		
		if (im != null)
			g.drawImage(im, rect.x, rect.y, this);
	}

	public final void removeAllFrames()
	{
		m_frames.removeAllElements();
	}

	public final void nextFrame()
	{
		m_nCurrentFrame++;
		// With an empty list size() - 1 is -1, so the index resets to 0 and paint then draws
		// nothing.
		if (m_nCurrentFrame > m_frames.size() - 1)
			m_nCurrentFrame = 0;
	}

	public final void previousFrame()
	{
		m_nCurrentFrame--;
		if (m_nCurrentFrame < 0)
			m_nCurrentFrame = m_frames.size() - 1;
	}

	public final void setFrame(int n)
	{
		m_nCurrentFrame = n;
	}
	
	public void preDestroy()
	{
		removeAllFrames();
		System.gc();
		super.preDestroy();
	}

	public final void addFrame(Image image)
	{
		m_frames.addElement(image);
	}
}
