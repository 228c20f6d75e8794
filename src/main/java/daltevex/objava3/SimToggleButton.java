package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

/**
* Toggle button
*/
public class SimToggleButton extends SimCheckbox {
    /**
    * Standard constructor
    * @param parent parent object
    * @param topLeft left top point of toggle button
    * @param size size of toggle button
    * @param state initial state of toggle button
    * @param text text to display on toggle button when it is pressed
    * @param text2 text to display on toggle button when it is not pressed
    * @param group group of the toggle button
    */
    public SimToggleButton(final SimWindow parent, final Point topLeft, final Dimension size, final boolean state, final String text, final String text2, final SimCheckboxGroup group) {
        // The base constructor is expected to call init, which makes a toggle button here instead
        // of a checkbox.
        super(parent, topLeft, size, state, text, text2, group);
    }

    protected void init(final String text, final boolean state, final SimCheckboxGroup group) {
        // The factory builds the control; it fills the window and reports item and mouse events to
        // this object.
        m_cb = getFactory().createToggleButton(text, state, group);
        m_cb.setBounds(0, 0, getSize().width, getSize().height);
        m_cb.addItemListener(this);
        m_cb.addMouseListener(this);
    }
}
