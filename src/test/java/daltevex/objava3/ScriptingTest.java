/*
 * Tests the scripting surface of simulation applets: reading and setting each control's value,
 * enabled and visible flags by name, rebuilding an applet from the params that printState prints,
 * the run/stop/reset state machine and its buttons, the timer, popup menus, region ordering and
 * naming, and skin choice. Applets are launched through start, which records them so that close
 * tears each one down after every test. ControlsApplet's host logs every transition callback to a
 * synchronized list and holds one control of each kind.
 */
package daltevex.objava3;

import static common.Hosts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import common.Hosts;
import daltevex.objava3.more.ReliefDecoration;

public class ScriptingTest {

    /** A page's applet with one control of each kind and the Run/Stop/Reset buttons. */
    static class ControlsApplet extends SimApplet {
        /**
         * The list is synchronized because other threads may append to it while the test thread
         * reads it.
         */
        final List<String> transitions = Collections.synchronizedList(new ArrayList<String>());
        RSRButtons rsr;

        public HostPanel createHost() {
            HostPanel host = new HostPanel(this, new Dimension(400, 300)) {
                // Each override records its name in place of the host's own behaviour, so the
                // order of transitions can be checked.
                public void resetToRun() { transitions.add("resetToRun"); }
                public void runToStop() { transitions.add("runToStop"); }
                public void stopToRun() { transitions.add("stopToRun"); }
                public void runToReset() { transitions.add("runToReset"); }
                public void onModeChange(int mode) { transitions.add("mode " + mode); }
            };
            // value, then the bounds, as BandCanvas passes them
            new SimSlider(host, new Point(5, 5), new Dimension(150, 30), 2, 0, 10, 1, 5, null, "slide", "slideSet")
                    .setName("slider");
            new SimCheckbox(host, new Point(5, 40), new Dimension(100, 20), false, "box", "box", null).setName("box");
            // Checkboxes "a" and "b" share this group, so setting "b" clears "a".
            SimCheckboxGroup group = new SimCheckboxGroup("radio");
            new SimCheckbox(host, new Point(5, 60), new Dimension(100, 20), true, "a", null, group).setName("a");
            new SimCheckbox(host, new Point(5, 80), new Dimension(100, 20), false, "b", null, group).setName("b");
            new SimButton(host, new Point(5, 100), SimConfig.stdBtnSize, "Go", "go").setName("button");
            new SimToggleButton(host, new Point(5, 130), SimConfig.stdBtnSize, false, "on", "toggle", null)
                    .setName("toggle");
            rsr = new RSRButtons(host, new Point(200, 250), new Point(280, 250));
            return host;
        }
    }

    private final List<SimApplet> applets = new ArrayList<SimApplet>();

    private <T extends SimApplet> T start(T applet, String... params) {
        Hosts.start(applet, params);
        applets.add(applet);
        return applet;
    }

    @After
    public void close() {
        for (SimApplet applet : applets) {
            Hosts.close(applet);
        }
    }

    @Test
    public void valuesStatesAndVisibilityReadBackForEachKindOfControl() {
        ControlsApplet applet = start(new ControlsApplet());
        String[][] values = {{"slider", "7.0"}, {"box", "true"}, {"b", "true"}, {"button", "stop"},
                {"toggle", "true"}};
        for (String[] v : values) {
            // Each control's value must read back exactly as the string that was set.
            applet.setValue(v[0], v[1]);
            assertEquals(v[1], applet.getValue(v[0]));
            applet.setEnabled(v[0], "false");
            assertEquals("false", applet.isEnabled(v[0]));
            // The upper-case "FALSE" must still be read as false and be reported in lower case.
            applet.setVisible(v[0], "FALSE");
            assertEquals("false", applet.isVisible(v[0]));
            applet.setEnabled(v[0], "true");
            applet.setVisible(v[0], "true");
            // In this three-argument form "true" is only the failure message; the check is that
            // isEnabled and isVisible read back the same string.
            assertEquals("true", applet.isEnabled(v[0]) + "", applet.isVisible(v[0]));
        }
        // Setting "b" in the shared group turned "a" off.
        assertEquals("false", applet.getValue("a"));
        // The slider's own string value agrees with the value the applet reports.
        assertEquals("7.0", ((SimSlider) applet.getHost().getControllable("slider")).getStringValue());
    }

    @Test
    public void parametersApplyAtCreateAndPrintStateGivesTheSameStateBack() throws InterruptedException {
        // Each parameter has the form name.property=value and is applied when the applet is
        // created.
        ControlsApplet first = start(new ControlsApplet(), "slider.value=3", "box.value=true", "b.value=true",
                "toggle.enabled=false", "button.visible=false");
        assertEquals("3.0", first.getValue("slider"));
        assertEquals("false", first.getValue("a"));
        assertEquals("false", first.isEnabled("toggle"));
        assertEquals("false", first.isVisible("button"));
        assertSameStateRebuilt(first, new ControlsApplet());

        daltevex.ap.elfield.HostApplet field = start(new daltevex.ap.elfield.HostApplet(), "oneCharge.value=true",
                "distanceSlider.value=2.5", "electricField.value=true");
        assertSameStateRebuilt(field, new daltevex.ap.elfield.HostApplet());
        assertSameStateRebuilt(start(new daltevex.ap.elfield.HostApplet()), new daltevex.ap.elfield.HostApplet());
        daltevex.ap.capacity.HostApplet capacitor = start(new daltevex.ap.capacity.HostApplet(),
                "onForce.value=false", "chargeSlider.value=-0.3");
        assertSameStateRebuilt(capacitor, new daltevex.ap.capacity.HostApplet());
    }

    private void assertSameStateRebuilt(SimApplet applet, SimApplet copy) throws InterruptedException {
        String page = printState(applet);
        List<String> params = new ArrayList<String>();
        // The regex turns every <param name value> tag on the printed page into a name=value
        // string, the same form that start takes.
        Matcher m = Pattern.compile("<param name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(page);
        while (m.find()) {
            params.add(m.group(1) + "=" + m.group(2));
        }
        assertTrue(page.startsWith("<html>"));
        start(copy, params.toArray(new String[0]));
        // The copy, built from those params alone, must print exactly the same page.
        assertEquals(page, printState(copy));
    }

    /** The page that printState prints once a run the host started has ended. */
    private static String printState(SimApplet applet) throws InterruptedException {
        // Waits up to 100 × 50 ms = 5 s for any run to leave MODE_RUN, so the page reflects a
        // settled state.
        for (int i = 0; i < 100 && applet.getHost().m_switch.getMode() == RSRTransitions.MODE_RUN; i++) {
            Thread.sleep(50);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // printState writes to System.out, so the stream is swapped for a buffer and restored in
        // the finally block even if printing throws.
        System.setOut(new PrintStream(page));
        try {
            applet.printState();
        } finally {
            System.setOut(out);
        }
        return page.toString();
    }

    @Test
    public void runStopResetFollowTheAllowedTransitionsAndTheButtonsFollowTheMode() {
        ControlsApplet applet = start(new ControlsApplet());
        HostPanel host = applet.getHost();
        // stop while in reset mode does nothing: the mode stays and no transition is logged.
        applet.stop();
        assertEquals(RSRTransitions.MODE_RESET, host.m_switch.getMode());
        assertEquals(Collections.emptyList(), applet.transitions);
        assertTrue(applet.rsr.run.isVisible());
        assertFalse(applet.rsr.rst.isEnabled());

        // Clicking the run button's inner component at (5, 5) goes through the real mouse path.
        click(applet.rsr.run.getComponent().getComponent(0), 5, 5);
        assertEquals(RSRTransitions.MODE_RUN, host.m_switch.getMode());
        assertFalse(applet.rsr.run.isVisible());
        assertTrue(applet.rsr.stp.isVisible());
        assertTrue(applet.rsr.rst.isEnabled());

        // The second run is ignored while already running, so the log below holds a single
        // stopToRun.
        applet.stop();
        applet.run();
        applet.run();
        applet.reset();
        assertEquals(RSRTransitions.MODE_RESET, host.m_switch.getMode());
        assertTrue(applet.rsr.run.isVisible());
        assertFalse(applet.rsr.rst.isEnabled());
        // Each transition is followed by its mode change, with run = 1, stop = 2 and reset = 3 as
        // the log shows.
        assertEquals(java.util.Arrays.asList("resetToRun", "mode 1", "runToStop", "mode 2", "stopToRun", "mode 1",
                "runToReset", "mode 3"), applet.transitions);
    }

    @Test
    public void theTimerTicksUntilItExits() throws InterruptedException {
        ControlsApplet applet = start(new ControlsApplet());
        final List<Object> ticks = Collections.synchronizedList(new ArrayList<Object>());
        EventPublisher publisher = applet.getHost().getEventPublisher();
        publisher.addSubscriber(SimTimer.evtTimer, new EventSubscriber() {
            public void receiveEvent(Object data) {
                ticks.add(data);
            }
        });
        SimTimer timer = new SimTimer(publisher, 10);
        timer.start();
        Thread.sleep(300);
        timer.exitTimer();
        // exitTimer must have ended the timer thread by the time it returns.
        assertFalse(timer.isAlive());
        int count = ticks.size();
        assertTrue(count > 3);
        Thread.sleep(100);
        // More than 3 ticks must arrive in 300 ms, and none after exit during the next 100 ms.
        assertEquals(count, ticks.size());
    }

    @Test
    public void aPressThatIsThePopupTriggerOpensTheMenuWhoseItemIsPublished() throws Exception {
        ControlsApplet applet = start(new ControlsApplet());
        HostPanel host = applet.getHost();
        final List<Object> chosen = Collections.synchronizedList(new ArrayList<Object>());
        host.getEventPublisher().addSubscriber("choice", new EventSubscriber() {
            public void receiveEvent(Object data) {
                chosen.add(data);
            }
        });
        new SimPopupMenu(host, new String[] {"First item", "Second item"}, "choice").create();
        Component c = host.getComponent();
        // The true argument marks this right-button press at (300, 150) as the popup trigger.
        Hosts.dispatch(c, new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 300, 150, 1, true, MouseEvent.BUTTON3));
        Robot robot = new Robot();
        // Waiting for idle lets the menu appear before its position is used.
        robot.waitForIdle();
        Point menu = c.getLocationOnScreen();
        // The click lands 30 pixels right of and 10 below the press point, where the first item is
        // expected.
        robot.mouseMove(menu.x + 330, menu.y + 160);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waits up to 40 × 50 ms = 2 s for the item to be published.
        for (int i = 0; i < 40 && chosen.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(java.util.Arrays.asList((Object) "First item"), chosen);
    }

    @Test
    public void reliefsPaintLastInTheirOrderAndANameKeepsItsFirstOwner() {
        final Region[] regions = new Region[4];
        SimApplet applet = start(new SimApplet() {
            public HostPanel createHost() {
                HostPanel host = new HostPanel(this, new Dimension(200, 100)) {
                };
                regions[0] = new ReliefDecoration(host);
                regions[1] = new ReliefDecoration(host);
                regions[2] = new TextDecoration(host, new Point(5, 20), "first");
                regions[2].setName("twin");
                regions[3] = new TextDecoration(host, new Point(5, 40), "second");
                regions[3].setName("twin");
                return host;
            }
        });
        HostPanel host = applet.getHost();
        List<?> painted = host.m_rgnVector;
        // The two reliefs are created first yet must be the last two entries of m_rgnVector, in
        // the order they were made.
        assertEquals(java.util.Arrays.asList(regions[0], regions[1]), painted.subList(painted.size() - 2, painted.size()));
        // Both text regions are named "twin"; lookup returns the first, and destroying the second
        // does not change that.
        assertEquals(regions[2], host.getControllable("twin"));
        regions[3].destroy();
        assertEquals(regions[2], host.getControllable("twin"));
    }

    @Test
    public void setSkinKeepsTheCurrentSkinForAnUnknownName() {
        ControlsApplet applet = start(new ControlsApplet());
        applet.setSkin("nosuch");
        // An unknown skin name leaves the current "plain" skin in place.
        assertEquals("plain", applet.getSkinName());
        applet.setSkin("plain");
        assertEquals("plain", applet.getSkinName());
    }
}
