package daltevex.objava3;

import static common.Hosts.click;
import static common.Hosts.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import common.Hosts;
import common.Stub;
import daltevex.ap.elfield.HostApplet;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SCheckbox;
import daltevex.objava3.physics.BandCanvas;
import daltevex.objava3.physics.FloatingBand;

public class SkinTest {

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
        params.put("skin", "nosuch");
        applet.setStub(new Stub(params));
        // As Runner does: the frame is shown first, then init runs.
        Frame frame = new Frame();
        frame.add(applet);
        frame.setSize(400, 300);
        frame.setVisible(true);
        applet.init();
        frame.validate();
        try {
            HostPanel host = applet.getHost();
            assertTrue(((Hashtable<?, ?>) get(host, HostPanel.class, "m_controllable")).isEmpty());
            assertEquals(1, host.getComponent().getComponentCount());
            TextArea text = (TextArea) host.getComponent().getComponent(0);
            assertEquals(SimConfig.res.getString("contactText"), text.getText());
            assertEquals("plain", applet.getSkinName());
        } finally {
            applet.destroy();
            frame.dispose();
        }
    }

    @Test
    public void skinnedControlsAnswerTheMouse() {
        HostApplet applet = new HostApplet();
        HostPanel host = Hosts.start(applet);
        try {
            FloatingBand band = (FloatingBand) host.getControllable("charge1Slider");
            List<Object> changes = record(host, "charge1");
            List<Object> sets = record(host, "charge1Set");
            BandCanvas control = (BandCanvas) get(band, "control");
            SButton plus = (SButton) ((SimButton) get(control, BandCanvas.class, "rightBtn")).getComponent()
                    .getComponent(0);
            click(plus, 3, 3);
            assertEquals(4.0, band.getValue(), 1e-9);
            assertEquals(Collections.<Object>singletonList(4.0), changes);
            assertEquals(Collections.<Object>singletonList(4.0), sets);

            SimCheckbox box = (SimCheckbox) host.getControllable("electricField");
            List<Object> states = record(host, "fl");
            boolean before = box.getState();
            click((SCheckbox) box.getComponent().getComponent(0), 3, 3);
            assertEquals(!before, box.getState());
            assertEquals(Collections.<Object>singletonList(!before), states);
        } finally {
            Hosts.close(applet);
        }
    }
}
