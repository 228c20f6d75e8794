package daltevex.objava3;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Constants shared by the simulation classes.
 */
public interface SimConstants {
    /**
     * The trial's expiry date, checked by SimApplet.init; it has passed, so the applet shows the
     * contact text.
     */
    Date EXPIRATION_DATE = new GregorianCalendar(2005, 0, 1).getTime();
}
