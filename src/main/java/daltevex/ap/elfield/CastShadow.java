package daltevex.ap.elfield;

import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimObject;

/**
 * Text block drawn with a one-pixel outline made from a second block drawn four times around it.
 */
public class CastShadow extends SimMetaTeXBlock {

    private SimMetaTeXBlock metaShadow;

    //##################################################################################################################
    // Constructors.
    //##################################################################################################################

    public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow) {
        this(parent, refPoint, meta, metaShadow, 0);
    } // Make a metaShadow based on 'meta' at refPoint.

    public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow, int flag) {
        this(parent, refPoint, meta, metaShadow, 0, flag);
    } // Make a metaShadow based on 'meta' at refPoint.

    public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow, int size, int flag) {
        super(parent, refPoint, Data.res.getString(meta), size, flag);
        this.metaShadow = new SimMetaTeXBlock(parent, refPoint, Data.res.getString(metaShadow), size, flag);
        // The shadow block is hidden so it is painted only through drawContent here.
        this.metaShadow.setVisible(false);
    }

    //##################################################################################################################
    // Overrides methods from the parent class.
    //##################################################################################################################

    //==================================================================================================================
    // Drawing the shadow one pixel around the text, then the text itself on top.
    //==================================================================================================================

    public void drawContent(Graphics g) {
        // The translations sum to zero, so the graphics origin is restored before the main text.
        g.translate(-1, 0);
        metaShadow.drawContent(g); // Left.
        g.translate(2, 0);
        metaShadow.drawContent(g); // Right.
        g.translate(-1, 1);
        metaShadow.drawContent(g); // Below.
        g.translate(0, -2);
        metaShadow.drawContent(g); // Above.
        g.translate(0, 1);
        super.drawContent(g);

    } // drawContent().

} // CastShadow.
