/*
 * Component-like contract that repeats the java.awt.Component methods controls need: geometry,
 * visibility, enabling, focus, colors, font, painting, popup menus and listener registration.
 * getAWTComponent and setComponent get and set the java.awt.Component behind the control. Platform
 * flags are computed once, when the interface is initialized.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface IComponent {
	/**
	 * True when the java.vendor property contains "microsoft" in any case. Like every interface
	 * field, it is implicitly public, static and final.
	 */
	boolean isMicrosoft = System.getProperty("java.vendor").toLowerCase().indexOf("microsoft") >= 0;
	/**
	 * Needs os.name to contain "mac os" and os.version to contain a 9 anywhere. CUtil uses it to
	 * tile skin images instead of scaling them.
	 */
	boolean isMacOS9 = System.getProperty("os.name").toLowerCase().indexOf("mac os") >= 0 && System.getProperty("os.version").indexOf("9") >= 0;

 	public static final int ACTION_FIRST = -1;
	public static final int ACTION_LAST = 0;

	Point getLocation();

	void addFocusListener(FocusListener newListener);

	void removeMouseListener(MouseListener listener);

	void setLocation(int x, int y);

	void add(PopupMenu popup);
	void validate();

	void setComponent(Component component);

	boolean isVisible();

	void setSize(int width, int height);

	Dimension getSize();

	void removeFocusListener(FocusListener listener);

	void setBounds(int x, int y, int width, int height);

	Rectangle getBounds();

	boolean isFocused();

	void removeNotify();

	void requestFocus();

	boolean isEnabled();

	void setBackground(Color c);

	Color getBackground();

	void paint(Graphics g);

	Component getAWTComponent();

	void addNotify();

	void setVisible(boolean b);

	void removeComponentListener(ComponentListener listener);

	void removeKeyListener(KeyListener listener);

	boolean contains(Point p);

	boolean contains(int x, int y);

	void addMouseListener(MouseListener newListener);

	void removeMouseMotionListener(MouseMotionListener listener);

	void setFont(Font f);

	Font getFont();

	void addComponentListener(ComponentListener newListener);

	void addKeyListener(KeyListener newListener);

	void addMouseMotionListener(MouseMotionListener newListener);

	Dimension getPreferredSize();

	void setEnabled(boolean b);

	void setForeground(Color c);

	Color getForeground();

	void setLocation(Point p);
}
