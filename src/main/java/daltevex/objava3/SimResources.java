/*
 * Supplies default strings by key through a ListResourceBundle, which answers lookups from the
 * key/value pairs that getContents returns from one static table.
 */
package daltevex.objava3;

import java.util.ListResourceBundle;

/**
* it's an array of default string values
*/
public class SimResources extends ListResourceBundle {
    /**
     * Each inner array is a key followed by its value; a null key or value makes the bundle fail
     * when it loads.
     */
    static final Object[][] contents = new Object[][]{ new Object[]{"factory", "daltevex.controls.SkinFactory"}, new Object[]{"hintDragDrop", "Click and drag to move the object"}, new Object[]{"labelRun", "Run"}, new Object[]{"labelStop", "Stop"}, new Object[]{"labelReset", "Reset"}, new Object[]{"contactText", "You do not have rights to use this applet. \n Please, contact Sample Learning Co. support@sample-learning.example."}, new Object[]{"titleTrialExpired", "Warning"} };

    public Object[][] getContents() {
        return contents;
    }
}
