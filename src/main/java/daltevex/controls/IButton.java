/*
 * Contract for a button: pressed state, action listeners, and a label given either as text or as
 * IItem drawables, with separate items for the disabled and pressed looks.
 */
package daltevex.controls;

import java.awt.event.ActionListener;

public interface IButton extends IComponent {
	boolean isPressed();

	void removeActionListener(ActionListener newListener);

	void addActionListener(ActionListener newListener);

	void setItemLabel(IItem newItemLabel);

	void setItemLabel(IItem newItemLabel, IItem newDisabledItemLabel,
					  IItem newPressedItemLabel);

	void setLabel(String newLabel);

	String getLabel();
}
