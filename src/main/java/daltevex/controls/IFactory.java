/*
 * Factory for the controls: buttons, sliders, check boxes and toggle buttons. It also holds the
 * shared look: the skin name, host and panel colors, relief drawing, and the fonts for controls,
 * axes, pictures and output, each returned as an Object array.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import daltevex.controls.mart.CBGroup;

public interface IFactory {
	IButton createButton(String label);

	ISlider createSlider(double min,double blank,double max,double step,int dashes,String[] labels);

	ICheckbox createToggleButton(String label,boolean big,CBGroup parent);

	void setSkin(String script_id);

	void drawRelief(Graphics g, int x, int y, int w, int h, Color color, ImageObserver observer);

	Object[] getPictureFont();

	Object[] getOutputFont();

	void setHostColor(Color hostColor);

	Color getHostColor();

	Color getPanelColor();

	String getSkinName();

	Object[] getControlFont();

	Object[] getAxisFont();

	ICheckbox createCheckbox();

	ICheckbox createCheckbox(String label);

	ICheckbox createCheckbox(String label, boolean state);

	ICheckbox createCheckbox(String label, boolean state, CBGroup group);

	/**
	 * Same arguments as the overload above, but with the group and state in the other order.
	 */
	ICheckbox createCheckbox(String label, CBGroup group, boolean state);

	IButton createButton();

}
