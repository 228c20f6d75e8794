/*
 * Shared drawing settings: dash and arrow sizes, scale font and colors, a shared null drawer and
 * limits such as max_y. FuncCurve's fixed-step drawing turns pixels beyond max_y into break
 * points. updateUI replaces the four look-and-feel values at once.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;

public final class GraphLibData
{
  public static int smallDashLen = 1;
  public static int middleDashLen = 2;
  public static int largeDashLen = 4;

  public final static int minPixPerDash = 10;

  public final static int arrowWidth = 10;
  public final static int arrowHeight = 3;
  public final static int thickArrowHeight = 5;
  public final static int thickArrowBaseHeight = 3;


  public final static double minParamStep = 1E-10;

  public static Font scaleFont = new Font("Times", 0, 10);
  public static Color scaleColor = Color.black;
  public static Color gridColor = Color.lightGray;
  public static Color bgColor = Color.white;


  public final static NullDrawer nullDrawer = new NullDrawer();

  public final static int accurance = 1;
  public final static int markerSize = 3;
  public final static int dashLen = 5;
  public final static int chartSpace = 3;
  public final static String metaTeXResource = "graph.txt";

  public final static int max_y = 10000;


  public static void updateUI(Font font, Color sc, Color bg, Color gc)
  {
    // GraphContainer reads bgColor only in its constructor, so engines already built keep their
    // color.
    scaleFont = font;
    scaleColor = sc;
    bgColor = bg;
    gridColor = gc;
  }
}
