/*
 * Draws a horizontal bar gauge. The frame is evenly spaced vertical dash lines with top and bottom
 * borders. Inside it, a bar is filled in proportion to curValue/maxValue, and an optional MetaTeX
 * label sits to the right. Negative width or height are normalized so the bar starts from the
 * smaller corner.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class LinHorChartDrawer extends ChartDrawerBase{
    private int dashes;
    private int space;
    private MetaTeXBlock label=null;
    Color dashColor;

public LinHorChartDrawer(Color color,Color dashColor,int dashes,String label){
    super(color);
    this.dashColor=dashColor;
    space=3;
    // Turning zero dashes into one keeps the step division finite. dashes+1 lines are drawn, e.g.
    // 4 dashes over 100 px at 0, 25, 50, 75 and 100.
    this.dashes=(dashes==0)?1:dashes;
    if(label!=null)this.label=new MetaTeXBlock(label,"graph.txt");
}

public void drawLocal(Graphics g){

    g.setColor(dashColor);
    double dash_step=(double)width/dashes;
    for(int i=0;i<dashes+1;i++){
        g.drawLine(x+(int)Math.round(i*dash_step),y,
                   x+(int)Math.round(i*dash_step),y+height);
    }
    g.drawLine(x,y,x+width,y);
    g.drawLine(x,y+height,x+width,y+height);

    g.setColor(getColor());
    // With maxValue 0 only the bar is skipped; the frame and label are still drawn.
    if (maxValue==0) System.out.println("Warning!!! maxValue = 0.");
    else{
        // With a negative width the bar starts left of x by its scaled length, e.g. width -100 at
        // half value starts at x-50.
        int cur_x = (width>=0)?x:x+(int)Math.round((double)width*curValue/maxValue);
        int cur_y = (height>=0)?y:y+height;
        int cur_width = (width>=0)?width:-width;
        int cur_height = (height>=0)?height:-height;

        //закрашиваем в два цвета
        g.setColor(Color.black);
        // A black rectangle inset by space from top and bottom, with the chart-color fill one
        // pixel inside it, gives the bar a dark outline.
        g.fillRect(cur_x,cur_y+space+1,
            (int)Math.round((double)cur_width*curValue/maxValue),
            cur_height-2*space-1);
        g.setColor(getColor());
        g.fillRect(cur_x+1,cur_y+space+2,
            (int)Math.round((double)cur_width*curValue/maxValue)-2,
            cur_height-2*space-3);

        g.setColor(dashColor);
        g.drawLine(cur_x,cur_y+space,cur_x,cur_y+space+cur_height-2*space);
    }
    getLocalRoughRect();
    if (label!=null) {
        // The label sits space pixels past the right edge, centred on the frame's height.
        label.setLocation(x+width+space,y+(height-label.getHeight())/2);
        label.paint(g);
        }
  }



public Rectangle getLocalRoughRect(){

    int x_=(width>=0)?x:x+width;
    int y_=(height>=0)?y:y+height;
    int width_=(width>=0)?width:-width;
    int height_=(height>=0)?height:-height;

    return new Rectangle(x_,y_,width_,height_);
};

}
