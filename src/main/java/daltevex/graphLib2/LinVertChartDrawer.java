/*
 * Draws a vertical bar gauge. Horizontal dash lines divide the height and side borders enclose it.
 * A bar covering curValue/maxValue of the height is filled with a black outline and the chart
 * color. An optional MetaTeX label is centred horizontally near the bottom inside the frame.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class LinVertChartDrawer extends ChartDrawerBase{
    private int dashes;
    private int space;
    private MetaTeXBlock label=null;
    Color dashColor;

public LinVertChartDrawer(Color color,Color dashColor,int dashes,String label){
    super(color);
    this.dashColor=dashColor;
    space=3;
    // Turning zero dashes into one keeps the step division finite; dashes+1 horizontal lines are
    // drawn.
    this.dashes=(dashes==0)?1:dashes;
    if(label!=null)this.label=new MetaTeXBlock(label,"graph.txt");
}

public void drawLocal(Graphics g){

    g.setColor(dashColor);
    double dash_step=(double)height/dashes;
    for(int i=0;i<dashes+1;i++){
        g.drawLine(x,y+(int)Math.round(i*dash_step),
                   x+width,y+(int)Math.round(i*dash_step));
    }
    g.drawLine(x,y,x,y+height);
    g.drawLine(x+width,y,x+width,y+height);

    // The raw values are saved before normalization so the dash at y can be redrawn after the
    // fill.
    int x_=x;int y_=y;int width_=width;

    g.setColor(getColor());
    if (maxValue==0) System.out.println("Warning!!! maxValue = 0.");
    else{
        int cur_x = (width>=0)?x:x+width;
        // With a positive height the bar grows down from y. With a negative height it grows up
        // from y, e.g. height -100 at value 30 of 100 spans y-30 to y.
        int cur_y = (height>=0)?y:y+(int)Math.round((double)height*curValue/maxValue);
        int cur_width = (width>=0)?width:-width;
        int cur_height = (height>=0)?height:-height;

        //закрашиваем в два цвета:
        g.setColor(Color.black);
        // The black rectangle and the chart-color fill inside it form an outlined bar inset by
        // space from each side.
        g.fillRect(cur_x+space+1,cur_y+1,cur_width-2*space-1,
                   (int)Math.round((double)cur_height*curValue/maxValue-1));
        g.setColor(getColor());
        g.fillRect(cur_x+space+2,cur_y+2,cur_width-2*space-3,
                  (int)Math.round((double)cur_height*curValue/maxValue-2));

        // Redraws the line at y over the fill in the dash color.
        g.setColor(dashColor);
        g.drawLine(x_,y_,x_+width_,y_);
    }
    if (label!=null) {
        // Centred horizontally, with the label's bottom space pixels above the frame's bottom
        // edge.
        label.setLocation(x+(width-label.getWidth())/2,y+height-(space+label.getHeight()));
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
