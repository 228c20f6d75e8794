/*
 * Wraps a factory-made checkbox control as a SimWindow so its state can be read and set as a
 * string and announced as events. The control is built in init, called from the constructor.
 * Changes reported by the control arrive at itemStateChanged, and notifyChange publishes the
 * checkbox's own event with its Boolean state, then the group's event with this checkbox as data,
 * each only when that event name is not null.
 */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import daltevex.controls.ICheckbox;
import daltevex.controls.IItem;

public class SimCheckbox extends SimWindow implements ItemListener, Controller {
    protected ICheckbox m_cb;

    public void setState(boolean state) {
        m_cb.setState(state);
    }

    public boolean getState() {
        return m_cb.getState();
    }

    /**
     * Premium constructor
     *
     * @param parent      parent SimObject
     * @param refPoint    coordinates of top left corner of the checkbox relative to the parent
     * @param size        size of checkbox
     * @param state       initial state of the checkbox
     * @param label       label of the checkbox
     * @param eventName   event when state of checkbox changed
     *
     * @param cbg checkboxgroup of the checkbox
     */
    public SimCheckbox(SimWindow parent, Point refPoint, Dimension size,
                       boolean state, String label, String eventName, SimCheckboxGroup cbg) {
        super(parent, refPoint, size);
        m_eventName = eventName;
        m_group = cbg;
        // The group is handed to the factory here so the control belongs to it from the start;
        // setCheckboxGroup later replaces both the stored group and the control's group.
        init(label, state, m_group);
    }

    private String m_eventName;
    private SimCheckboxGroup m_group;

    public void itemStateChanged(ItemEvent itemEvent) {
        notifyChange();
    }

    public void notifyChange() {
        if (m_eventName != null)
            publishEvent(m_eventName, new Boolean(getState()));
        if(m_group != null)
            if (m_group.m_eventName != null) {
                publishEvent(m_group.m_eventName, this);
            }
    }

    public void setStringValue(String strValue) {
        // Only "true" or "false", in any case, change the state; any other string, null included,
        // leaves the state as it is, yet the events below are still published.
        if ("true".equalsIgnoreCase(strValue)) {
            setState(true);
        }
        else if ("false".equalsIgnoreCase(strValue)) {
            setState(false);
        }
        notifyChange();
    }

    public void requestFocus() {
        m_cb.requestFocus();
    }

    public String getStringValue() {
        if (getState()) {
            return "true";
        } else {
            return "false";
        }
    }

    public void setCheckboxGroup(SimCheckboxGroup cbg) {
        m_group = cbg;
        m_cb.setCheckboxGroup(m_group);
    }

    public final SimCheckboxGroup getCheckboxGroup() {
        return m_group;
    }

    protected void init(String label, boolean on, SimCheckboxGroup group) {
        m_cb = getFactory().createCheckbox(label, on, group);
        // The control fills the checkbox's own panel from its top left corner, so the size given
        // to the constructor is also the control's size.
        m_cb.setBounds(0, 0, getSize().width, getSize().height);
        m_cb.addItemListener(this);
        m_cb.addMouseListener(this);
    }

    public Panel createComponent() {
        Panel p = super.createComponent();
        p.add(m_cb.getAWTComponent());
        return p;
    }

    public void setEnabled(boolean enable){
        m_cb.setEnabled(enable);
        super.setEnabled(enable);
    }

    public void setItemLabel(String text){
        // The value 2 reaches SimMetaTeXBlock as its font style, which selects the resource file
        // named with "+2" instead of the plain one.
        setItemLabel(text, 2);
    }

    public void setItemLabel(String text, int fontSize){
        // The block is created under this checkbox's parent and hidden; it serves only as the
        // control's label item.
        SimMetaTeXBlock block = new SimMetaTeXBlock(getParent(), new Point(),text, fontSize, 0);
        block.setVisible(false);
        m_cb.setItemLabel(block);
    }

    public void setItemLabel(IItem item) {
        m_cb.setItemLabel(item);
    }

    public IItem getItemLabel(){
        return m_cb.getItemLabel();
    }

    public void setLabel(String label) {
        m_cb.setLabel(label);
    }

    public String getLabel() {
        return m_cb.getLabel();
    }

    public boolean isFocused(){
        return m_cb.isFocused();
    }
}
