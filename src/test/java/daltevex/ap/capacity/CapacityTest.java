/*
 * JUnit tests of the capacity simulation. Each test starts it through Hosts with the charge and
 * density sliders at 0.5 and force lines off. The tests drive it with scripting calls on the
 * applet and mouse drags on the apparatus, and read private fields by reflection. The force comes
 * from the text of the readout's "f" block, and the probe position from the apparatus field. Tests
 * that drag or read the force first wait in awaitReset until the controls come back.
 */
package daltevex.ap.capacity;

import static common.Hosts.get;
import static common.Hosts.mouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import common.Hosts;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.RSRTransitions;
import daltevex.objava3.SimWindow;

public class CapacityTest {
    private HostApplet applet;
    private Host host;
    private Apparatus apparatus;

    @Before
    public void startWithSim2MainParameters() {
        applet = new HostApplet();
        host = (Host) Hosts.start(applet, "chargeSlider.value=0.5", "sigmaSlider.value=0.5",
                "onForceLines.value=false");
        apparatus = (Apparatus) get(host, "m_apparatus");
    }

    @After
    public void close() {
        Hosts.close(applet);
    }

    private double force() {
        // Throws NumberFormatException when the readout shows no number, which fails the test.
        return Double.parseDouble(((CompositeTextBlock) get(get(host, "m_outputBox"), "f")).getString());
    }

    /**
     * Presses the apparatus off the probe, its arrow and labels, and drags to (x, y); returns where
     * the probe is then.
     */
    private Point drag(int x, int y) {
        Component c = apparatus.getComponent();
        mouse(c, MouseEvent.MOUSE_PRESSED, 330, 95);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x, y);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
        return (Point) get(apparatus, "probe");
    }

    /**
     * Waits for the run that a change starts to end in reset, when the controls come back; until
     * then a repaint may hide the drag area.
     */
    private void awaitReset() throws InterruptedException {
        // The loop waits at most 100 times 50 ms, about 5 s. If reset never comes, the loop simply
        // ends and the assertion below fails.
        for (int i = 0; i < 100 && host.m_switch.getMode() != RSRTransitions.MODE_RESET; i++) {
            Thread.sleep(50);
        }
        assertEquals("true", applet.isEnabled("sigmaSlider"));
    }

    @Test
    public void forceFollowsChargeAndDensityAndIsNearlyUniformBetweenThePlates() throws InterruptedException {
        awaitReset();
        assertNotEquals(0.0, force(), 0.0);
        drag(200, 80);
        double f = force();
        assertNotEquals(0.0, f, 0.0);

        // The charge goes from 0.5 to 1.0, so the force should double; it is read without waiting.
        applet.setValue("chargeSlider", "1.0");
        assertEquals(2 * f, force(), 0.15);

        // Doubling the density as well gives four times f, but this change needs awaitReset before
        // the force is read.
        applet.setValue("sigmaSlider", "1.0");
        awaitReset();
        assertEquals(4 * f, force(), 0.15);

        // A drag to another point between the plates lands exactly, and the force there stays
        // within 10% of 4f.
        assertEquals(new Point(230, 70), drag(230, 70));
        assertEquals(4 * f, force(), 0.1 * 4 * f);
    }

    @Test
    public void dragsAreKeptOffThePlatesAndInsideTheApparatus() throws InterruptedException {
        awaitReset();
        // onto the upper plate, nearer its lower face: the probe goes just below its margin
        assertEquals(new Point(200, 50), drag(200, 42));
        // past the lower edge of the apparatus
        assertEquals(new Point(200, 160), drag(200, 500));
    }

    @Test
    public void aRedrawRunsWithTheControlsDisabledAndEndsInReset() throws InterruptedException {
        awaitReset();
        final List<String> enabledWhileRunning = new ArrayList<String>();
        // Records the enabled state of three controls each time a run event is published.
        host.getEventPublisher().addSubscriber("evtRun", new EventSubscriber() {
            public void receiveEvent(Object data) {
                enabledWhileRunning.add(applet.isEnabled("sigmaSlider") + " " + applet.isEnabled("onEquiLines") + " "
                        + applet.isEnabled("onForce"));
            }
        });
        applet.setValue("onForceLines", "true");
        // A single entry shows that setValue published the run event once, before it returned. At
        // that moment the slider and the lines checkbox were disabled, while the force checkbox
        // stayed enabled.
        assertEquals(Arrays.asList("false false true"), enabledWhileRunning);
        awaitReset();
        assertEquals("true", applet.isEnabled("chargeSlider"));
    }

    @Test
    public void theForceReadoutFollowsItsCheckbox() {
        SimWindow readout = (SimWindow) get(host, "m_outputBox");
        applet.setValue("onForce", "true");
        assertTrue(readout.isVisible());
        applet.setValue("onForce", "false");
        assertFalse(readout.isVisible());
        // Showing it again checks that the readout can come back after it was hidden.
        applet.setValue("onForce", "true");
        assertTrue(readout.isVisible());
    }
}
