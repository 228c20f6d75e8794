/*
 * Static drawing helpers for thick lines and arrowheads, plus a string form for objects that
 * writes colors as hex.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.controls.CUtil;

public class DecUtil extends CUtil {

	/**
	 * Fills a band of thickness w along the segment, offset by (-dy, dx) scaled to w; for (0,0) to
	 * (10,0) it covers x 0..10, y 0..w.
	 */
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2,
			int w) {
		double angle = Math.atan2(x2-x1, y2-y1);
		double height = w * Math.cos(angle);
		double wid = w * Math.sin(angle);
		int newheight = (int)Math.round(height);
		int newwid = (int)Math.round(wid);
		int[] x = new int[]{x1, x2, x2 - newheight, x1 - newheight};
		int[] y = new int[]{y1, y2, y2 + newwid, y1 + newwid};
		g.fillPolygon(x, y, 4);
	}

	public static void drawArrow(Graphics g, Point p1, Point p2, int w) {
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		drawPointer(g, p1, p2, w);
	}

	/**
	 * Colors become six lowercase hex digits with each channel padded to two, so Color(255, 8, 0)
	 * gives ff0800; other objects give toString.
	 */
	public static String stringRepresentationFor(Object obj) {
		String s = obj.toString();
		if (obj instanceof Color) {
			Color c = (Color)obj;
			if (c == null)
				return "";
			String red = Integer.toHexString(c.getRed());
			if (red.length() < 2)
				red = "0" + red;

			String green = Integer.toHexString(c.getGreen());
			if (green.length() < 2)
				green = "0" + green;

			String blue = Integer.toHexString(c.getBlue());
			if (blue.length() < 2)
				blue = "0" + blue;
			s = red + green + blue;
		}
		return s;
	}

	/**
	 * Draws two barbs at p2 reaching d back along the line and d/4 to each side; the factor 4
	 * keeps dy/4 and dx/4 exact. With (0,0) to (20,0) and d 8, the barbs end at (12,-2) and
	 * (12,2).
	 */
	public static void drawPointer(Graphics g, Point p1, Point p2, int d) {
		int dy;
		int dx = 4 * (p2.x - p1.x);
		dy = 4 * (p2.y - p1.y);
		int length = (int) Math.round(Math.sqrt(dx * dx + dy * dy));
		if (length < 4 * d)
			return;
		dx *= d;
		dy *= d;
		Point q1 = new Point(p2.x, p2.y);
		q1.translate((-dx + dy / 4) / length, (-dy - dx / 4) / length);
		Point q2 = new Point(p2.x, p2.y);
		q2.translate((-dx - dy / 4) / length, (-dy + dx / 4) / length);
		g.drawLine(p2.x, p2.y, q1.x, q1.y);
		g.drawLine(p2.x, p2.y, q2.x, q2.y);
	}

	public DecUtil() {
	}
}
