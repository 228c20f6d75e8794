package daltevex.controls;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Something that paints itself inside its rough rectangle, such as a control's label.
 */
public interface IItem {
	void paint(Graphics g);

	/**
	 * The rectangle inside which paint draws the item.
	 */
	Rectangle getRoughRect();
}
