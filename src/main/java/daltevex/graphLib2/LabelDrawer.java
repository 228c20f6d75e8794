/*
 * Base for drawers that render a text label. It holds the font with its metrics, horizontal and
 * vertical alignment codes, a pixel offset, and foreground and background colors. Subclasses store
 * and draw the text itself. The defaults are left and baseline alignment, 12-point plain
 * TimesRoman, zero offset, and the library's scale and background colors.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;

public abstract class LabelDrawer extends DrawerBase {
  public static final int LEFT = 0;
  public static final int RIGHT = 1;
  public static final int CENTER = 2;

  public static final int TOP = 0;
  public static final int BOTTOM = 1;
  public static final int BASE = 3;

  FontMetrics fm;
  Font font;
  int hAlignment;
  int vAlignment;
  Point offset;

  Color fgcolor;
  Color bgcolor;


  public LabelDrawer() {
    this(LEFT,BASE);
  }

  public LabelDrawer(int hAlignment, int vAlignment) {
    this.hAlignment = hAlignment;
    this.vAlignment = vAlignment;
    font = new Font("TimesRoman", Font.PLAIN, 12);
    // Taking metrics from the default toolkit rather than from a Graphics makes them available
    // before any painting.
    fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    offset = new Point(0,0);
	  fgcolor = GraphLibData.scaleColor;
	  bgcolor = GraphLibData.bgColor;
  }

  public void setHAlignment(int a) {
    hAlignment=a;}

  public void setVAlignment(int a) {vAlignment=a;}  
  public void setFont(Font font) {
    this.font = font;
    // The metrics are refreshed here so that fm always matches the current font.
    fm = Toolkit.getDefaultToolkit().getFontMetrics(this.font);
  }

  public void setTextColor(Color c){fgcolor=c;}
  public void setBackColor(Color c){bgcolor=c;}

  public Color getTextColor() {return fgcolor;}
  public Color getBackColor() {return bgcolor;}
  
  /**
   * The given point is stored as is, so later changes to it move the label.
   */
  public void setOffset(Point p) {offset=p;}
  public void setOffset(int x, int y) {offset=new Point(x,y);}
  public Point getOffset() {return offset;}

  public abstract void setText(String text);
  public abstract String getText();
  
  


  
}
