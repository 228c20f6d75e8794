/*
 * Holds resource key names and the default resource file name as mutable statics, plus parsers
 * that turn resource strings into values. fontForName splits a "name,style,size,colour" string
 * into a Font and a Color, using colorForName for the last field. isTrue accepts only "true" in
 * any case.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Font;

public class ResConstants {

  public static String defaultRes = "common.res";

  public static String texfont = "texfont";
  public static String zipFileName = "zipfile";
  public static String hostColor = "hostcolor";
  public static String panelColor = "panelcolor";

  public static String scale = "scale";

  // Параметры шрифтов
  public static String controlFont = "controlfont";
  public static String outputFont = "outputfont";
  public static String axisFont = "axisfont";
  public static String pictureFont = "picturefont";


  /**
   * A null or any other value gives false.
   */
  public static boolean isTrue(String val) {
    if ("true".equalsIgnoreCase(val))
      return true;
    else
      return false;
  }

  public static Object[] fontForName(String str) {
    String valArr[] = new String[4];
    int from = 0;
    int to = str.indexOf(',');

    try {
    // Trace for "Arial,1,12,#000000": the fields are Arial, 1, 12 and #000000. After the last
    // comma, to is set to the string length so the final field runs to the end. With fewer than
    // four fields, substring gets from past to and the loop throws. Any fields after the fourth
    // are ignored.
    for (int i = 0; i < valArr.length; i++) {
      valArr[i] = str.substring(from, to).trim();
      from = to+1;
      to = str.indexOf(',', from);
      if (to<0)
        to = str.length();
      }
    } catch (StringIndexOutOfBoundsException sioe) {
      sioe.printStackTrace();
      throw new RuntimeException("Wrong font format!");
    }

    String fontName = valArr[0];
    // A non-numeric style or size throws NumberFormatException rather than the font format error.
    int style = Integer.parseInt(valArr[1]);
    int size = Integer.parseInt(valArr[2]);

    Color fontColor = colorForName(valArr[3]);

    return new Object[] {new Font(fontName, style, size), fontColor};
  }

  // Принимает названия цветов от BLACK до WHITE без учёта регистра
  // или RGB-описание цвета вида "#ffeecc"
  public static Color colorForName(String str) {
    // An unlisted name falls through to Color.decode, which throws NumberFormatException unless
    // the text parses as an integer.
    Color c = null;

    // Полная поддержка самых распространенных цветов
         if ("white".equalsIgnoreCase(str))     c = Color.white;
    else if ("lightgray".equalsIgnoreCase(str)) c = Color.lightGray;
    else if ("gray".equalsIgnoreCase(str))      c = Color.gray;
    else if ("darkgray".equalsIgnoreCase(str))  c = Color.darkGray;
    else if ("black".equalsIgnoreCase(str))     c = Color.black;
    else if ("red".equalsIgnoreCase(str))       c = Color.red;
    else if ("pink".equalsIgnoreCase(str))      c = Color.pink;
    else if ("orange".equalsIgnoreCase(str))    c = Color.orange;
    else if ("yellow".equalsIgnoreCase(str))    c = Color.yellow;
    else if ("green".equalsIgnoreCase(str))     c = Color.green;
    else if ("magenta".equalsIgnoreCase(str))   c = Color.magenta;
    else if ("cyan".equalsIgnoreCase(str))      c = Color.cyan;
    else if ("blue".equalsIgnoreCase(str))      c = Color.blue;

    // Во всех остальных случаях используем для расшифровки цвета Color.decode()
    else c = Color.decode(str);

    return c;
  }

}
