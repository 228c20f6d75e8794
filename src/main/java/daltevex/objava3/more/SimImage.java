/*
 * Rectangular region that draws one image at the top-left of its rectangle, loaded by resource
 * name or passed in, and repaints the whole window once the image has fully loaded.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;

/**
 * Rectangular region that draws a static GIF or Jpeg image.
 */
public class SimImage extends RectRegion
{
	private Image m_image;

	public SimImage(SimObject host, Point refPoint, Rectangle destRect, String uniResName)
	{
		super(host, refPoint, destRect);
		m_image = getImage(uniResName, host);
	}

	public SimImage(SimObject host, Point refPoint, Rectangle destRect, Image image)
	{
		super(host, refPoint, destRect);
		m_image = image;
	}

	public void paint(Graphics g)
	{
		Rectangle rect = getRect();
		CUtil.drawImage(g, m_image, rect.x, rect.y, null, this);
	}

	public void destroy()
	{
		super.destroy();
		m_image.flush();
		if (SimWindow.isMicrosoft)
		{
			m_image = null;
			System.gc();
		}
	}

	/**
	 * Image observer callback where returning false stops further updates: on abort or error it
	 * stops at once, on ALLBITS it repaints the window and flushes its buffer before stopping, and
	 * otherwise it keeps waiting.
	 */
	public boolean imageUpdate(Image image, int infoFlags, int x, int y, int w, int h)
	{
		if ((infoFlags & (ABORT | ERROR)) != 0)
			return false;

		if ((infoFlags & ALLBITS) != 0)
		{
			SimWindow sw = getSimWindow();
			sw.paintAll();
			sw.flushBuffer();
			return false;
		}

		return true;
	}

	public void setImage(Image image)
	{
		m_image = image;
	}

	public void clearBackground()
	{
		Graphics g = getGraphics();
		if (g == null)
			return;

		g.setColor(getSimWindow().getBkgColor());

		Rectangle rect = getRect();
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	}
}
