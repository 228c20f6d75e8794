/*
 * Contract for a check box that is also an ItemSelectable: a boolean state, item listeners,
 * optional CBGroup membership, and a label given as text or as an IItem.
 */
package daltevex.controls;

import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import daltevex.controls.mart.CBGroup;

public interface ICheckbox extends IComponent, ItemSelectable {
	Object[] getSelectedObjects();

	void setState(boolean b);

	boolean getState();

	void removeItemListener(ItemListener l);

	void addItemListener(ItemListener l);

	void setCheckboxGroup(CBGroup g);

	CBGroup getCheckboxGroup();

	void setItemLabel(IItem item);

	IItem getItemLabel();

	void setLabel(String label);

	String getLabel();
}
