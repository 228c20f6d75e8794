/*
 * Draws a 6x6 upward-pointing triangle centred on the local origin, filled with the background
 * colour and outlined with the marker colour; the rough rectangle of 8x8 pixels leaves room for
 * the outline.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * отрисовывает треугольный маркер
 */
public class TriangleMarkerDrawer extends MarkerDrawerBase{
    public TriangleMarkerDrawer(Color clr) {
        super(clr);
    }

    public TriangleMarkerDrawer(Color clr, Color bkgClr) {
        super(clr,bkgClr);
    }

    public void drawLocal(Graphics g) {
        int ofst=3;
        int arrayX[]={-ofst,0,ofst};
        int arrayY[]={ofst, -ofst, ofst};
        g.setColor(getBkgColor());
        g.fillPolygon(arrayX,arrayY,3);
        g.setColor(getColor());
        g.drawPolygon(arrayX,arrayY,3);
    }

    public Rectangle getLocalRoughRect() {
        return new Rectangle(-4,-4,8,8);
    }
}
