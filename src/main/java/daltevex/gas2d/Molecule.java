package daltevex.gas2d;

/**
 * One molecule of a gas: its position and velocity.
 */
public class Molecule {
    /**
     * Public fields with no checks; any unit or range is up to the code that moves them.
     */
    public float x, y, vx, vy;
}
