/*
 * Holds the constants shared across the applet: layout positions and sizes, Coulomb and step
 * constants, spin box ranges, colors, event names and the resource bundle. Most layout values are
 * built from spacing, the apparatus height and the spin box size, so changing one of those shifts
 * every control placed below or beside it.
 */
package daltevex.ap.elfield;

import java.awt.Color;
import java.util.ResourceBundle;

/**
 * A repository for some constants in ElField applet.
 */
final class Data {

    //##################################################################################################################
    // Constants.
    //##################################################################################################################

    //==================================================================================================================
    // Geometry.
    //==================================================================================================================

    //------------------------------------------------------------------------------------------------------------------
    // Font and spacing.
    public static final int fontSize = 12; // The "normal" font size.
    public static final int spacing = 5; // The space between the applet frame and its objects.
    public static final int corr = 1; // Correction for nicer picture.

    //------------------------------------------------------------------------------------------------------------------
    // Applet.
    public static final int appletWidth = 404; public static final int appletHeight = 335;

    //------------------------------------------------------------------------------------------------------------------
    // apparatus.
    public static final int apparatWidth = 394; public static final int apparatHeight = 214;
    /**
     * The apparatus canvas sits at (5, 5).
     */
    public static final int apparatXPos = spacing; public static final int apparatYPos = spacing;

    //------------------------------------------------------------------------------------------------------------------
    // Spin boxes.
    public static final int sbWidth = 140; public static final int sbHeight = 32;
    /**
     * Spin boxes start below the apparatus at y = 5 + 214 + 5 = 224; sbYPosAdd is 32 + 5 = 37.
     */
    public static final int sbXPos = spacing; public static final int sbYPos = spacing + apparatHeight + spacing;
    public static final int sbYPosAdd = sbHeight + spacing;
    // Panel.
    public final static int panelXPos = sbXPos; public final static int panelYPos = sbYPos + sbHeight + spacing;
    /**
     * The panel starts at y = 224 + 32 + 5 = 261 and is 140 + 5 = 145 wide.
     */
    public final static int panelWidth = sbWidth + spacing;
    public final static int panelHight = 72;

    //------------------------------------------------------------------------------------------------------------------
    // Checkboxes.
    public static final int cbWidth = 130; public static final int cbHeight = 15;
    /**
     * Right-aligned with a spacing margin: 404 - 130 - 5 = 269.
     */
    public static final int cbXPos = appletWidth - cbWidth - spacing;
    public static final int cbYPos = sbYPos;
    public static final int cbYPosAdd = 20;
    // Radiobuttons.
    public static final int rbWidth = 115; public static final int rbHeight = cbHeight;
    public static final int rbXPos = 274;
    public static final int rbYPos = 286;

    //------------------------------------------------------------------------------------------------------------------
    // Output boxes.
    public final static int obXPos = sbXPos + sbWidth + spacing;
    public static final int obWidth = 114;
    /**
     * Works out to 12 + 15 + 3 + 2 = 32, the same as sbHeight.
     */
    public static final int obHeight = fontSize + 3 * spacing + 3 + 2;
    public final static int obYPos1 = sbYPos;
    public final static int obYPos2 = panelYPos;


    //##################################################################################################################
    // Variables.
    //##################################################################################################################

    //==================================================================================================================
    // Technical values.
    //==================================================================================================================

    //------------------------------------------------------------------------------------------------------------------
    // Calculating.
    static final double k = 9e9;
    /**
     * Length that DoubleVector.norm gives a vector, so each force-line step advances 5 px.
     */
    static final double cons = 5;

    //------------------------------------------------------------------------------------------------------------------
    // For spin boxes.
    static final double spinMin[] = {-5, -5, 2};
    /**
     * Index 0 is charge 1, index 1 charge 2, index 2 the distance value that ApparatCanvas turns
     * into positions.
     */
    static final double spinMax[] = {+5, +5, 5};
    /**
     * spinStep[0] also sets the angular spacing of force lines in ApparatCanvas.
     */
    static final double spinStep[] = {1, 1, 0.1};
    /**
     * Starting values: charges 3 and -3, distance 3.5.
     */
    static final double spinInit[] = {3, -3, 3.5};

    //------------------------------------------------------------------------------------------------------------------
    // Drawing.
    static final String imagePath = "images/";
    /**
     * Force lines are green and equipotential curves yellow; ApparatCanvas.paint draws the yellow
     * curves first.
     */
    static final Color forceLineColor = Color.green;
    static final Color potentFieldColor = Color.yellow;
    static final String evtCheckboxGroup = "evtCheckboxGroup";
    static final String evtChboxGrHide = "evtChboxGrHide";
    /**
     * Index 1 and 3 set charge 1 and charge 2 through Charge; indices 5 to 7 (distSet, fl, pf)
     * reach handleControls as cases 0 to 2.
     */
    static final String[] controlsEvt =
        {"charge1", "charge1Set", "charge2", "charge2Set", "dist", "distSet", "fl", "pf"};
    /**
     * Event name the charges' RectPointAndClick areas are built with.
     */
    static final String mouseEvent = "event for Q";
    /**
     * Loaded once when Data initializes; if the bundle is missing, class initialization throws
     * MissingResourceException.
     */
    static final ResourceBundle res = ResourceBundle.getBundle("daltevex.ap.elfield.Resources");

} // Data.
