/*
 * Records the selected member of a radio-style set of checkboxes; selecting one unchecks the
 * previous choice and checks the new one through setState.
 */
package daltevex.controls.mart;

import java.awt.CheckboxGroup;

import daltevex.controls.ICheckbox;

public class CBGroup
{
    protected CheckboxGroup group;
    protected ICheckbox selectedCheckbox = null;

    public CBGroup()
    {
	group = new CheckboxGroup();
    }

    public ICheckbox getSelectedCheckbox() 
    {
	return selectedCheckbox;
    }
  
    public synchronized void setSelectedCheckbox(ICheckbox box)
    {
	// A box whose group is not this object is ignored; null unchecks the previous choice and
	// leaves none selected.
	if(box != null && !box.getCheckboxGroup().equals(this)) return;
	
	ICheckbox oldChoice = selectedCheckbox;
	selectedCheckbox = box;
	if (oldChoice != null && oldChoice != box) 
	    oldChoice.setState(false);

	// Make sure the newly selected checkbox shows as checked
	if (box != null && (oldChoice != box) && (!box.getState()))
	    box.setState(true);
    }
}
