/*
 * Checks that an ideal gas in a rectangular container keeps every molecule inside the rectangle
 * and keeps its kinetic energy while stepped, and that speed, enabling, painting and reset act as
 * expected. Two helpers walk the gas's molecule enumeration: one sums the energy, the other checks
 * each position against a rectangle. The gas is built on the container and then driven only
 * through the container's doStepGas, enableGas, paintGas and resetGas.
 */
package daltevex.gas2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Enumeration;

import org.junit.Test;

public class GasTest {

    /**
     * Sums (vx² + vy²) / 2 over all molecules, so each mass counts as 1; a single molecule moving
     * at (3, 4) gives 12.5.
     */
    private static double kineticEnergy(Gas gas) {
        double e = 0;
        for (Enumeration<?> en = gas.getMolecules(); en.hasMoreElements();) {
            Molecule p = (Molecule) en.nextElement();
            e += p.vx * p.vx + p.vy * p.vy;
        }
        return e / 2;
    }

    private static void assertInside(Gas gas, Rectangle r) {
        for (Enumeration<?> en = gas.getMolecules(); en.hasMoreElements();) {
            Molecule p = (Molecule) en.nextElement();
            // The failure message carries the stray molecule's coordinates.
            assertTrue(p.x + "," + p.y, r.contains(p.x, p.y));
        }
    }

    @Test
    public void moleculesStayInsideAndKeepTheirEnergy() {
        RectGasContainer container = new RectGasContainer(new Rectangle(10, 20, 100, 80));
        IdealGas gas = new IdealGas(container, 200, Color.red, 3, 4);
        double energy = kineticEnergy(gas);
        for (int i = 0; i < 1000; i++) {
            container.doStepGas();
        }
        assertInside(gas, container.getRect());
        // The tolerance is 0.1% of the starting energy, which allows for float rounding over the
        // 1000 steps.
        assertEquals(energy, kineticEnergy(gas), energy * 1e-3);

        container.setRect(new Rectangle(10, 20, 40, 30));
        // After the rectangle shrinks, updateContainer alone must bring every molecule inside,
        // before any step runs.
        gas.updateContainer();
        assertInside(gas, container.getRect());
        for (int i = 0; i < 100; i++) {
            container.doStepGas();
        }
        assertInside(gas, container.getRect());
    }

    @Test
    public void speedResetAndEnablingRuleTheSteps() {
        RectGasContainer container = new RectGasContainer(new Rectangle(0, 0, 60, 60));
        IdealGas gas = new IdealGas(container, 30, Color.red);
        double energy = kineticEnergy(gas);
        gas.setSpeed(4);
        // Energy grows with the square of velocity, so the expected factor of 4 means every
        // velocity has doubled.
        assertEquals(4 * energy, kineticEnergy(gas), energy * 1e-4);

        Molecule first = (Molecule) gas.getMolecules().nextElement();
        container.enableGas(false);
        float x = first.x, y = first.y;
        container.doStepGas();
        // With the gas disabled, a step must leave the position exactly as it was.
        assertTrue(x == first.x && y == first.y);
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        container.paintGas(image.getGraphics());
        // A disabled gas paints nothing, so the molecule's pixel stays at the new image's black;
        // the mask drops the alpha bits.
        assertEquals(0, image.getRGB(Math.round(first.x), Math.round(first.y)) & 0xffffff);

        container.enableGas(true);
        container.paintGas(image.getGraphics());
        // Once enabled, the red gas colours that pixel pure red.
        assertEquals(0xff0000, image.getRGB(Math.round(first.x), Math.round(first.y)) & 0xffffff);
        container.resetGas();
        assertInside(gas, container.getRect());
        // Reset must leave the molecules inside and moving, with energy above zero.
        assertTrue(kineticEnergy(gas) > 0);
    }
}
