package daltevex.ap.elfield;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.RectPointAndClick;
import daltevex.objava3.more.SimImage;

/**
 * Charge in ElField applet.
 */
class Charge extends SimImage implements EventSubscriber {

    /**
     * Values with magnitude up to 0.04 are treated as zero in display and in the field drawings.
     */
    double q;

    private SimImage plus;
    private SimImage minus;
    private static final Rectangle imageRect = new Rectangle(-5, -5, 10, 10);
    private ApparatCanvas parent;
    private RectPointAndClick poi;
    private SimMetaTeXBlock[] mt = new SimMetaTeXBlock[5];

    /**
     * Makes a new charge.
     *
     * @param parent Parent for the new element.
     * @param refPoint Position of the new element (see refpoint).
     * @param event Name of the event that sets the charge.
     * @param metaTeXlabel Resource key of the MetaTeX label of the Charge.
     */
    Charge(ApparatCanvas parent, Point refPoint, String event, String metaTeXlabel) {
        super(parent, refPoint, imageRect, Data.imagePath + "charge.gif");
        this.parent = parent;
        plus = new SimImage(this, new Point(), imageRect, Data.imagePath + "plus.gif");
        minus = new SimImage(this, new Point(), imageRect, Data.imagePath + "minus.gif");
        // Label shadow resource key is the label key with "black" appended.
        new CastShadow(this, new Point(15, -5), metaTeXlabel, metaTeXlabel + "black");
        this.subscribe(event, this);
        // Pressing a charge sends +100001 or -100001 to the host as a sign marker instead of a
        // measured value; release sends 0.
        poi = new RectPointAndClick(this, new Rectangle(imageRect), Data.mouseEvent) {
            public void mouseDown(MouseEvent evt) {
                super.mouseDown(evt);
                double d = 0;
                if (q > 0.04) d = 100001;
                else if (q < -0.04) d = -100001;
                updateOutput(d);
            } //mouseDown().
            public void mouseUp(MouseEvent evt) {
                super.mouseUp(evt);
                updateOutput(0);
            } //mouseUp().
        }; // Anonymous RectPointAndClick.
    } // Charge constructor.

    //##################################################################################################################
    // Other methods.
    //##################################################################################################################

    //------------------------------------------------------------------------------------------------------------------
    // Getting the charge.
    double getQ() { return q; }

    //##################################################################################################################
    // Implements methods of interface EventSubscriber.
    //##################################################################################################################

    //==================================================================================================================
    // Receiving events about change of the charge.
    public void receiveEvent(Object value) {
        setQ(((Double) value).doubleValue());
        // Assumes the parent is a SimWindow so the buffer can be flushed after repainting.
        getParent().paintAll(); ((SimWindow) getParent()).flushBuffer();
    }

    //==================================================================================================================
    // Setting the charge and showing its sign.
    void setQ(double newValue) {
        q = newValue;
        plus.setVisible(q > 0.04);
        minus.setVisible(q < -0.04);
    } // setQ()

    //------------------------------------------------------------------------------------------------------------------
    // Updating in applet controlPane.
    final void updateOutput(double d) {
        ((Host) parent.host).updateOutput(0, d);
    } // updateOutput()

} // Charge.
