/*
 * Draws the curve's points as a polyline of adjustable thickness, leaving gaps at break points.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * расширяет CurveDrawerBase, позволяет изменять толщину линии
 *
 */
public class ThinCurveDrawer extends CurveDrawerBase {
  private int thickness;

  public ThinCurveDrawer(Color clr){
    super(clr);
    thickness=3;
  }

  public ThinCurveDrawer(Color clr, int t){
     super(clr);
     thickness=t;
  }

  public void drawLocal(Graphics g){
    // nextBP is the next break point index, or -1 once all have been passed.
    int bpi=0, //breakPoint index
        nextBP= breakPointsNumber()==0 ? -1 : breakPointAt(0),
        totalPoints=pointsNumber();
    g.setColor(getColor());
    for (int i=1;i<totalPoints;++i){
        Point p1=pointAt(i-1),
              p2=pointAt(i);
        // Segment i joins points i-1 and i; the segments ending at the break point and at the
        // point just before it are both skipped.
        if (i==nextBP){
            nextBP=breakPointsNumber()==++bpi ? -1 : breakPointAt(bpi);
        }else if (i!=nextBP-1){
            // Thickness comes from redrawing the segment shifted both horizontally and vertically;
            // thickness 3 uses offsets 0, -1, 1.
            for (int j=0;j<thickness;++j){
                int b=(j%2==0)? j/2 : -j/2-1; //смещение линии: 0, -1, 1, -2, ...
                g.drawLine(p1.x+b,p1.y,p2.x+b,p2.y);
                g.drawLine(p1.x,p1.y+b,p2.x,p2.y+b);
            }
        }
    }


  }

}
