/*
 * Draws the electric field of one or two point charges and reports field strength and potential
 * under the mouse. The charges sit symmetrically about x = center. Control events change the
 * distance or toggle the two kinds of drawing, and each change triggers a full repaint. paint
 * draws a distance marker, then equipotentials, then force lines. Both kinds of curve are traced
 * step by step with DoubleVector, using recalcVector for each charge's Coulomb field, and each
 * traced half is mirrored about the horizontal line through its charge. mode decides whether
 * charge 2 takes part, and setMode keeps positions and visibility in step with it.
 */
package daltevex.ap.elfield;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import daltevex.objava3.DecUtil;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class ApparatCanvas extends SimWindow {

    /**
     * Parent window; updateOutput here and in Charge casts it to Host, so the parent must be a
     * Host.
     */
    SimWindow host;

    private CastShadow label;
    private Charge charge1;
    private Charge charge2;
    private boolean fl = true;
    private boolean pf = true;
    private int mode = 2; // 1 - one charge, 2 - two charges.
    /**
     * Kept as a field rather than a local so the anonymous subscribers made in the constructor
     * loop can read it; each one copies the current value into its own number when it is created,
     * giving 0, 1 and 2.
     */
    private int j;
    /**
     * Axis of symmetry for the charges: they sit at center - offset and center + 1 + offset.
     */
    private final int center = 197;
    /**
     * Pixels per unit of the distance value; each charge lies round(coeff * d) pixels from center.
     */
    private final double coeff = 25;

    //##################################################################################################################
    // Constructors.
    //##################################################################################################################

    ApparatCanvas(SimWindow parent, Point refPoint, Dimension size) {
        super(parent, refPoint, size);
        new ReliefDecoration(this);
        host = parent;
        label = new CastShadow(this, new Point(size.width / 2 - 3, size.height / 2 + 22),
                                        "d", "dShadow");
        // With spinInit[2] = 3.5, round(25 * 3.5) = 88, so charge 1 starts at x = 109 and charge 2
        // at x = 286.
        charge1 = new Charge(this, new Point(center - (int) Math.round(coeff * Data.spinInit[2]), size.height / 2),
                                    Data.controlsEvt[1], "q1");
        charge1.setQ(Data.spinInit[0]);
        charge2 = new Charge(this, new Point(center + 1 + (int) Math.round(coeff * Data.spinInit[2]), size.height / 2),
                                    Data.controlsEvt[3], "q2");
        charge2.setQ(Data.spinInit[1]);
        // Subscribes to controlsEvt[5..7] (distSet, fl, pf), passing 0, 1 and 2 as the case number
        // that handleControls switches on.
        for (j = 0; j < 3; j++)
           this.subscribe(Data.controlsEvt[j + 5], new EventSubscriber() {
                private final int number = j;
                public void receiveEvent(Object evt) {
                    handleControls(evt, number);
                } } );

    } // ApparatCanvas constructor.

    //##################################################################################################################
    // Private methods.
    //##################################################################################################################

    //==================================================================================================================
    // Drawing force lines.
    //==================================================================================================================

    private void drawForceLines(Graphics g, int charge) {

        DoubleVector vect = new DoubleVector();
        // Lines are traced from the chosen charge (q1, p1); the other charge (q2, p2) adds its
        // field in mode 2 and is where a line can end.
        double q1 = charge == 1? charge1.getQ() : charge2.getQ();
        Point p1 = charge == 1? charge1.getRefPoint() : charge2.getRefPoint();
        double q2 = charge == 1? charge2.getQ() : charge1.getQ();
        Point p2 = charge == 1? charge2.getRefPoint() : charge1.getRefPoint();
        Vector points = new Vector(100);

        // Charges within 0.04 of zero get no lines; Charge uses the same threshold to hide its
        // sign images.
        if (Math.abs(q1) > 0.04) {

            // Line density grows with |q1|. For q1 = 3, step = π/9, so the angles π/18, 3π/18,
            // ..., 17π/18 give 9 traced lines, which the mirrored drawing makes 18. For q1 = 1,
            // step = π/3, giving 3 traced lines.
            double step = Math.abs(Data.spinStep[0] / q1 * Math.PI / 3); // Fi - angle between adjacent force lines.
            for (double angle = step / 2; angle < Math.PI; angle += step) {
                vect.setAngle(angle, 5).setPoint(p1.x, p1.y);
                // Tracing stops when the point leaves 0..390 by 0..260 or, with two charges, comes
                // within Manhattan distance 5 of the other charge.
                while (vect.x > 0 && vect.x < 390 && vect.y > 0 && vect.y < 260 &&
                        (mode == 1 ||
                            Math.abs(vect.x - p2.x) + Math.abs(vect.y - p2.y) > 5)) {
                    // A clone is stored because move() shifts vect in place.
                    points.addElement(vect.clone());
                    vect.move();
                    // recalcVector keeps the new point but takes its direction from this charge's
                    // field there; in mode 2 the other charge's field is added to give the total
                    // field.
                    vect = recalcVector(p1, q1, vect);
                    if (mode == 2)
                        vect = DoubleVector.sum(vect, recalcVector(p2, q2, vect));
                    // Each step is rescaled to Data.cons, so the line advances 5 px whatever the
                    // field strength.
                    vect.norm();
                    // Field lines point into a negative charge, so the direction is reversed to
                    // keep walking away from it.
                    if (q1 < 0) vect.turn();
                }    // The main cycle.
                // True when the trace ended on the other charge rather than at the border.
                boolean twoEnds = Math.abs(vect.x - p2.x) + Math.abs(vect.y - p2.y) <= 5;
                // With 5 px per point, the first pointer sits 45 px out from a positive charge and
                // 35 px out from a negative one.
                int arrowBegin = q1 > 0? 9 : 7; // We need the pointers along the lines, the step is 13.
                if (twoEnds && charge == 1 && mode == 2) {
                    vect = (DoubleVector) points.elementAt(arrowBegin);
                    // A negative charge's stored vectors were reversed while tracing; turning them
                    // back makes the pointer show the real field direction.
                    if (q1 < 0) vect.turn();
                    vect.drawPointer(g);
                    vect.drawPointerSym(g, p1.y);
                    // Pointer near the far end, at index size - 6 for q1 > 0 and size - 7 for q1 <
                    // 0.
                    vect = (DoubleVector) points.elementAt(points.size() - arrowBegin + 3 - (q1 > 0? 0 : 3));
                    if (q1 < 0) vect.turn();
                    vect.drawPointer(g);
                    vect.drawPointerSym(g, p1.y);
                    // For q1 > 0 and 60 points, tmp = 42 > 37, which adds pointers at indices 23
                    // and 40.
                    int tmp = points.size() - 2 * arrowBegin;
                    if (tmp > 37) { // Enough length for two more pointers.
                        vect = (DoubleVector) points.elementAt(arrowBegin + tmp / 3);
                        if (q1 < 0) vect.turn();
                        vect.drawPointer(g);
                        vect.drawPointerSym(g, p1.y);
                        vect = (DoubleVector) points.elementAt(points.size() - arrowBegin + 3 - tmp / 3);
                        if (q1 < 0) vect.turn();
                        vect.drawPointer(g);
                        vect.drawPointerSym(g, p1.y);
                    } // if > 37
                    else if (tmp > 17) { // Enough length for one pointer.
                        vect = (DoubleVector) points.elementAt(arrowBegin + tmp / 2 + 2);
                        if (q1 < 0) vect.turn();
                        vect.drawPointer(g);
                        vect.drawPointerSym(g, p1.y);
                    } // if > 17
                } // if twoEnds

                // Lines from charge 2 are drawn only when they do not end on charge 1, since those
                // were already drawn from charge 1; the points are cleared either way.
                if (charge != 2 || (mode != 1  && !twoEnds)) {
                    for (int i = 0; i < points.size(); i++) {
                        vect = (DoubleVector) points.elementAt(i);
                        vect.paint(g);
                        vect.paintSym(g, p1.y);
                        if (q1 < 0) vect.turn();
                        // Lines that don't join the charges get pointers at arrowBegin, arrowBegin
                        // + 13, and so on, e.g. 9, 22, 35.
                        if (!twoEnds && i % 13 == arrowBegin) {
                            vect.drawPointer(g);
                            vect.drawPointerSym(g, p1.y);
                        }
                    } // for
                } // if charge != 2
                points.removeAllElements();
            } // for angle

        } // if > 0.04

    } // drawForceLines().

    //==================================================================================================================
    // Drawing potential field.
    //==================================================================================================================

    private void drawPotentField(Graphics g, int charge) {

        DoubleVector vect;
        // Starting values are step = 0.07|q1| and phy = |q1| / 5; koef = 5 is also the length of
        // the first move.
        double angle, q1 = charge == 1? charge1.getQ() : charge2.getQ(), koef;
        Point p1 = charge == 1? charge1.getRefPoint() : charge2.getRefPoint(),
              p2 = charge == 1? charge2.getRefPoint() : charge1.getRefPoint();
        double q2 = charge == 1? charge2.getQ() : charge1.getQ(),
               step = Math.abs(q1 * 0.07),
               phy = Math.abs(q1 / (koef = 5));

        if (Math.abs(q1) > 0.04) {

            // Each pass draws one curve, and the step taken off phy shrinks by 0.8 each time. For
            // |q1| = 3, phy takes 0.6, 0.432, 0.2976, 0.19008, 0.104064 and 0.0352512, then goes
            // negative. That gives six curves, starting 8, 10, 15, 24, 43 and 128 px from the
            // charge.
            while (phy >= 0) {
                step = step * 0.8;
                // This probe traces the same curve without painting. Inside it charge is always 2,
                // so it starts at angle 0, to the right of the charge.
                if (charge == 2) { // Stop drawing once the line passes beyond the other charge.
                    angle = charge == 1? Math.PI : 0;
                    vect = new DoubleVector();
                    vect.setAngle(angle, koef);
                    // The start lies round(0.5 q1² / phy) pixels from the charge, which is 2.5|q1|
                    // on the first pass.
                    vect.setPoint(p1.x + (int) Math.round(Math.abs(0.5 * q1 * q1 / phy)) * (charge == 1? -1 : 1), p1.y);
                    while (angle >= 0 && angle <= Math.PI) {
                        vect.move();
                        vect = recalcVector(p1, q1, vect);
                        vect = DoubleVector.sum(vect, recalcVector(p2, q2, vect));
                        // Returning ends the whole method, so this curve and every wider one after
                        // it are skipped.
                        if (vect.x < p2.x) return;
                        // Turning the field by 90° and scaling it to length 1 makes each move
                        // follow the equipotential one pixel at a time.
                        vect.perpNorm();
                        if (q1 < 0) vect.turn();
                        // Polar angle of the point about p1, with screen y flipped and the sign
                        // negated for charge 2. Leaving 0..π means the curve has crossed the axis;
                        // the mirrored copy from paintSym supplies the other half.
                        angle = Math.atan2(p1.y - vect.y, vect.x - p1.x) * (charge == 1? 1 : -1);
                    } // while angle && vect.x
                } // if charge
                angle = charge == 1? Math.PI : 0;
                vect = new DoubleVector();
                vect.setAngle(angle, koef);
                vect.setPoint(p1.x + (int) Math.round(Math.abs(0.5 * q1 * q1 / phy)) * (charge == 1? -1 : 1), p1.y);
                while (angle >= 0 && angle <= Math.PI) {
                    vect.move();
                    vect = recalcVector(p1, q1, vect);
                    if (mode == 2) vect = DoubleVector.sum(vect, recalcVector(p2, q2, vect));
                    vect.perpNorm();
                    if (q1 < 0) vect.turn();
                    angle = Math.atan2(p1.y - vect.y, vect.x - p1.x) * (charge == 1? 1 : -1);
                    vect.paint(g);
                    vect.paintSym(g, p1.y);
                } // while angle
                phy -= step;
            } // while phy
        } // if > 0.04

    } // drawPotentField().

    //==================================================================================================================
    // Controls handler.
    //==================================================================================================================

    private void handleControls(Object value, int number) {

        switch (number) {
        case 0: {
            int y = charge1.getRefPoint().y;
            // The charges end up 50d + 1 px apart; for example, d = 2 puts them at 147 and 248.
            charge1.setRefPoint(center - (int) Math.round(coeff * ((Double) value).doubleValue()), y);
            charge2.setRefPoint(center + 1 + (int) Math.round(coeff * ((Double) value).doubleValue()), y);
            break; }
        case 1: { fl = ((Boolean) value).booleanValue(); break; }
        case 2: { pf = ((Boolean) value).booleanValue(); break; }
        }

        // Every control change repaints the whole canvas and then flushes the buffer to show it.
        paintAll(); flushBuffer();

    } // handleControls().

    //==================================================================================================================
    // Mouse and cursor input handlers.
    //==================================================================================================================

    protected Cursor getCursor() {
        return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    } // getCursor().

    public void mouseDown(MouseEvent evt) {
        super.mouseDown(evt);
        updateOutput(evt.getX(), evt.getY());
    } // mouseDown().

    public void mouseDrag(MouseEvent evt) {
        super.mouseDrag(evt);
        updateOutput(evt.getX(), evt.getY());
    } // mouseDrag().

    public void mouseUp(MouseEvent evt) {
        super.mouseUp(evt);
        // Negative coordinates make updateOutput send zeros.
        updateOutput(-1, -1);
    } // mouseUp().

    //##################################################################################################################
    // Overrides methods from the parent class.
    //##################################################################################################################

    //==================================================================================================================
    // Painting.
    //==================================================================================================================

    public void paint(Graphics g) {

       super.paint(g);
       // Distance marker: white verticals below each charge, joined 40 px down by a double-headed
       // line.
       if (mode == 2) {
           g.setColor(Color.white);
           Point p1 = charge1.getRefPoint(), p2 = charge2.getRefPoint();
           g.drawLine(p1.x, p1.y, p1.x, p1.y + 42);
           g.drawLine(p2.x, p2.y, p2.x, p2.y + 43);
           p1.y += 40; p2.y += 40;
           g.drawLine(p1.x, p1.y, p2.x, p2.y);
           DecUtil.drawPointer(g, p1, p2, 9);
           DecUtil.drawPointer(g, p2, p1, 9);
       } // if mode
       // Equipotentials are drawn first so that the force lines lie on top of them.
       if (pf) {
           g.setColor(Data.potentFieldColor);
           drawPotentField(g, 1);
           if (mode == 2) drawPotentField(g, 2);
        } // if pf
       if (fl) {
           g.setColor(Data.forceLineColor);
           drawForceLines(g, 1);
           if (mode == 2) drawForceLines(g, 2);
       } // if fl

    } // paint().

    //##################################################################################################################
    // Utilities.
    //##################################################################################################################

    //==================================================================================================================
    // Utilities needed for painting.
    //==================================================================================================================

    private DoubleVector recalcVector(Point p, double q, DoubleVector v) {
        // Field of charge q at v's point. Its direction runs along the displacement from p and its
        // magnitude is q·k/r². A negative q gives a negative length, so the vector points toward
        // p. Only v's position is read; for example, q = 3 at 10 px to the right gives (2.7e8, 0).
        double r2, ang, x = v.x - p.x, y = v.y - p.y;
        r2 = x * x + y * y;
        ang = Math.atan2(y, x);
        return new DoubleVector(v.vx, v.vy, v.x, v.y).setAngle(ang, q * Data.k / r2);
    } // recalcVector().

    //==================================================================================================================
    // Mode switching.
    //==================================================================================================================

    void setMode(int newMode) {

        mode = newMode;
        // Mode 1 hides charge 2 and the distance label without moving charge 2.
        charge2.setVisible(mode == 2);
        label.setVisible(mode == 2);
        int y = charge1.getRefPoint().y;
        switch(mode) {
        case 1: { charge1.setRefPoint(center, y); break; }
        // Charge 1 goes to the mirror image of charge 2 about center, x = 395 - x2; for example,
        // 286 gives 109.
        case 2: { charge1.setRefPoint(2*center + 1 - charge2.getRefPoint().x, y); break; }
        } // switch mode
        paintAll(); flushBuffer();

    } // setMode().

    //==================================================================================================================
    // Sending E and phy at the given point to the host; negative coordinates send zeros.
    //==================================================================================================================

    private void updateOutput(int x, int y) {

        DoubleVector v1;
        double q1, q2, E = 0, phy = 0;
        Point p1, p2;

        if (x >= 0 && y >= 0) {
            p1 = charge1.getRefPoint(); p2 = charge2.getRefPoint();
            q1 = charge1.getQ(); q2 = charge2.getQ();
            v1 = new DoubleVector(0, 0, x, y);
            // In one-charge mode the hidden second charge adds nothing.
            v1 = mode == 1? recalcVector(p1, q1, v1) : DoubleVector.sum(recalcVector(p1, q1, v1), recalcVector(p2, q2, v1));
            // The 42 * 42 factor cancels r² at 42 px: a lone charge 3 at 42 px gives 3 · 9e9 /
            // 1764 · 1e-11 · 1764 = 0.27.
            E = v1.getLength() * 1E-11 * 42 * 42;
            phy = q1 / Math.sqrt((x - p1.x) * (x - p1.x) + (y - p1.y) * (y - p1.y));
            if (mode == 2) phy = phy + q2 / Math.sqrt((x - p2.x) * (x - p2.x) + (y -p2.y) * (y - p2.y));
            // Potential is the sum of q / r in pixels times 3.78; for charge 3 at 42 px, 3 / 42 ·
            // 3.78 = 0.27.
            phy = phy * 3.78;
        } // if >= 0
        ((Host) host).updateOutput(E, phy);

    } // updateOutput().

} // ApparatCanvas.
