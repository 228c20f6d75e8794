/*
 * Tests the graph library against a real AWT canvas whose drawing off the event thread lands in a
 * 200×200 image, so that pixel colours can be checked. Each test gets a fresh frame and a linear
 * context of 10 pixels a unit, with the logical origin at pixel (100, 100), and container() wraps
 * them in a ComponentGraphContainer with a white background. Most tests add curves, scales, labels
 * or markers, call invalidateAll on the image's graphics, and then read pixels through rgb and
 * count. The last test runs the threaded engine instead and sleeps to let it paint.
 */
package daltevex.graphLib2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import common.Recorder;
import daltevex.funcs2.Func;
import daltevex.funcs2.LinearFunc;
import daltevex.parser2.Parser;

public class GraphTest {
    /** A canvas whose drawing, but for AWT's own repaints, lands in an image that the test reads. */
    static class ImageCanvas extends Canvas {
        final BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);

        public Graphics getGraphics() {
            // On the event dispatch thread the component's own graphics is returned, so AWT's
            // repaints never reach the image; any other thread, the test thread included, draws
            // into the image.
            return EventQueue.isDispatchThread() ? super.getGraphics() : image.getGraphics();
        }
    }

    private Frame frame;
    private ImageCanvas canvas;
    private LinearGraphContext context;

    @Before
    public void showCanvas() {
        frame = new Frame();
        // With a null layout, setBounds alone fixes the canvas at (0, 0) and 200×200.
        frame.setLayout(null);
        canvas = new ImageCanvas();
        canvas.setBounds(0, 0, 200, 200);
        frame.add(canvas);
        frame.setSize(250, 250);
        frame.setVisible(true);
        // 10 pixels a unit, the origin in the middle
        context = new LinearGraphContext(100, 100);
        context.setScale(0.1, 0.1);
    }

    @After
    public void close() {
        frame.dispose();
    }

    private ComponentGraphContainer container() {
        ComponentGraphContainer gc = new ComponentGraphContainer(context, canvas, 0, 0, 200, 200);
        gc.setBgColor(Color.white);
        return gc;
    }

    /**
     * The mask keeps just the RGB bits, so the values compare directly with constants such as
     * 0xff0000.
     */
    private int rgb(int x, int y) {
        return canvas.image.getRGB(x, y) & 0xffffff;
    }

    /** Red pixels in [x0, x1) x [y0, y1). */
    private int count(int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // Only exact pure red counts; anti-aliased or blended pixels do not.
                if (rgb(x, y) == 0xff0000) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void theContextMapsLogicalPointsToPixelsAndBack() {
        // Logical (3, 4.5) maps to x = 100 + 3·10 = 130 and y = 100 − 4.5·10 = 55, so logical y
        // grows upward.
        assertEquals(new Point(130, 55), context.lp2gp(new DoublePoint(3, 4.5)));
        DoublePoint back = context.gp2lp(new Point(130, 55));
        assertEquals(3, back.x, 1e-9);
        assertEquals(4.5, back.y, 1e-9);
        context.scale(2, 2);
        // After scale(2, 2) the expected pixel is (100 + 60, 100 − 90) = (160, 10), which is 20
        // pixels a unit.
        assertEquals(new Point(160, 10), context.lp2gp(new DoublePoint(3, 4.5)));
    }

    @Test
    public void aFunctionCurveColoursItsLineAndLeavesAGapWhereItIsUndefined() throws Exception {
        ComponentGraphContainer gc = container();
        ThinCurveDrawer straight = new ThinCurveDrawer(Color.red, 1);
        gc.addElement(new FuncCurve(straight, new LinearFunc(), -9, 9));
        // y = x / 2 + 3, undefined for |x| < 2
        Func gapped = new Parser().parse("x/2+3+0*sqrt(x^2-4)");
        FuncCurve curve = new FuncCurve(new ThinCurveDrawer(Color.blue, 1), gapped, -9, 9);
        curve.setFixedParamStep(0.25);
        gc.addElement(curve);
        gc.invalidateAll(canvas.image.getGraphics());

        // Pixels (130, 70) and (60, 140) are logical (3, 3) and (−4, −4) on y = x, while (130,
        // 130) is logical (3, −3), which lies off it.
        assertEquals(0xff0000, rgb(130, 70));
        assertEquals(0xff0000, rgb(60, 140));
        assertEquals(0xffffff, rgb(130, 130));
        // Pixels (130, 55) and (70, 85) are logical (3, 4.5) and (−3, 1.5), both on y = x/2 + 3.
        assertEquals(0x0000ff, rgb(130, 55));
        assertEquals(0x0000ff, rgb(70, 85));
        // the gap, and no line from the undefined points to the curve
        assertEquals(0xffffff, rgb(100, 70));
        assertEquals(0xffffff, rgb(110, 80));
        // drawn adaptively, a straight line needs its two ends alone, and the gap stays
        assertEquals(2, straight.pointsNumber());
        curve.setFixedParamStep(0);
        gc.invalidateAll(canvas.image.getGraphics());
        assertEquals(0x0000ff, rgb(130, 55));
        // Pixel columns 80 to 120 are logical x from −2 to 2, the undefined band and its edges,
        // which must hold no blue in any row.
        for (int x = 80; x <= 120; x++) {
            for (int y = 0; y < 200; y++) {
                assertTrue(x + "," + y, rgb(x, y) != 0x0000ff);
            }
        }
    }

    /**
     * The timeout fails the test if tracing a curve does not finish within 20 seconds.
     */
    @Test(timeout = 20000)
    public void aParametricCurveGrowsWithItsParameter() throws Exception {
        ComponentGraphContainer gc = container();
        Parser parser = new Parser();
        ParamCurve circle = new ParamCurve(new ThinCurveDrawer(Color.red, 1), parser.parse("5*cos(x)"),
                parser.parse("5*sin(x)"), 0, Math.PI / 2);
        gc.addElement(circle);
        gc.invalidateAll(canvas.image.getGraphics());
        // A quarter circle of radius 5 (50 pixels) for t in [0, π/2] falls only in the canvas's
        // top-right quarter, so the bottom-left quarter stays empty.
        assertTrue(count(100, 0, 200, 100) > 50);
        assertEquals(0, count(0, 100, 100, 200));
        circle.setMaxParamValue(2 * Math.PI);
        gc.invalidateAll(canvas.image.getGraphics());
        // Raising the maximum parameter to 2π closes the circle, which then reaches the
        // bottom-left quarter.
        assertTrue(count(0, 100, 100, 200) > 50);

        // x = t ends at t = 1, where a step of 0.5 lands; tracing goes on past it
        ParamCurve ending = new ParamCurve(new ThinCurveDrawer(Color.red, 1), parser.parse("x+0*sqrt(1-x)"),
                parser.parse("-x"), 0, 2);
        ending.setFixedParamStep(0.5);
        gc.removeElement(circle);
        gc.addElement(ending);
        gc.invalidateAll(canvas.image.getGraphics());
        // The line x = t, y = −t runs from pixel (100, 100) to (110, 110) at t = 1, so red pixels
        // in that 11×11 square show that the end is drawn.
        assertTrue(count(100, 100, 111, 111) > 5);
    }

    @Test
    public void labelsOnlyStaysOnTheValuesPastLeadingSmallDashes() {
        ComponentGraphContainer gc = container();
        LinearScaleDrawer drawer = new LinearScaleDrawer(Color.black);
        drawer.setLabelsOnlyStyle(true);
        LinearScale scale = new LinearScale(drawer, new DoublePoint(-4.5, 0), new DoublePoint(4.5, 0));
        scale.setManualMode(1, 1, 2);
        gc.addScale(scale);
        gc.invalidateAll(canvas.image.getGraphics());
        Recorder g = new Recorder(200, 200);
        // Replaying the drawer into a Recorder captures each string it draws together with its
        // position.
        drawer.drawLocal(g);
        int label = g.strings.indexOf("-4");
        // The label's left edge plus half its width must fall within a pixel of the column of
        // logical −4, which is pixel 60.
        assertEquals(context.lp2gp(new DoublePoint(-4, 0)).x,
                g.at.get(label)[0] + g.getFontMetrics(drawer.getFont()).stringWidth("-4") / 2, 1);
    }

    @Test
    public void aScaleDrawsItsDashesAtTheContextsPixels() {
        ComponentGraphContainer gc = container();
        LinearScale scale = new LinearScale(new LinearScaleDrawer(Color.black), new DoublePoint(-5, 0),
                new DoublePoint(5, 0));
        scale.setManualMode(1, 1, 1);
        gc.addScale(scale);
        gc.addScale(new LinearGrid(new LinearGridDrawer(Color.green), scale, -5, 5));
        Label label = new Label(new TextLabelDrawer("Hello"));
        label.setLocation(-8, 8);
        gc.addElement(label);
        gc.invalidateAll(canvas.image.getGraphics());
        ScaleDrawerBase drawer = (ScaleDrawerBase) scale.getDrawer();
        Set<Point> dashes = new HashSet<Point>();
        for (int i = 0; i < drawer.dashesNumber(); i++) {
            dashes.add(drawer.getDash(i));
        }
        for (int k = -5; k <= 5; k++) {
            // Every whole number from −5 to 5 needs a dash at its pixel; for k = 3 that is (130,
            // 100).
            assertTrue(k + " " + dashes, dashes.contains(context.lp2gp(new DoublePoint(k, 0))));
        }
        // Pixel (155, 100), just past logical x = 5 on the axis, is expected black, while (120,
        // 60), which is logical (2, 4), lies on a green grid line.
        assertEquals(0, rgb(155, 100));
        assertEquals(0x00ff00, rgb(120, 60));
        boolean text = false;
        // The label at logical (−8, 8), pixel (20, 20), must leave some pixel in the top-left
        // quarter that is neither white nor grid green.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                text |= rgb(x, y) != 0xffffff && rgb(x, y) != 0x00ff00;
            }
        }
        assertTrue(text);
    }

    private int leftmostRed() {
        int x = 0;
        // The scan moves one pixel column at a time and stops at the first column holding any pure
        // red pixel.
        while (count(x, 0, x + 1, 200) == 0) {
            x++;
        }
        return x;
    }

    @Test
    public void aTextLabelIsDrawnAndBoxedAtItsOffset() {
        ComponentGraphContainer gc = container();
        TextLabelDrawer drawer = new TextLabelDrawer("Hello");
        drawer.setTextColor(Color.red);
        gc.addElement(new Label(drawer));
        gc.invalidateAll(canvas.image.getGraphics());
        int x = drawer.getLocalRoughRect().x;
        int left = leftmostRed();
        drawer.setOffset(20, 0);
        gc.invalidateAll(canvas.image.getGraphics());
        // The offset shifts both the label's rough rectangle and its painted text by exactly 20
        // pixels.
        assertEquals(x + 20, drawer.getLocalRoughRect().x);
        assertEquals(left + 20, leftmostRed());
    }

    @Test
    public void elementAtFindsTheMarkerUnderAPoint() {
        ComponentGraphContainer gc = container();
        PointMarker marker = new PointMarker(new RectangleMarkerDrawer(Color.red));
        marker.setLocation(2, 3);
        gc.addElement(marker);
        gc.invalidateAll(canvas.image.getGraphics());
        // The marker at logical (2, 3) sits at pixel (120, 70), and a point one pixel off still
        // hits it; pixel (150, 70), logical (5, 3), hits nothing.
        assertSame(marker, gc.elementAt(new Point(121, 71)));
        assertSame(marker, gc.elementAt(new DoublePoint(2, 3)));
        assertEquals(1, gc.allElementsAt(new Point(120, 70)).size());
        assertNull(gc.elementAt(new Point(150, 70)));
    }

    @Test
    public void theEngineRepaintsOnlyAMovedObjectsOldAndNewPlaces() throws InterruptedException {
        GraphContainer gc = new GraphContainer(context, 50, canvas, 0, 0, 200, 200);
        PointMarker marker = new PointMarker(new RectangleMarkerDrawer(Color.red));
        marker.setLocation(-5, 0);
        gc.addElement(marker);
        PointMarker circle = new PointMarker(new CircleMarkerDrawer(Color.blue, Color.white, true, 10));
        circle.setLocation(-5, -5);
        gc.addElement(circle);
        // a container on an engine made beforehand takes the engine's area, in the component's
        // pixels
        GraphContainer onEngine = new GraphContainer(context,
                new daltevex.GraphEngine.GraphicEngine(1, 50, Color.white, canvas, 0, 0, 200, 200), canvas);
        // The engine's 200×200 area covers logical x up to 10, so (9, 9), at pixel (190, 10), is
        // inside and (11, 0), at pixel (210, 100), is outside.
        assertTrue(onEngine.contains(new DoublePoint(9, 9)));
        assertFalse(onEngine.contains(new DoublePoint(11, 0)));
        Graphics g = canvas.image.getGraphics();
        g.setColor(Color.green);
        // A green fill tells pixels the engine never touched apart from those it cleared to the
        // background.
        g.fillRect(0, 0, 200, 200);
        gc.startGE();
        try {
            // The sleep gives the engine's thread time to paint.
            Thread.sleep(300);
            // The red marker at logical (−5, 0) sits at pixel (50, 100) and is probed 3 pixels to
            // its left; the circle at (−5, −5) sits at (50, 150) and is probed 8 pixels to its
            // right, inside its size of 10.
            assertEquals(0xff0000, rgb(50 - 3, 100));
            assertEquals(0x0000ff, rgb(50 + 8, 150));
            marker.setLocation(5, 0);
            circle.setLocation(5, -5);
            Thread.sleep(300);
            assertEquals(0xff0000, rgb(150 - 3, 100));
            // the old places are cleared, to the big circle's edge; the rest of the canvas is left
            // alone
            assertEquals(GraphLibData.bgColor.getRGB() & 0xffffff, rgb(50 - 3, 100));
            assertEquals(GraphLibData.bgColor.getRGB() & 0xffffff, rgb(50 + 8, 150));
            assertEquals(0x00ff00, rgb(100, 20));
        } finally {
            // The engine thread is stopped even when an assertion fails.
            gc.stopGE();
        }
    }
}
