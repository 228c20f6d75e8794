/*
 * Copies a rectangle of a window's memory image around a region into a private buffer, then later
 * draws that buffer onto the window at the same spot. The calls must come in order: setRect first,
 * then save, then restore.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;

/**
 * Класс для восстановления фона во время перемещения объекта. Во время 
 * сохранения рисуем фон из памяти, во время восстановления - на экран.
 */
public class BkgSaver {
	private Region m_region;

	private Image m_bkg,m_buf;
	private int m_x,m_y,m_w,m_h;
	private Point m_ptLast;

	public BkgSaver(Region region) {
		this.m_region = region;
	}

	public void restore() {
		Graphics g = m_region.getSimWindow().getGraphics();
		if (g == null) return;
		// Draws at the position recorded by the last save, even if the region has moved since
		// then.
		g.drawImage(m_buf,m_ptLast.x+m_x,m_ptLast.y+m_y,m_ptLast.x+m_x+m_w,m_ptLast.y+m_y+m_h,
				        0,0,m_w,m_h,m_region);
	}

	public void save() {
		m_ptLast = m_region.getAbsRefPoint();
		Graphics g = m_buf.getGraphics();
		// Example: reference point (100,50) and rect (-10,-5,20,10) copy source corners
		// (90,45)-(110,55) into buffer corners (0,0)-(20,10).
		g.drawImage(m_bkg,0,0,m_w,m_h,
				                          m_ptLast.x+m_x, m_ptLast.y+m_y,m_ptLast.x+m_x+m_w,m_ptLast.y+m_y+m_h,
				                          m_region);
		g.dispose();
	}

	public void setRect(Rectangle rect) {
		this.m_x = rect.x;this.m_y = rect.y;
		this.m_w = rect.width;this.m_h = rect.height;
		SimWindow window = m_region.getSimWindow();
		m_buf = window.getComponent().createImage(rect.width,rect.height);
		m_bkg = window.getMemoryImage();
	}
}
