package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.ISlider;

/**
* abstract class for implementation of floating point slider
* <BR><B>SimSlider</B> is derived from <BR>
* SimWindow provides visual representation of the slider <BR>
* SequenceController provides abstracto access interface
*/
public class SimSlider extends SimWindow implements ActionListener, SequenceController {
    /**
     * The slider control made by the factory; most getters and setters pass straight through to
     * it.
     */
    protected ISlider m_sl;
    private String m_eventName;
    private String m_setEventName;

    public boolean isPaintTicks() {
        return m_sl.isPaintTicks();
    }

    public void requestFocus() {
        m_sl.requestFocus();
    }

    /**
    * @param lowerBound is a lower bound of range
    * @param higherBound is a higher bound of range
    */
    public void setRange(final double lowerBound, final double higherBound) {
        m_sl.setRange(lowerBound, higherBound);
    }

    /**
    * set new slider value
    * @param value new value
    */
    public void setValue(final double value) {
        m_sl.setValue(value);
    }

    /**
    * @return slider value
    */
    public double getValue() {
        return m_sl.getValue();
    }

    /**
    * set new slider low boundary
    * @param value new value
    */
    public void setMinValue(final double value) {
        m_sl.setMinValue(value);
    }

    /**
    * @return slider low boundary
    */
    public double getMinValue() {
        return m_sl.getMinValue();
    }

    /**
    * @param parent is a parent object
    * @param ref is the left upper corner
    * @param size is width and height
    * @param lowerBound is low range boundary
    * @param higherBound is high range boundary
    * @param value is a current slider value
    * @param delta is the step between number of control's lables
    * @param dashes is a number of dashes on the slider
    * @param labels is a labels of the slider
    * @param evname is an event name thats fired to the bus when the value changes
    * @param setEvName is an event name thats fired to the bus when the value is finally set
    */
    public SimSlider(final SimWindow parent, final Point ref, final Dimension size, final double lowerBound, final double higherBound, final double value, final double delta, final int dashes, final String[] labels, String evname, String setEvName) {
        super(parent, ref, size);
        //inner panel for display of slider
        m_eventName = evname;
        m_setEventName = setEvName;
        // Created in the constructor, before createComponent, so createComponent can add its AWT
        // component to the panel.
        m_sl = getFactory().createSlider(lowerBound, higherBound, value, delta, dashes, labels);
        // Fills the whole window, placed at the window's own origin.
        m_sl.setBounds(0, 0, getSize().width, getSize().height);
        m_sl.addActionListener(this);
        // Mouse events from the inner control come back to this window's handlers.
        m_sl.addMouseListener(this);
    }

    /**
    * @param parent is a parent object
    * @param ref is the left upper corner
    * @param size is width and height
    * @param lowerBound is low range boundary
    * @param higherBound is high range boundary
    * @param value is a current slider value
    * @param dashes is a number of dashes on the slider
    * @param evname is an event name thats fired to the bus when the value changes
    * @param setEvName is an event name thats fired to the bus when the value is finally set
    */
    public SimSlider(final SimWindow parent, final Point ref, final Dimension size, final double lowerBound, final double higherBound, final double value, final int dashes, String evname, String setEvName) {
        // A delta of 0 and null labels are passed on to the factory.
        this(parent, ref, size, lowerBound, higherBound, value, 0., dashes, null, evname, setEvName);
    }

    /**
    * this method for inheritor to send slider finally changed
    */
    public void notifyLast() {
        // A null set-event name turns off the final-value event; value changes are still
        // published.
        if (m_setEventName != null) {
            publishEvent(m_setEventName, new Double(getValue()));
        }
    }

    /**
    * this method for inheritor to send event to bus
    */
    public void notifyChange() {
        if (m_eventName != null) {
            publishEvent(m_eventName, new Double(getValue()));
        }
    }

    /**
    * an event with id 0 means the value is finally set
    */
    public void actionPerformed(ActionEvent event) {
            // The control signals a finished change with id 0; any other id counts as an ongoing
            // change. The two events never fire together here.
            if (event.getID() == 0) {
                notifyLast();
                return;
            }
            notifyChange();
    }

    /**
    * @param value new value
    */
    public void setMaxValue(final double value) {
        m_sl.setMaxValue(value);
    }

    /**
    * @return slider high boundary
    */
    public double getMaxValue() {
        return m_sl.getMaxValue();
    }

    /**
    * set a new step of the slider
    * @param val a value of the step
    */
    public void setStep(final double val) {
        m_sl.setStep(val);
    }

    /**
    * @return current slider step
    */
    public double getStep() {
        return m_sl.getStep();
    }

    /**
    * set the slider lables
    * @param values strings of label
    */
    public void setLabels(final String[] values) {
        m_sl.setLabels(values);
    }

    /**
    * @return the slider lables
    */
    public String[] getLabels() {
        return m_sl.getLabels();
    }

    /**
    * Set string value to controller
    * @param value string value of controller
    */
    public void setStringValue(String value) {
        // Throws NumberFormatException for text that is not a number. For example, "2.5" sets 2.5,
        // then publishes the change event and then the final event.
        setValue(new Double(value).doubleValue());
        notifyChange();
        notifyLast();
    }

    /**
    * @return string value of controller
    */
    public String getStringValue() {
        // Appending to "" turns the double into its Java text form, for example 2.5 becomes "2.5".
        return (new StringBuffer()).append("").append(getValue()).toString();
    }

    /**
    * if the on, then ticks are drawn on the slider
    */
    public void setPaintTicks(boolean b) {
        m_sl.setPaintTicks(b);
    }

    /**
    * if the on, then dashes are drawn on the slider
    */
    public void setDashes(final double value, final int dashes) {
        m_sl.setDashes(value, dashes);
    }

    public Panel createComponent() {
        Panel comp = super.createComponent();
        comp.add(m_sl.getAWTComponent());
        return comp;
    }

    public void setEnabled(final boolean val) {
        // The inner control is updated first, then the window's own flag, panel and repaint.
        m_sl.setEnabled(val);
        super.setEnabled(val);
    }

    public boolean isFocused() {
        return m_sl.isFocused();
    }
}
