/*
 * Relief-framed readout that shows either the field strength or the potential, chosen at
 * construction. The value is shown in a composite text block whose prefix and postfix come from
 * the resource bundle.
 */
package daltevex.ap.elfield;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class OutputCanvas extends SimWindow {
    private CompositeTextBlock mb;
    private boolean isE = true;
    /**
     * 0 for the field and 1 for the potential; it picks the keys pre0/post0 or pre1/post1.
     */
    private int ind = 0;

    public OutputCanvas(SimWindow parent, Point refPoint, Dimension size, boolean isE) {
        super(parent, refPoint, size);
        this.isE = isE;
        if (!isE) ind++;
        new ReliefDecoration(this);
        mb = new CompositeTextBlock(this,  new Point(8, 5),
  Data.res.getString("pre"+ind), "", Data.res.getString("post"+ind));
        setValues(0, 0);
    }

    void setValues(double E, double phy) {
        double d = isE ? E : phy;
        // Formats with 2 as its digit argument.
        String val = CUtil.fString(d, 2);
        String post = Data.res.getString("post"+ind);

        // For example, phy of 2e5 shows no number and "+" followed by the infinity mark. The
        // postfix is rebuilt on every call, so the mark goes away once the value returns inside
        // ±1e5.
        if ( (phy > 1e5 || phy < -1e5) && !isE) { // вывод потенциала
            val = "";
            post = (phy > 0 ? "+" : "-") + Data.res.getString("infty");
        }
        mb.setString(val);
        mb.setPostfix(post);
    }
}
