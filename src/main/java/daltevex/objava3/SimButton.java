package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.IButton;
import daltevex.controls.IItem;

/**
 * Push button that publishes its event on every action and a second "set" event when the action
 * sequence ends.
 */
public class SimButton extends SimWindow implements ActionListener, SequenceController {
    public void requestFocus() {
        m_bt.requestFocus();
    }

    /**
     * Premium constructor
     *
     * @param parent      parent SimObject
     * @param pt          coordinates of top left corner of the SimButton relative to the parent
     * @param size        button dimension
     * @param text        text of the button
     * @param eventName   name of the event published on every action (Event1-name)
     * @param eventSetName   name of the event published at the end of an action (Event2-name)
     */
    public SimButton(SimWindow parent, Point pt, Dimension size, String text,
                     String eventName, String eventSetName) {
        super(parent, pt, size);
        m_eventName = eventName;
        m_setEventName = eventSetName;
        // Labels are always lower-cased, here and in setLabel().
        m_bt = getFactory().createButton(text.toLowerCase());
        m_bt.setBounds(0, 0, size.width, size.height);
        m_bt.addActionListener(this);
        m_bt.addMouseListener(this);
    }

    /**
     * Constructor
     *
     * @param parent      parent SimObject
     * @param pt          coordinates of top left corner of the SimButton relative to the parent
     * @param size        button dimension
     * @param text        text of the button
     * @param eventName   name of the event published on every action (Event1-name)
     *                    then a default value of Event2-name is eventName+"Set"
     */
    public SimButton(SimWindow parent, Point pt, Dimension size, String text,
                     String eventName) {
        // A null eventName gives a null set event too, so the button publishes nothing at all.
        this(parent, pt, size, text,
                eventName,
                eventName == null ? null : eventName + "Set");
    }

    protected IButton m_bt;
    private String m_eventName;
    private String m_setEventName;

    public boolean isPressed() {
        return m_bt.isPressed();
    }

    public void notifyLast() {
        if (m_setEventName != null)
            publishEvent(m_setEventName, null);
    }

    public void notifyChange() {
        if (m_eventName != null)
            publishEvent(m_eventName, null);
    }

    public void actionPerformed(ActionEvent evt) {
        notifyChange();
        // Any other ID publishes only the change event, so a held or repeating action produces
        // several change events and a single set event.
        if (evt.getID() == 0)  // ID 0 marks the final action of a sequence
            notifyLast();
    }

    public void setStringValue(String strValue) {
        setLabel(strValue);
    }

    public String getStringValue() {
        return getLabel();
    }

    public Panel createComponent() {
        Panel p = super.createComponent();
        p.add(m_bt.getAWTComponent());
        return p;
    }

    /**
     * The wrapped button is updated first, then SimWindow's own state.
     */
    public void setEnabled(boolean enable){
        m_bt.setEnabled(enable);
        super.setEnabled(enable);
    }

    public void setItemLabel(String text){
        setItemLabel(text, 0);
    }

    public void setItemLabel(String text, int blockPos){
        // The block is hidden because it serves only as the button's label item, not as a region
        // drawn on the parent.
        SimMetaTeXBlock block = new SimMetaTeXBlock(getParent(), new Point(),text, blockPos);
        block.setVisible(false);
        setItemLabel(block);
    }

    public void setItemLabel(IItem item) {
        m_bt.setItemLabel(item);
    }

    public void setItemLabel(IItem imageOn,IItem imageOff,IItem disabledImage) {
        m_bt.setItemLabel(imageOn,imageOff,disabledImage);
    }

    public boolean isFocused(){
        return m_bt.isFocused();
    }

    public void setLabel(String label) {
        m_bt.setLabel(label.toLowerCase());
    }

    public String getLabel() {
        return m_bt.getLabel();
    }
}
