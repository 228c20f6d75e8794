package daltevex.objava3;

import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* it's a region for placement pop-up menu
*
* <BR><BR><B>SimPopupMenu</B> provides an interface for high level classes
*/
public class SimPopupMenu extends Region implements ActionListener {
    private PopupMenu menu = new PopupMenu();
    private String eventName;

    /**
    * Remove all items from pop-up menu
    */
    public void removeAll() {
        menu.removeAll();
    }

    public void onCreate() {
        super.onCreate();
        // Register the menu with the parent so it can show it; the parent passes it on to its
        // child windows and regions.
        getParent().addPopupMenu(menu);
        // An AWT PopupMenu has to belong to a component before it can be shown, so it is attached
        // to the host window's panel.
        getSimWindow().getComponent().add(menu);
    }

    /**
    * @return if user interface is enabled
    */
    public boolean isEnabled() {
        return menu.isEnabled();
    }

    /**
    * Return menu item at position 
    * @param pos
    */
    public MenuItem getItem(int pos) {
        return menu.getItem(pos);
    }

    /**
    * Create an empty pop-up menu
    * @param parent parent of this pop-up menu
    */
    public SimPopupMenu(final SimObject parent, String evname) {
        // Delegates with an empty item array, so the menu starts with no items but is still
        // listened to.
        this(parent, new String[]{  }, evname);
    }

    /**
    * Create pop-up menu with items
    * @param parent parent of this pop-up menu
    * @param items menu items
    */
    public SimPopupMenu(final SimObject parent, final String[] items, String evname) {
        // The reference point is the origin, because hit tests go to the parent's area and not to
        // this region's own position.
        super(parent, new Point());
        eventName = evname;
        // Items are added in array order, so the array index matches the menu position used by
        // getItem, insert and remove.
        for (int i = 0; i < items.length; i++)add(items[i]);
        menu.addActionListener(this);
    }

    /**
    * Add item to pop-up menu
    * @param item item to add
    */
    public void add(final MenuItem item) {
        menu.add(item);
    }

    /**
    * Add string to pop-up menu
    * @param label label to add
    */
    public void add(final String label) {
        menu.add(label);
    }

    public void addSeparator() {
        menu.addSeparator();
    }

    /**
    * nothing to paint, it supports to provide interface only
    */
    public void paint(final Graphics g) {
    }

    public void insert(final MenuItem item, final int index) {
        menu.insert(item, index);
    }

    public void insert(final String label, final int index) {
        menu.insert(label, index);
    }

    /**
    * @return true if the parent contains the point
    */
    public boolean contains(final int x, final int y) {
        // The menu reacts anywhere within the parent, so the test is handed to the parent in the
        // parent's coordinates.
        return getParent().contains(x, y);
    }

    /**
    * Get number of items in popup menu
    */
    public int getItemCount() {
        return menu.getItemCount();
    }

    /**
     * The label of the chosen item goes onto the bus as the event value; with a null event name a
     * choice publishes nothing.
     */
    public void actionPerformed(ActionEvent event) {
        if (eventName != null) {
            publishEvent(eventName, event.getActionCommand());
        }
    }

    public void insertSeparator(final int index) {
        menu.insertSeparator(index);
    }

    public void preDestroy() {
        // Teardown runs in the reverse order of onCreate: detach from the parent chain first, then
        // from the panel, then the base cleanup.
        getParent().removePopupMenu();
        getSimWindow().getComponent().remove(menu);
        super.preDestroy();
    }

    /**
    * @return always null
    */
    public Rectangle getRoughRect() {
        // Returns null because the menu draws nothing, so there is no area to report.
        return null;
    }

    public void setEnabled(boolean b) {
        menu.setEnabled(b);
    }

    public void remove(int index) {
        menu.remove(index);
    }
}
