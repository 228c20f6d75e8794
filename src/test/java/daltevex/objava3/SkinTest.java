/*
 * JUnit tests for the skinned applet host and its controls. They cover start-up with an unknown
 * skin, the runner's sizing, loading skin resources, drawing scale labels, button presses and
 * repeats, slider hits, and skinned controls driven by the mouse. The tests build real AWT
 * components and feed them synthetic events through the Hosts helpers. They then check component
 * state, or the events that record collects from the host's publisher. Each test that opens a
 * window closes it in a finally block.
 */
package daltevex.objava3;

import static common.Hosts.click;
import static common.Hosts.get;
import static common.Hosts.mouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

import common.Hosts;
import common.Recorder;
import common.Runner;
import common.Stub;
import daltevex.ap.elfield.HostApplet;
import daltevex.controls.CUtil;
import daltevex.controls.SkinLoader;
import daltevex.controls.ViewPane;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SCheckbox;
import daltevex.controls.mart.SliderCanvas;
import daltevex.objava3.physics.BandCanvas;
import daltevex.objava3.physics.FloatingBand;

public class SkinTest {

    /**
     * Subscribes to one event name on the host's publisher and returns a live list that gains each
     * payload as it is published. The list is synchronized because a control may publish from a
     * thread other than the test's, as the button repeat test does.
     */
    private static List<Object> record(HostPanel host, String event) {
        final List<Object> received = Collections.synchronizedList(new ArrayList<Object>());
        host.getEventPublisher().addSubscriber(event, new EventSubscriber() {
            public void receiveEvent(Object data) {
                received.add(data);
            }
        });
        return received;
    }

    @Test
    public void expiredTrialShowsOnlyTheContactTextAndAnUnknownSkinKeepsTheCurrentOne() {
        HostApplet applet = new HostApplet();
        HashMap<String, String> params = new HashMap<String, String>();
        // A skin name that does not exist, so the test can check that the applet falls back to
        // "plain".
        params.put("skin", "nosuch");
        applet.setStub(new Stub(params));
        // As Runner does: the frame is shown first, then init runs.
        Frame frame = new Frame();
        frame.add(applet);
        frame.setSize(400, 300);
        frame.setVisible(true);
        applet.init();
        // Validating after init lays out the components that init added to the already visible
        // frame.
        frame.validate();
        try {
            HostPanel host = applet.getHost();
            // An empty controllable table together with a single TextArea child shows that only
            // the contact text was built and no controls were.
            assertTrue(((Hashtable<?, ?>) get(host, HostPanel.class, "m_controllable")).isEmpty());
            assertEquals(1, host.getComponent().getComponentCount());
            TextArea text = (TextArea) host.getComponent().getComponent(0);
            assertEquals(SimConfig.res.getString("contactText"), text.getText());
            assertEquals("plain", applet.getSkinName());
        } finally {
            // Destroying the applet before disposing the frame ends the applet's own activity
            // first.
            applet.destroy();
            frame.dispose();
        }
    }

    @Test
    public void theRunnerGivesTheAppletTheSizeItIsGiven() {
        Applet applet = new Applet();
        Runner.run("size", applet, 300, 200);
        try {
            assertEquals(new Dimension(300, 200), applet.getSize());
        } finally {
            // Runner.run places the applet in a window of its own, so that window is found and
            // disposed here rather than kept in a variable.
            SwingUtilities.getWindowAncestor(applet).dispose();
        }
    }

    @Test
    public void skinResourceKeysAreFoundWhateverTheirCase() throws Exception {
        SkinLoader.loadSkin("plain");
        // loadResource is private, so reflection is used to feed it text directly instead of
        // reading a skin file.
        Method load = SkinLoader.class.getDeclaredMethod("loadResource", byte[].class, Hashtable.class, String.class);
        load.setAccessible(true);
        // resCache is a static field, hence the null target; its "plain" entry is the table filled
        // by the loadSkin call above.
        Hashtable<?, ?> plain = (Hashtable<?, ?>) ((Hashtable<?, ?>) get(null, SkinLoader.class, "resCache")).get("plain");
        // The resource text is stored under the "Extra.res/" prefix, and the lookup below asks for
        // it by the name "Extra".
        load.invoke(null, "${default}\nOutputColor=#010203".getBytes(), plain, "Extra.res/");
        assertEquals("#010203", SkinLoader.get("Extra", "OutputColor"));
    }

    @Test
    public void aScaleLabelsTheBlocksItDrawsInOrder() {
        // 0.5 to 2.5 widens to the whole blocks 0 to 3
        CUtil.ScaleDrawer scale = new CUtil.ScaleDrawer(0.5, 2.5, 1, 10);
        scale.setLabels(new String[] {"a", "b", "c", "d"});
        Recorder g = new Recorder(200, 40);
        scale.draw(g, new Rectangle(0, 0, 200, 30));
        // Four labels for the four blocks 0 to 3 must be drawn left to right in the given order.
        assertEquals(Arrays.asList("a", "b", "c", "d"), g.strings);
    }

    @Test
    public void aButtonEndsOnlyItsOwnPressAndRepeatsFromOneThread() throws InterruptedException {
        SkinLoader.loadSkin(SimConfig.factory.getSkinName());
        SButton button = new SButton("b");
        final AtomicInteger ends = new AtomicInteger();
        final AtomicInteger repeats = new AtomicInteger();
        button.addActionListener(new ActionListener() {
            // ID 0 is counted as the end of a press, and any other ID as a repeat.
            public void actionPerformed(ActionEvent e) {
                (e.getID() == 0 ? ends : repeats).incrementAndGet();
            }
        });
        // A release with no press before it must not fire.
        mouse(button, MouseEvent.MOUSE_RELEASED, 3, 3);
        mouse(button, MouseEvent.MOUSE_PRESSED, 3, 3);
        // Losing focus while the button is held cancels the press, so the release that follows
        // must not fire either.
        for (FocusListener l : button.getFocusListeners()) {
            l.focusLost(new FocusEvent(button, FocusEvent.FOCUS_LOST));
        }
        mouse(button, MouseEvent.MOUSE_RELEASED, 3, 3);
        assertEquals(0, ends.get());

        // pressed again before the first repeat: one repeat every 50 ms after 250 ms
        click(button, 3, 3);
        mouse(button, MouseEvent.MOUSE_PRESSED, 3, 3);
        // The count is reset after the second press so that only the repeats from the held press
        // are measured.
        repeats.set(0);
        Thread.sleep(800);
        mouse(button, MouseEvent.MOUSE_RELEASED, 3, 3);
        // Held for 800 ms, the button gives about (800 - 250) / 50 = 11 repeats; the upper bound
        // of 13 leaves room for timer jitter.
        assertTrue(repeats.get() + " repeats", repeats.get() > 0 && repeats.get() <= 13);
    }

    @Test
    public void aVerticalSliderReadsTheHeightAndAnEmptyViewStaysAtTheStart() {
        SliderCanvas slider = new SliderCanvas(0, 10, 0, 1, SwingConstants.VERTICAL);
        slider.setSize(20, 100);
        // On a vertical slider 100 pixels tall with range 0 to 10, a press at y = 50 is halfway,
        // which gives 5.
        mouse(slider, MouseEvent.MOUSE_PRESSED, 5, 50);
        assertEquals(5, slider.getValue(), 0);

        ViewPane view = new ViewPane();
        view.setXPos(5);
        view.setImage(null);
        // With no image there is nothing to scroll, so the position set earlier drops back to 0.
        assertEquals(0, view.getXPos());
    }

    @Test
    public void skinnedControlsAnswerTheMouse() {
        HostApplet applet = new HostApplet();
        HostPanel host = Hosts.start(applet);
        try {
            FloatingBand band = (FloatingBand) host.getControllable("charge1Slider");
            List<Object> changes = record(host, "charge1");
            List<Object> sets = record(host, "charge1Set");
            // The band's inner canvas and its right button are private fields, reached through the
            // Hosts.get reflection helper.
            BandCanvas control = (BandCanvas) get(band, "control");
            SButton plus = (SButton) ((SimButton) get(control, BandCanvas.class, "rightBtn")).getComponent()
                    .getComponent(0);
            click(plus, 3, 3);
            // One click on the right button takes the band to 4.0. That value is published exactly
            // once on both "charge1" and "charge1Set".
            assertEquals(4.0, band.getValue(), 1e-9);
            assertEquals(Collections.<Object>singletonList(4.0), changes);
            assertEquals(Collections.<Object>singletonList(4.0), sets);

            SimCheckbox box = (SimCheckbox) host.getControllable("electricField");
            List<Object> states = record(host, "fl");
            boolean before = box.getState();
            // Clicking the inner SCheckbox must flip the wrapper's state and publish the new state
            // once on "fl".
            click((SCheckbox) box.getComponent().getComponent(0), 3, 3);
            assertEquals(!before, box.getState());
            assertEquals(Collections.<Object>singletonList(!before), states);
        } finally {
            Hosts.close(applet);
        }
    }
}
