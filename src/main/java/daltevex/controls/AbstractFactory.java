/*
 * Base for control factories. A static block loads the skin named by zipFileName when the class is
 * initialized, before any factory method can run. The getters turn the skin's font and color
 * settings into AWT values through fontForName and colorForName. Subclasses supply the concrete
 * create methods, while getControl builds a named control by reflection and styles it.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import daltevex.controls.mart.CBGroup;

public abstract class AbstractFactory extends ResConstants implements IFactory {
 
  static {
    // Загрузить настройки
    SkinLoader.loadSkin(SkinLoader.get(ResConstants.zipFileName));    
  }
  
  public abstract IButton     createButton(String caption);
  public abstract ISlider     createSlider(double min, double max, double step, double curr, int digits, String[] labels);
  public abstract ICheckbox   createToggleButton(String label, boolean state, CBGroup grp);
  
  /**
   * Creates daltevex.controls.mart.<name> by reflection, then styles it from the skin's settings
   * for that name, falling back to the shared control font and panel color. Any failure is printed
   * and yields null, so callers must check the result.
   */
  protected IComponent getControl(String name, Class params[], Object args[]) {
  	IComponent result = null;
  	try {
            result = (IComponent) Class.forName("daltevex.controls.mart." + name).getConstructor(params).newInstance(args);
            result.validate();
            // fontForName returns a pair: the Font at index 0 and its Color at index 1.
            Object[] stuff = fontForName(SkinLoader.get(name, controlFont));
            result.setFont((Font) stuff[0]);
            result.setForeground((Color) stuff[1]);
            result.setBackground(colorForName(SkinLoader.get(name, panelColor)));
        } catch (Exception e) {
        	e.printStackTrace();
        }
  	return result;
  }
  
  /**
   * Reloads the skin and copies its host color into CUtil.hostColor so code reading that field
   * sees the new skin.
   */
  public void setSkin(String skin){
    SkinLoader.loadSkin(skin);
    CUtil.hostColor = getHostColor();
  }  
  
  public abstract void        drawRelief(Graphics g, 
                                         int x, int y, 
                                         int w, int h, 
                                         Color col, 
                                         ImageObserver io); 
                                         
                                         
  /**
   * Each font getter returns the same two-element shape, a Font and then its Color.
   */
  public Object[] getPictureFont(){
    return fontForName(SkinLoader.get(pictureFont));
  }                                         
  
  public Object[] getControlFont(){
    return fontForName(SkinLoader.get(controlFont));
  }
  
  public Object[] getOutputFont(){
    return fontForName(SkinLoader.get(outputFont));
  }
  
  public Object[] getAxisFont(){
    return fontForName(SkinLoader.get(axisFont));
  }
  
  /**
   * This changes only CUtil.hostColor; getHostColor still returns the skin's value.
   */
  public void setHostColor(Color c){
    CUtil.hostColor = c;
  }
  
  public Color getHostColor(){
    return colorForName(SkinLoader.get(hostColor));
  }
  
  public Color getPanelColor(){
    return colorForName(SkinLoader.get(panelColor));
  }
  
  public String getSkinName(){
    return SkinLoader.currentSkin();
  }
  
  public abstract ICheckbox createCheckbox();

  public abstract ICheckbox createCheckbox(String caption);

  public abstract ICheckbox createCheckbox(String caption, boolean state);

  public abstract ICheckbox createCheckbox(String caption, CBGroup group, boolean state);

  public abstract IButton createButton();
  
  /**
   * Takes the same arguments as the group overload above, with state placed before group.
   */
  public abstract ICheckbox createCheckbox(java.lang.String caption, boolean state, daltevex.controls.mart.CBGroup group);
}
