/*
 * JUnit tests of the electric field simulation, started through Hosts in one-charge mode with
 * charge 1 at 3.0 and the potential field shown. A press on the apparatus canvas fills the E and φ
 * readouts, which are read back from their "mb" text blocks. Controls are clicked through their
 * AWT components, found in the host's registry, and values are set and read with the applet's
 * scripting calls. Private fields are reached by name through reflection, so renaming them breaks
 * these tests.
 */
package daltevex.ap.elfield;

import static common.Hosts.click;
import static common.Hosts.get;
import static common.Hosts.mouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import common.Hosts;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;
import daltevex.objava3.TextRegion;

public class ElFieldTest {
    private HostApplet applet;
    private Host host;
    private Component apparatus;

    @Before
    public void startWithSim1MainParameters() {
        applet = new HostApplet();
        host = (Host) Hosts.start(applet, "charge1Slider.value=3.0", "potentialField.value=true",
                "electricField.value=false", "oneCharge.value=true");
        apparatus = ((ApparatCanvas) get(host, "apparat")).getComponent();
    }

    @After
    public void close() {
        Hosts.close(applet);
    }

    private CompositeTextBlock readout(String name) {
        return (CompositeTextBlock) get(get(host, name), "mb");
    }

    /** E and φ shown after a press at (x, y) on the apparatus. */
    private double[] pressAt(int x, int y) {
        mouse(apparatus, MouseEvent.MOUSE_PRESSED, x, y);
        // The readouts are read while the button is held, since they go back to 0.00 on release.
        double[] shown = {Double.parseDouble(readout("output").getString()),
                Double.parseDouble(readout("output2").getString())};
        mouse(apparatus, MouseEvent.MOUSE_RELEASED, x, y);
        return shown;
    }

    /** The AWT component of a control registered under the name. */
    private Component control(String name) {
        // The registry maps a control name to its window, and the control itself is the first
        // child of the window's component.
        return ((SimWindow) ((Hashtable<?, ?>) get(host, HostPanel.class, "m_controllable")).get(name))
                .getComponent().getComponent(0);
    }

    @Test
    public void oneChargeReadoutsFollowCoulombsLaw() {
        assertEquals("3.0", applet.getValue("charge1Slider"));
        assertEquals("true", applet.getValue("oneCharge"));
        // Charge 2 reads 0.0 in one-charge mode.
        assertEquals("0.0", applet.getValue("charge2Slider"));
        // charge 1 stands at the centre (197, 107) in one-charge mode
        double[] near = pressAt(197 + 20, 107);
        // This point is 40 px from the centre against 20 px for near, twice the distance. So E,
        // falling as 1/r², drops by 4, and φ, falling as 1/r, drops by 2.
        double[] far = pressAt(197, 107 - 40);
        assertEquals(4, near[0] / far[0], 0.1);
        assertEquals(2, near[1] / far[1], 0.1);
        assertTrue(near[1] > 0);
        assertEquals("0.00", readout("output").getString());
        assertEquals("0.00", readout("output2").getString());

        applet.setValue("charge1Slider", "-3");
        // A negative charge gives a negative potential at the same point.
        assertTrue(pressAt(197 + 20, 107)[1] < 0);

        // the hidden second charge adds nothing, even where it stands
        Point hidden = ((Charge) get(get(host, "apparat"), "charge2")).getRefPoint();
        // The mirror point 2·197 − x is as far from charge 1 at the centre as the hidden charge's
        // point is. The two readouts can therefore differ only if charge 2 counted.
        assertEquals(java.util.Arrays.toString(pressAt(2 * 197 - hidden.x, hidden.y)),
                java.util.Arrays.toString(pressAt(hidden.x, hidden.y)));
    }

    @Test
    public void twoChargesRestoreTheSecondChargeAfterRepeatedOneChargeClicks() {
        // Clicking one-charge twice must leave the state unchanged: charge 2 stays 0.0 and its
        // panel stays hidden.
        click(control("oneCharge"), 5, 5);
        click(control("oneCharge"), 5, 5);
        assertEquals("0.0", applet.getValue("charge2Slider"));
        assertFalse(((SimWindow) get(host, "panel")).isVisible());
        // Switching back to two charges restores charge 2 to -3.0.
        click(control("twoCharge"), 5, 5);
        assertEquals("-3.0", applet.getValue("charge2Slider"));
        assertTrue(((SimWindow) get(host, "panel")).isVisible());
    }

    @Test
    public void pressOnTheChargeShowsInfinitePotentialWithoutANumber() {
        final List<Object> released = new ArrayList<Object>();
        host.subscribe(Data.mouseEvent + "Set", new EventSubscriber() {
            public void receiveEvent(Object point) {
                released.add(point);
            }
        });
        // This press lands exactly on the charge at the centre, where the potential has no finite
        // value.
        mouse(apparatus, MouseEvent.MOUSE_PRESSED, 197, 107);
        TextRegion postfix = (TextRegion) get(readout("output2"), CompositeTextBlock.class, "postfix");
        assertEquals("", readout("output2").getString());
        assertEquals("+" + Data.res.getString("infty"), postfix.getString());
        mouse(apparatus, MouseEvent.MOUSE_RELEASED, 197, 107);
        // After release, the postfix no longer holds the infinity text.
        assertFalse(postfix.getString().contains("infty"));
        // the charge's press area ends its press with the set event
        assertEquals(1, released.size());

        // a readout without text is as wide as an empty one, and paints
        CompositeTextBlock empty = readout("output2");
        empty.setString("");
        int width = empty.getWidth();
        // A null string must act like an empty one: the width is the same, and painting the window
        // must not throw.
        empty.setString(null);
        assertEquals(width, empty.getWidth());
        ((SimWindow) get(host, "output2")).paintAll();
    }

    @Test
    public void sliderSetEventsMoveTheChargesAndSignThem() {
        click(control("twoCharge"), 5, 5);
        applet.setValue("distanceSlider", "2.0");
        ApparatCanvas canvas = (ApparatCanvas) get(host, "apparat");
        Charge charge1 = (Charge) get(canvas, "charge1");
        Charge charge2 = (Charge) get(canvas, "charge2");
        // A distance of 2.0 puts charge 1 at 50 px left of the centre and charge 2 at 51 px right
        // of it.
        assertEquals(197 - 50, charge1.getRefPoint().x);
        assertEquals(197 + 1 + 50, charge2.getRefPoint().x);

        applet.setValue("charge1Slider", "-2");
        assertEquals(-2, charge1.getQ(), 0);
        // The sign marks follow the charge: minus is shown and plus is hidden.
        assertTrue(((SimObject) get(charge1, "minus")).isVisible());
        assertFalse(((SimObject) get(charge1, "plus")).isVisible());
    }

    @Test
    public void anUncheckedModeParameterPicksNoMode() {
        HostApplet page = new HostApplet();
        Host twoCharges = (Host) Hosts.start(page, "oneCharge.value=false", "twoCharge.value=true");
        try {
            assertTrue(((SimWindow) get(twoCharges, "panel")).isVisible());
            assertEquals("-3.0", page.getValue("charge2Slider"));
        } finally {
            Hosts.close(page);
        }
    }
}
