package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimObject;

/**
 * A decoration which contains polyline and contains a polygon.
 * @see Decoration
 */
public class FilledPolylineDecoration extends PolylineDecoration
{
    /**
     * Constructs a decoration.
     * @param host an owner of the object.
     * @param refPoint refPoint of the object.
     * @param xPoints x - coordinates of the points.
     * @param yPoints y - coordinates of the points.
     * @param nPoints number of the points.
     * @param color a color of the decoration.
     */
    public FilledPolylineDecoration(SimObject host, Point refPoint, int[] xPoints, int[] yPoints, int nPoints, Color color)
    {
        super(host, refPoint, xPoints, yPoints, nPoints, color);
    }

    /**
     * Paints the decoration. If the number of the points is
     * bigger than 1 the decoration is painted as a filled polygon.
     * Otherwise as polyline.
     * @param g a graphic context.
     */
    public void paint(Graphics g)
    {
        // Only two or more points form a polygon worth filling. A single point or an empty
        // polyline falls back to the outline drawing of the parent.
        if (getPointsNum() >= 2)
        {
            g.setColor(getColor());
            g.fillPolygon(m_poly);
        }
        else
            super.paint(g);
    }
}
