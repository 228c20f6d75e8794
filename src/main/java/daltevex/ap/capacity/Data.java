/*
 * Holds the shared constants: pixel layout of the window and controls, slider ranges, physical
 * parameters, colours and event names, plus the resource bundle whose begin and end strings wrap
 * label markup. The bundle loads when the class initialises, so a missing bundle or key makes the
 * class fail to initialise.
 */
package daltevex.ap.capacity;

import java.awt.Color;
import java.awt.Point;
import java.util.ResourceBundle;

class Data
{
  static final ResourceBundle res = ResourceBundle.getBundle("daltevex.ap.capacity.Resources");

  static final String begin = res.getString("begin");
  static final String end = res.getString("end");

  static final String fontFamily = "Arial";
  static final int fontSize = 12;
  static final int intend = 6;
  static final int correction = 2;
  static final int spacing = 5;

  static final int appletWidth = 410;
  static final int appletHeight = 250;

  static final int apparatWidth  = 400;
  static final int apparatHeight = 160;
  static final int apparatXPos = 5;
  static final int apparatYPos = 5;



  static final int fbWidth = 210;
  static final int fbHeight = 32;
  static final int fbYPos = apparatHeight + apparatYPos + 5;

  static final int cbWidth = 135;
  static final int cbWidth2 = 55;
  static final int cbHeight = 20;

  static final int cbXPos = 220;
  static final int cbYPos = fbYPos;

  static final int obXPos = 280;
  static final int obYPos = 215;

  static final int obWidth = 125;
  static final int obHeight = 30;

  /**
   * Vertical centre of the apparatus window, 80 pixels; physical y = 0 maps here.
   */
  static final int apparatCenter = apparatHeight / 2;

  static final Point probe = new Point(70, 70);



  static final double initS = 0.4;
  static final double maxS = 1.0;
  static final double minS = 0.0;
  static final double stepS = 0.1;
  /**
   * Threshold below which s or q counts as zero; it also serves as the start coordinate for traced
   * lines.
   */
  static final double eps = 1e-15;



  static final double initQ = 0.5;
  static final double maxQ = 1.0;
  static final double minQ = -1.0;
  static final double stepQ = 0.1;

  static final double realWidth = 140.0;
  /**
   * 160 / 4.0 = 40: the plates' physical distance from the centre, matching capHeight at unit
   * scale.
   */
  static final double realHeight = apparatHeight / 4.0;

  static final double scaleX = 1.0;
  static final double scaleY = 1.0;

  static final int numOfCharges = 250;
  
  static final int probeRad = 5;

  /**
   * Plate half-width in pixels, 140, matching realWidth.
   */
  static final int capWidth = (int)Math.round(realWidth);
  static final int capHeight = 40;
  static final int plateWidth = 4;
  
  /**
   * Horizontal centre, 200 pixels; physical x = 0 maps here.
   */
  static final int zeroPos = apparatWidth / 2;
  /**
   * Pixels of arrow length per unit of field times charge.
   */
  static final double vect = 6.0;
  static final double epsilon = 8.85e-12;
  static final double sigma = 4.0e-6;
  static final double mult = 1.47;
  static final double koef = 1.0e-8;
  static final double koef1 = 1.0e-9;
  /**
   * Length of each tracing step in physical units.
   */
  static final double step = 1.0;


  
  static final Color neutralColor = Color.lightGray;
  static final Color posColor = Color.red;
  static final Color negColor = Color.blue;
  static final Color capPosColor = Color.gray;
  static final Color capNegColor = Color.gray;
  static final Color capColor = Color.white;
  static final Color flColor = Color.green;
  static final Color elColor = Color.yellow;

  static final String evtS = "capacitor constant Changed";
  static final String evtSSet = "set changed capacitor constant";
  static final String evtQ = "probe charge Changed";
  static final String evtEl = "equipotential lines";
  static final String evtFl = "force lines";
  static final String evtF = "force";
  static final String evtQDragged = "probe Dragged";  
}
