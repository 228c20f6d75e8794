/*
 * JUnit tests for the physics controls and decorations placed on a host panel. PhysicsApplet
 * builds a single host containing a thermometer, wavelength picker, heat chart, hot spots, arrow,
 * movie, gas cylinder, energy chart and two point-and-click areas, and it keeps references to them
 * in fields. Each test starts a fresh applet in @Before and closes it in @After. The tests drive
 * the controls with synthetic mouse events or published events, then check the values they publish
 * and the pixels they paint into their memory images. The rgb and count helpers read those pixels
 * with the alpha byte masked off.
 */
package daltevex.objava3.physics;

import static common.Hosts.click;
import static common.Hosts.get;
import static common.Hosts.mouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import common.Hosts;
import daltevex.gas2d.Molecule;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimWindow;
import daltevex.objava3.graph.SimEnergyChart;
import daltevex.objava3.more.ArrowHotSpot;
import daltevex.objava3.more.CircularPointConvertor;
import daltevex.objava3.more.EventConvertor;
import daltevex.objava3.more.HotSpot;
import daltevex.objava3.more.LineDecoration;
import daltevex.objava3.more.LinePointConvertor;
import daltevex.objava3.more.PointAndClick;
import daltevex.objava3.more.RectPointConvertor;
import daltevex.objava3.more.SimMovie;
import daltevex.objava3.more.ThinArrow;

public class PhysicsTest {

    /** A page's applet with the physics controls; its frames are found beside this class. */
    static class PhysicsApplet extends SimApplet {
        ThermoControl thermo;
        WaveLengthControl wave;
        QWUChart chart;
        HotSpot spot;
        ThinArrow arrow;
        SimMovie movie;
        GasCilinder cylinder;
        SimEnergyChart energy;

        public HostPanel createHost() {
            // The host is created as an anonymous subclass of HostPanel; every control below is
            // registered on it through its constructor.
            HostPanel host = new HostPanel(this, new Dimension(420, 380)) {
            };
            // Starts at 300, with a range of 250 to 350 and a step of 1. It publishes "temp" while
            // changing and "tempSet" when a change is set.
            thermo = new ThermoControl(host, new Point(5, 5), new Dimension(60, 200), 300, 250, 350, 1, "temp",
                    "tempSet");
            wave = new WaveLengthControl(host, new Point(5, 210), new Dimension(250, 40), 700, 1, "wave");
            chart = new QWUChart(host, new Point(70, 5), new Dimension(150, 150), 5, 5, 4, true);
            spot = new HotSpot(host, new Point(300, 300), "spot");
            // Confines the spot to x 260 to 360 and y 260 to 320.
            spot.setPointConvertor(new RectPointConvertor(new Rectangle(260, 260, 100, 60)));
            arrow = new ThinArrow(host, new Point(250, 100), new Point(280, 100), Color.blue, 5);
            // Moves the arrow's end whenever "arrowEnd" is published.
            new ArrowHotSpot(arrow, "arrowEnd");
            // Loads two frames named from "frame" with the gif extension; the movie occupies x 230
            // to 240 and y 5 to 15.
            movie = new SimMovie(host, new Point(230, 5), new Rectangle(0, 0, 10, 10), "frame", "gif", 2, 0);
            cylinder = new GasCilinder(host, new Point(340, 60), new Dimension(60, 200), "volume");
            energy = new SimEnergyChart(host, new Point(100, 330), new Dimension(200, 45), "E_p", "E_k", 0);
            new PointAndClick(host, "ring").setPointConvertor(new CircularPointConvertor(0, 30));
            new PointAndClick(host, "line")
                    .setPointConvertor(new LinePointConvertor(new Point(100, 280), new Point(200, 280)));
            return host;
        }
    }

    private PhysicsApplet applet;
    private HostPanel host;

    @Before
    public void start() {
        applet = new PhysicsApplet();
        host = Hosts.start(applet);
    }

    @After
    public void close() {
        Hosts.close(applet);
    }

    /**
     * Returns a live list of every payload published under the given name from this point on. It
     * is synchronized so that additions from other threads are serialized.
     */
    private List<Object> record(String event) {
        final List<Object> received = Collections.synchronizedList(new ArrayList<Object>());
        host.getEventPublisher().addSubscriber(event, new EventSubscriber() {
            public void receiveEvent(Object data) {
                received.add(data);
            }
        });
        return received;
    }

    private static int rgb(SimWindow w, int x, int y) {
        // Masks off the alpha byte so the pixel can be compared with a plain 0xRRGGBB value.
        return ((BufferedImage) w.getMemoryImage()).getRGB(x, y) & 0xffffff;
    }

    @Test
    public void theThermometerStepsByItsStepAndPublishes() {
        List<Object> changes = record("temp");
        List<Object> sets = record("tempSet");
        ThermoCanvas canvas = (ThermoCanvas) get(applet.thermo, "control");
        // The button stored in downBtn is the one that raises the value, by one step from 300 to
        // 301.
        Component up = ((SimButton) get(canvas, ThermoCanvas.class, "downBtn")).getComponent().getComponent(0);
        click(up, 3, 3);
        assertEquals(301, applet.thermo.getValue(), 1e-9);
        assertEquals(Arrays.asList((Object) 301.0), changes);
        assertEquals(Arrays.asList((Object) 301.0), sets);
        assertEquals("301", applet.thermo.getTextBlock().getString());
        Component down = ((SimButton) get(canvas, ThermoCanvas.class, "upBtn")).getComponent().getComponent(0);
        click(down, 3, 3);
        click(down, 3, 3);
        assertEquals(299, applet.thermo.getValue(), 1e-9);
        // a new range keeps the temperature
        applet.thermo.setMinValue(200);
        assertEquals(299, applet.thermo.getValue(), 1e-9);
        applet.thermo.setMaxValue(400);
        assertEquals(299, applet.thermo.getValue(), 1e-9);
    }

    @Test
    public void theWavelengthPickerShowsTheSpectrumColourOfItsValue() {
        List<Object> changes = record("wave");
        WaveLengthCanvas canvas = (WaveLengthCanvas) get(applet.wave, "control");
        Component left = ((SimButton) get(canvas, WaveLengthCanvas.class, "leftBtn")).getComponent().getComponent(0);
        // One click on the left button lowers the wavelength by one step, from 700 to 699, and
        // publishes it once.
        click(left, 3, 3);
        assertEquals(699, applet.wave.getCurrentValue());
        assertEquals(Arrays.asList((Object) 699), changes);
        Color red = Spectrum.colorFromWave(applet.wave.getCurrentValue());
        assertTrue(red.getRed() > 150 && red.getGreen() == 0 && red.getBlue() == 0);

        applet.wave.setStringValue("400");
        Color violet = Spectrum.colorFromWave(applet.wave.getCurrentValue());
        assertTrue(violet.getRed() > 200 && violet.getBlue() > 200 && violet.getGreen() == 0);
        // the band under the pointer shows that colour
        canvas.paintAll();
        // Reads the band at the thumb's x position, 10 pixels down. For 400 the band must be
        // violet there: no green, with red and blue both above 200.
        int pixel = rgb(canvas, canvas.slc.getThumbPosition(), 10);
        assertTrue(Integer.toHexString(pixel), (pixel & 0xff00) == 0 && (pixel >> 16) > 200 && (pixel & 0xff) > 200);
    }

    private static int count(SimWindow w, int color) {
        // Counts every pixel whose colour, with alpha ignored, matches exactly, so bar sizes can
        // be compared by area.
        BufferedImage image = (BufferedImage) w.getMemoryImage();
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xffffff) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void chartBarsGrowWithTheirValues() {
        QWUChart chart = applet.chart;
        // A first full paint and a prepared background are needed before updatePicture draws the
        // bars.
        chart.paintAll();
        chart.prepareBackground();
        chart.setCurrentHeat(0.3);
        chart.updatePicture();
        int small = count(chart, 0xff0000);
        chart.setCurrentHeat(0.9);
        chart.updatePicture();
        int large = count(chart, 0xff0000);
        // Raising the heat from 0.3 to 0.9 triples it, so more than twice the red area gives some
        // margin for rounding.
        assertTrue(small + " " + large, small > 0 && large > 2 * small);
    }

    @Test
    public void draggingAHotSpotKeepsItInItsRectangleAndPublishesThePoint() {
        List<Object> points = record("spot");
        List<Object> last = record("spotSet");
        Component c = host.getComponent();
        mouse(c, MouseEvent.MOUSE_PRESSED, 300, 300);
        // The drag goes far outside the rectangle: x = 800 is clamped to the right edge 260 + 100
        // = 360, and y = 280 is already inside.
        mouse(c, MouseEvent.MOUSE_DRAGGED, 800, 280);
        mouse(c, MouseEvent.MOUSE_RELEASED, 800, 280);
        assertEquals(new Point(360, 280), points.get(points.size() - 1));
        // While dragging, points go on "spot"; "spotSet" carries the final point only once.
        assertEquals(Arrays.asList((Object) new Point(360, 280)), last);
        assertEquals(new Point(360, 280), applet.spot.getRefPoint());
    }

    @Test
    public void aPointAndClickTakesOnlyPressesInsideItsConvertorsLimits() {
        List<Object> ring = record("ring");
        List<Object> line = record("line");
        Component c = host.getComponent();
        click(c, 40, 40);
        // (40, 40) falls outside the ring convertor's limits and (150, 290) is 10 pixels off the
        // line, so neither press publishes.
        click(c, 150, 290);
        assertTrue(ring.isEmpty() && line.isEmpty());
        click(c, 10, 10);
        click(c, 150, 280);
        // Each accepted press publishes the pressed point unchanged, and only to its own area's
        // event.
        assertEquals(Arrays.asList((Object) new Point(10, 10)), ring);
        assertEquals(Arrays.asList((Object) new Point(150, 280)), line);
    }

    @Test
    public void anArrowHotSpotFollowsItsFieldsEvent() {
        // The vector runs from the arrow's start (250, 100) to its end (280, 100).
        assertEquals(new Point(30, 0), applet.arrow.getVector());
        host.getEventPublisher().publishEvent("arrowEnd", new Point(10, -20));
        assertEquals(new Point(10, -20), applet.arrow.getVector());
    }

    @Test
    public void aLineDecorationsBoundsHoldTheLineFromItsBeginPoint() {
        LineDecoration line = new LineDecoration(host, new Point(50, 40), new Point(30, -20), Color.red, 1);
        // The bounds are given relative to the begin point: a vector of (30, -20) spans x 0 to 30
        // and y -20 to 0.
        assertEquals(new Rectangle(0, -20, 30, 20), line.getRoughRect());
    }

    @Test
    public void aMovieStepsThroughTheFramesItLoaded() {
        SimMovie movie = applet.movie;
        assertEquals(2, movie.getNumberOfFrames());
        int[] shown = new int[3];
        for (int i = 0; i < 3; i++) {
            host.paintAll();
            // (235, 10) lies inside the movie's area, which starts at (230, 5), so it shows the
            // colour of the current frame.
            shown[i] = rgb(host, 235, 10);
            movie.nextFrame();
        }
        assertEquals(0xff0000, shown[0]);
        assertEquals(0x0000ff, shown[1]);
        // After the second of the two frames the movie wraps back to the first.
        assertEquals(0xff0000, shown[2]);
    }

    @Test
    public void thePistonPublishesVolumesInsideItsBoundsAndATimerTickStepsTheGas() {
        List<Object> volumes = record("volume");
        Component c = applet.cylinder.getComponent();
        // volume 80 puts the piston's face at 200 - round(138 / 100 * 80) = 90
        mouse(c, MouseEvent.MOUSE_PRESSED, 30, 85);
        // Dragging far above and far below the cylinder must clamp the volume to its bounds, 100
        // and 0.
        mouse(c, MouseEvent.MOUSE_DRAGGED, 30, -500);
        mouse(c, MouseEvent.MOUSE_DRAGGED, 30, 1000);
        mouse(c, MouseEvent.MOUSE_RELEASED, 30, 1000);
        assertFalse(volumes.isEmpty());
        // The second value published is the upper bound reached by dragging upward.
        assertEquals(100, (Double) volumes.get(1), 1e-9);
        assertEquals(0, (Double) volumes.get(volumes.size() - 1), 1e-9);

        applet.cylinder.enableGas(true);
        Molecule first = (Molecule) applet.cylinder.getGasModel().getMolecules().nextElement();
        float x = first.x, y = first.y;
        // One timer event must move the gas, so at least the first molecule leaves its old spot.
        host.getEventPublisher().publishEvent("evtTimer", null);
        assertTrue(x != first.x || y != first.y);
        for (Enumeration<?> en = applet.cylinder.getGasModel().getMolecules(); en.hasMoreElements();) {
            Molecule p = (Molecule) en.nextElement();
            // Every molecule must stay within the lowest 110 pixels of the 60 by 200 cylinder.
            assertTrue(new Rectangle(0, 200 - 110, 60, 110).contains(p.x, p.y));
        }
    }

    @Test
    public void energyBarsGrowWithTheEnergy() {
        SimEnergyChart chart = applet.energy;
        chart.setMaxEnergy(10);
        chart.setEnergy(2, 5);
        int potential = count(chart, 0xff0000);
        int kinetic = count(chart, 0x0000ff);
        chart.setEnergy(8, 5);
        // Potential grows from 2 to 8, four times as much, so more than three times the red area
        // leaves room for rounding. The kinetic bar, still at 5, must keep its blue area.
        assertTrue(potential + " " + count(chart, 0xff0000), potential > 0 && count(chart, 0xff0000) > 3 * potential);
        assertEquals(kinetic, count(chart, 0x0000ff));
        assertEquals(10, chart.getMaxEnergy(), 0);
    }

    @Test
    public void anEventConvertorTranslatesBothWaysWithoutEcho() {
        // Registers the conversion both ways: "celsius" is republished on "kelvin" plus 273, and
        // "kelvin" is republished on "celsius" less 273.
        new EventConvertor(host, "celsius", "kelvin") {
            public Object convert(Object message) {
                return (Double) message + 273;
            }

            public Object convertBack(Object message) {
                return (Double) message - 273;
            }
        };
        List<Object> kelvin = record("kelvin");
        List<Object> celsius = record("celsius");
        host.getEventPublisher().publishEvent("celsius", 10.0);
        host.getEventPublisher().publishEvent("kelvin", 300.0);
        // Each list holds exactly one direct and one converted value: 10 becomes 283 and 300
        // becomes 27. A converted value is not sent back again as an echo.
        assertEquals(Arrays.asList((Object) 283.0, 300.0), kelvin);
        assertEquals(Arrays.asList((Object) 10.0, 27.0), celsius);
    }
}
