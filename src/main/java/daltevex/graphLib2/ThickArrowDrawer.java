/*
 * Draws an arrow from beginPoint to endPoint as one seven-vertex polygon, filled with the
 * inherited colour and outlined with borderColor. drawLocal builds the vertices relative to
 * beginPoint from the unit direction and its perpendicular, then shifts them by beginPoint. Both
 * drawLocal and getLocalRoughRect read beginPoint and endPoint, so these must be set before either
 * is called; the constructor and reset clear them.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * рисует "толстую" стрелку: залитый многоугольник с контуром
 */
public class ThickArrowDrawer extends ArrowDrawer {
    private Color borderColor;
    /**
     * Perpendicular distance from the arrow's axis to each side of the shaft.
     */
    private int baseHeight;

    public void reset(){
        super.reset();
        beginPoint=null;
        endPoint=null;
    }

    public ThickArrowDrawer(Color clr){
        // Defaults: head length 10, head half-width 5, shaft half-width 3, outline in the fill
        // colour.
        this(clr, clr, 10, 5, 3);
    }

    public ThickArrowDrawer(Color clr, Color borderClr, int w, int h, int baseHeight) {
        super(clr);
        borderColor=borderClr;
        arrowWidth=w;
        arrowHeight=h;
        this.baseHeight=baseHeight;
        beginPoint=null;endPoint=null;
    }

    public void drawLocal(Graphics g){
        int x1=beginPoint.x, x2=endPoint.x, y1=beginPoint.y, y2=endPoint.y;

        double dX=x2-x1;
        double dY=y2-y1;
        double len=Math.sqrt(dX*dX+dY*dY);

        int lineWidth;
        // The head length is capped by the arrow length, so an arrow shorter than arrowWidth is
        // all head; e.g. len 6 with arrowWidth 10 gives lineWidth 6 and a shaft of length 0.
        if (len>arrowWidth){
            lineWidth=arrowWidth;
        }else
            lineWidth=(int)Math.floor(len);

        x2=(int)Math.round(dX*(len-lineWidth)/len);
        y2=(int)Math.round(dY*(len-lineWidth)/len);

        dX/=len;
        dY/=len;

        int arrayX[]=new int[7];
        int arrayY[]=new int[7];

        // семь вершин контура стрелки относительно beginPoint:
        // 0,1 - одна сторона стержня, 2..4 - наконечник, 5,6 - другая сторона стержня
        arrayX[0]=-(int)Math.round(baseHeight*dY);
        arrayY[0]=+(int)Math.round(baseHeight*dX);
        arrayX[1]=(int)Math.round((len-lineWidth)*dX+arrayX[0]);
        arrayY[1]=(int)Math.round((len-lineWidth)*dY+arrayY[0]);

        // Trace for (0,0) to (20,0) with the defaults: dX=1, dY=0, lineWidth=10, giving vertices
        // (0,3), (10,3), (10,5), (20,0), (10,-5), (10,-3), (0,-3).
        arrayX[2]=(int)Math.round(arrayX[1]-(arrowHeight-baseHeight)*dY);
        arrayY[2]=(int)Math.round(arrayY[1]+(arrowHeight-baseHeight)*dX);
        arrayX[3]=(int)Math.round(len*dX);
        arrayY[3]=(int)Math.round(len*dY);

        arrayX[6]=(int)Math.round(baseHeight*dY);
        arrayY[6]=-(int)Math.round(baseHeight*dX);
        arrayX[5]=(int)Math.round((len-lineWidth)*dX+arrayX[6]);
        arrayY[5]=(int)Math.round((len-lineWidth)*dY+arrayY[6]);

        arrayX[4]=(int)Math.round(arrayX[5]+(arrowHeight-baseHeight)*dY);
        arrayY[4]=(int)Math.round(arrayY[5]-(arrowHeight-baseHeight)*dX);


        for (int i=0;i<arrayX.length;++i){
            arrayX[i]+=x1;
            arrayY[i]+=y1;
        }

        // The fill goes first so the outline is drawn on top of it.
        g.setColor(color);
        g.fillPolygon(arrayX,arrayY,7);
        g.setColor(borderColor);
        g.drawPolygon(arrayX,arrayY,7);
    }

    public Rectangle getLocalRoughRect(){
        int x,y,w,h;
        w=endPoint.x-beginPoint.x;
        h=endPoint.y-beginPoint.y;
        if (w<0){
            w*=-1;
            x=endPoint.x;
        }else
            x=beginPoint.x;
        if (h<0){
            h*=-1;
            y=endPoint.y;
        }else
            y=beginPoint.y;

        Rectangle rect=new Rectangle(x,y,w,h);
        // The box is normalised for either direction, then padded by arrowWidth+arrowHeight+1 per
        // side; e.g. begin (20,10), end (5,30) with the defaults gives (-11,-6,47,52).
        rect.grow(arrowWidth+arrowHeight+1,arrowWidth+arrowHeight+1);
        return rect;
    }
}
