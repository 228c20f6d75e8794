/*
 * Holds the shared control factory and the fonts and colors read from it. The static block builds
 * the factory from the class name under the "factory" key of the resource bundle and runs
 * updateUI. setSkin in SimApplet calls updateUI again, so these fields and the chart library
 * settings follow the current skin.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import daltevex.controls.IFactory;
import daltevex.graphLib2.GraphLibData;

public class SimConfig implements SimConstants {
    public static final ResourceBundle res =
            ResourceBundle.getBundle("daltevex.objava3.SimResources");

    public static IFactory factory;

    public static Font SCALE_FONT;
    public static Color SCALE_FONT_COLOR;
    public static Font OUTPUT_FONT;
    public static Color OUTPUT_FONT_COLOR;
    public static Font CONTROL_FONT;
    public static Color CONTROL_FONT_COLOR;
    public static Font PICTURE_FONT;
    public static Color PICTURE_FONT_COLOR;

    public static Color hostBkgColor;
    public static Color bkgColor;

    public static final Dimension stdBtnSize;

    static {
        try {
            factory = (IFactory) Class.forName(res.getString("factory")).newInstance();
            updateUI();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("Can't load control factory " + res.getString("factory"));
        }
        stdBtnSize = new Dimension(64, 22);
    }


    public static final int MACINTOSH = 1;
    public static final int WINDOWS = 2;
    public static final int UNKNOWN = 4;

    protected static final void updateUI() {
        // Each font getter returns a pair, with the Font at index 0 and its Color at index 1.
        SCALE_FONT = (Font) (factory.getAxisFont()[0]);
        SCALE_FONT_COLOR = (Color) (factory.getAxisFont()[1]);
        OUTPUT_FONT = (Font) (factory.getOutputFont()[0]);
        OUTPUT_FONT_COLOR = (Color) (factory.getOutputFont()[1]);
        CONTROL_FONT = (Font) (factory.getControlFont()[0]);
        CONTROL_FONT_COLOR = (Color) (factory.getControlFont()[1]);
        PICTURE_FONT = (Font) (factory.getPictureFont()[0]);
        PICTURE_FONT_COLOR = (Color) (factory.getPictureFont()[1]);
        hostBkgColor = factory.getHostColor();
        bkgColor = factory.getPanelColor();
        // The integer mean of the background channels picks the last color passed to the chart
        // library: (200,200,200) gives 200 and lightGray, while (100,120,140) gives 120 and gray.
        int sum = (bkgColor.getRed() + bkgColor.getGreen() + bkgColor.getBlue()) / 3;
        GraphLibData.updateUI(SCALE_FONT, SCALE_FONT_COLOR, bkgColor, sum > 150 ? Color.lightGray : Color.gray);
    }

    public static int getOSType() {
        String osName = System.getProperty("os.name");
        osName = osName.toLowerCase();
        // "windows" is checked before "mac", and any other system name gives UNKNOWN.
        if (osName.indexOf("windows") != -1) {
            return WINDOWS;
        } else if (osName.indexOf("mac") != -1) {
            return MACINTOSH;
        } else {
            return UNKNOWN;
        }
    }
}
