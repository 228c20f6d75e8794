/*
 * Builds skinned controls by passing a class name, a list of constructor parameter types and
 * matching boxed arguments to getControl, then casting the result to the concrete control type.
 * The Class objects for String, String[] and CBGroup are looked up by name once and cached in
 * static fields. The shorter createCheckbox and createButton overloads fill in defaults and call
 * the full-argument form. drawRelief paints a nine-part border through CUtil.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import daltevex.controls.mart.CBGroup;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SCheckbox;
import daltevex.controls.mart.SSlider;
import daltevex.controls.mart.SToggleButton;

public class SkinFactory extends AbstractFactory {

  public SkinFactory() {
  }

  /**
   * Filled on first use through loadClass and reused after that. The same cache serves
   * createButton, createToggleButton and createCheckbox.
   */
  private static Class stringClass;  

  public IButton createButton(String s) {
    // A ClassCastException is thrown if getControl returns an object that is not an SButton.
    return (SButton)getControl("SButton",new Class[] {
				  (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))},
				  new Object[] {s});
  }

  private static Class stringArrayClass;
		
  public ISlider createSlider(double min, double max, double val, double block, int colPrec, String[] numStr)  {		
    // "[Ljava.lang.String;" is the class name for String[]. The primitives are boxed as Double and
    // Integer to match the double and int entries in the type list.
    return (SSlider)getControl("SSlider",new Class[] {double.class,double.class,double.class,
				    double.class,int.class,
				    (stringArrayClass != null ?
				     stringArrayClass :
				     (stringArrayClass =
				      loadClass("[Ljava.lang.String;")))},
				new Object[] {new Double(min),
					      new Double(max),
					      new Double(val),
					      new Double(block),
					      new Integer(colPrec),
					      numStr});
  }

  private static Class cbGroupClass;

  public ICheckbox createToggleButton(String label, boolean selected, CBGroup group) {
    return (SToggleButton)getControl("SToggleButton",new Class[] {(stringClass != null ?
								stringClass : (stringClass = loadClass("java.lang.String"))),
							       boolean.class,
							       (cbGroupClass != null ? cbGroupClass : (cbGroupClass = loadClass("daltevex.controls.mart.CBGroup")))},
				      new Object[] {label,new Boolean(selected),group});
  }

  public void drawRelief(Graphics g, int x, int y, int w, int h, Color c, ImageObserver io) {
    // A new Image3x3 is built on every call, so SkinLoader is asked for the border piece sizes
    // each time.
    Image3x3 img = new Image3x3("border.gif",true);
    CUtil.drawImage(g,img,x,y,w,h,c,io);
  }
	
  private static Class loadClass(String s) {
    // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so the cached-field
    // initialisers need no try block.
    try { return Class.forName(s); } catch (ClassNotFoundException exp) { throw new NoClassDefFoundError(exp.getMessage()); }
  }
		
  /**
   * The defaults are an empty label, false and a null group. The (label, group, val) form only
   * reorders its arguments.
   */
  public ICheckbox createCheckbox()                                         { return createCheckbox("");                        }
  public ICheckbox createCheckbox(String label)                             { return createCheckbox(label,false);               }
  public ICheckbox createCheckbox(String label, boolean val)                { return createCheckbox(label,val,null);            }
  public ICheckbox createCheckbox(String label, CBGroup group, boolean val) { return createCheckbox(label,val,group);            }
  public ICheckbox createCheckbox(String label, boolean val, CBGroup group) {
    return (SCheckbox)getControl("SCheckbox",
				 new Class[] {
				 (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),
				  boolean.class,
				  (cbGroupClass != null ? cbGroupClass : (cbGroupClass = loadClass("daltevex.controls.mart.CBGroup")))},
				 new Object[] {label,new Boolean(val),group});
  }
		
  public IButton createButton() {
    return createButton("");
  }
		  
}
