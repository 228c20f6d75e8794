/*
 * Checkbox group carrying the event name that each member SimCheckbox publishes, with itself as
 * data, on a change.
 */
package daltevex.objava3;

import daltevex.controls.mart.CBGroup;

public class SimCheckboxGroup extends CBGroup {
    protected String m_eventName;

    public SimCheckboxGroup(String eventName) {
        super();
        m_eventName = eventName;
    }
    
    public void setSelectedCheckbox(SimCheckbox scb){
        super.setSelectedCheckbox(scb.m_cb);
    }
}
