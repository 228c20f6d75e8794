/*
 * A checkbox drawn as a button: the state's skin image fills the whole area, with the item and
 * label centered on it.
 */
package daltevex.controls.mart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.controls.Image3x3;

public class SToggleButton extends SCheckbox 
{
  protected void drawItem(Graphics g) 
	{	
	Dimension size = getSize();
	// drawRelief has already drawn this picture at its natural size at the left; here it is drawn
	// again across the full area.
	CUtil.drawImage(g,getPicture(),0,0,size.width,size.height,getBackground(),this);
	
	if(getItemLabel()==null) return;
	
	Rectangle r = getItemLabel().getRoughRect();
	if(!isEnabled()) {
		    g.drawImage(disabledItemImage,
				(size.width-r.width)/2,(size.height-r.height)/2, this);
	    return;
	}
	int dx = -r.x+(size.width-r.width)/2;
	int dy = -r.y+(size.height-r.height)/2;
	
	g.setColor(getForeground());
	g.translate(dx,dy);
	getItemLabel().paint(g);
	g.translate(-dx,-dy);
	
    }
  
  
 
  /**
   * Both slots of each array get the same image, so grouped and ungrouped toggles look alike;
   * checked ones use the pressed image whether enabled or not.
   */
  public SToggleButton(String label, boolean state, CBGroup group) 
  {
    super(label,state,group);
    setSkin(new Image[] {
    new Image3x3 ("ebutton.gif", true),
				  new Image3x3 ("ebutton.gif", true)
    }, new Image[] {
				  new Image3x3("dbutton.gif", true),
				  new Image3x3("dbutton.gif", true)
    }, new Image[] {
				  new Image3x3(
						 "pbutton.gif", true
						 ), new Image3x3(
							 "pbutton.gif", 
							 true
							 )
    }, new Image[] {
      new Image3x3 (
		   "pbutton.gif", true
		   ), new Image3x3 (
				    "pbutton.gif", true
				    )
    }
	       );
  }   
  
  protected void drawLabel(Graphics g) 
  {
      g.setColor(getForeground());
  	g.setFont(getFont());
  	
		Dimension size = getSize();
		// Centers the label on the button rather than after the state image.
		int x=size.width/2, y=size.height/2;
		
		if (isEnabled())
			CUtil.drawText(g,getLabel(),x,y,36);
		else
			CUtil.drawDisabledText(g,getLabel(),x,y,36);
  }
}
