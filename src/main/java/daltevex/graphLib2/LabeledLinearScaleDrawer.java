/*
 * Extends the linear scale drawer with a text label placed beyond the scale's end point. drawLocal
 * sets the arrow shifts from the label's font metrics, lets the base class draw the scale, and
 * then positions the label along the scale direction. It draws the label in alternating italic and
 * plain pieces. labelInversion moves the label to the other side of the axis, and alignment shifts
 * it sideways.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LabeledLinearScaleDrawer extends LinearScaleDrawer {
	private String label;
 	private int labelInversion=-1;
    protected double alignment = 0.0;

  public LabeledLinearScaleDrawer(String label) {
    setLabel(label);
  }

  public LabeledLinearScaleDrawer(Color color, String label) {
    super(color);
    setLabel(label);
  }

  public LabeledLinearScaleDrawer(String label, Color color,int width) {
    super(color, width);
    setLabel(label);
  }

  public void drawLocal(Graphics g){
		FontMetrics fm = g.getFontMetrics();
    // A scale whose ends share a y coordinate counts as horizontal; every other direction uses the
    // vertical placement.
    boolean horisontalLabel = (beginPoint.y == endPoint.y);
    if(horisontalLabel){
      arrowShiftX = fm.stringWidth(label)/2+1;
      arrowShiftY = 10;
    }
    else{
         arrowShiftX = 10;
         arrowShiftY = fm.getMaxAscent()+1;
    }
		super.drawLocal(g);
		double x_l = endPoint.x - beginPoint.x;
		double y_l = endPoint.y - beginPoint.y;
		// Unit direction of the scale. When the end points coincide, hyp is 0 and the cosines
		// become NaN.
		double hyp = Math.sqrt(x_l*x_l + y_l*y_l);
		double cosX = x_l/hyp;
		double cosY = y_l/hyp;
		int x,y;
		// The anchor lies past endPoint along the scale. For example, a rightward horizontal scale
		// with a 40-pixel label gives arrowShiftX 21, so the anchor is 21 pixels past the end,
		// plus 5 more from the translate below.
		x = (int)Math.round(endPoint.x + arrowShiftX*cosX);
		y = (int)Math.round(endPoint.y + arrowShiftY*cosY);
		Point pos = new Point(x,y);
    if(horisontalLabel){
      pos.translate((int)Math.round (10*cosX/2),0);
    }
    
    Point labelOffset;

    // At alignment 0 the label is shifted left by half its width, which centres it on the anchor;
    // at alignment 1 there is no shift. With the default inversion of -1, a horizontal label rises
    // by its descent plus 3; after invertLabel it drops by its ascent plus 3.
    if (horisontalLabel) {
        if(labelInversion == 1){
          labelOffset = new Point((int)Math.round((alignment-1)*
                                                  fm.stringWidth(label)/2),
                                   (labelInversion*(fm.getMaxAscent()+3)));
        }
        else{
          labelOffset = new Point((int)Math.round((alignment-1)*
                                 fm.stringWidth(label)/2),
                                  (labelInversion*(fm.getMaxDescent()+3)));
        }
    }
    else {
			  // On a vertical scale the default inversion moves the label right by half its width
			  // plus 6, and the inverted setting moves it left by the same amount.
			  labelOffset = new Point(-labelInversion*((fm.stringWidth(label))/2+6),0);
        labelOffset.translate((int)Math.round((alignment-1)*fm.stringWidth(label)/2),0);
    }

    Font oldFont = g.getFont();
    Color oldColor = g.getColor();
    g.setColor(getColor());
    g.translate(pos.x+labelOffset.x,pos.y+labelOffset.y);
    {
    // parts are separated by ';', the text before ',' is drawn in italics
    Font formulaFont = new Font("SansSerif", Font.ITALIC,
                           12);
    Font normalFont = new Font("SansSerif", Font.PLAIN,
                           12);
    // Example: for "x,cm;t" the italic pieces are "x" and ";t" and the plain pieces are ",cm" and
    // "", drawn left to right from x 0.
    int begin = 0;
    int end;
    int current_pos = 0;
    while(begin<label.length()){
      // Searching from begin+1 skips the separator that closed the previous part, so that
      // separator stays at the head of this part.
      end = label.indexOf(59,begin+1);
      if(end<0)end = label.length();
      String part = label.substring(begin,end);
      int com = part.indexOf(44);
      if(com<0) com = part.length();
      g.setFont(formulaFont);
      g.drawString(part.substring(0,com),current_pos,0);
      // Widths come from the italic or plain font each piece is drawn in.
      current_pos += g.getFontMetrics().stringWidth(part.substring(0,com));
      g.setFont(normalFont);
      g.drawString(part.substring(com),current_pos,0);
      current_pos += g.getFontMetrics().stringWidth(part.substring(com));
      begin = end;
    }
    }
    // Undoing the translate and restoring the font and color leaves g as the caller passed it.
    g.translate(-(pos.x+labelOffset.x),-(pos.y+labelOffset.y));
    g.setFont(oldFont);
    g.setColor(oldColor);
	}
	
  public void setAlignment( double alignment) {
     this.alignment = alignment;
  }  


  public void invertLabel(){
    labelInversion *= -1;
   }


   public final String getLabel() {
		return new String(label);
	}

   public final void setLabel(String label) {
	   this.label = label;
   }

}
