/*
 * A mutable 2D vector with components (vx, vy) anchored at point (x, y), used to trace and draw
 * field curves one step at a time. Most setters change the object in place and return this, so
 * calls chain, as in setAngle(a, 5).setPoint(px, py). Callers that keep a history must therefore
 * clone first, as the force-line trace does. sum builds a new vector at its first operand's point.
 * The paint methods draw from the point to point plus components, and the Sym variants mirror
 * about the line y = symY.
 */
package daltevex.ap.elfield;

import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.DecUtil;

public class DoubleVector implements Cloneable {

    /**
     * Anchor point (x, y) and components (vx, vy); public and read or written directly by callers.
     */
    public double x, y, vx, vy;

    //##################################################################################################################
    // Constructors.
    //##################################################################################################################

    public DoubleVector() {
        this(0, 0, 0, 0);
    } // Standard constructor.

    //==================================================================================================================
    // Making a new vector.
    public DoubleVector(double vx, double vy) {
        this(vx, vy, 0, 0);
    } // Make a vector with the given components and standard reference point (0, 0).
    /**
     * Components are set before the point; the two setters touch disjoint fields, so order has no
     * effect.
     */
    public DoubleVector(double vx, double vy, double x, double y) {
        setVector(vx, vy);
        setPoint(x, y);
    } // Make a vector with the given components and reference point.

    //##################################################################################################################
    // Other methods.
    //##################################################################################################################

    //==================================================================================================================
    // Technical methods.
    //==================================================================================================================

    public Object clone() {
          // Because the class implements Cloneable, super.clone does not throw here; the copy of
          // four doubles is independent of the original.
          try { return super.clone(); } catch (CloneNotSupportedException exp) { return this; }
    } // clone().

    public void drawPointer(Graphics g) {
        // The tip is at the rounded point and the tail lies 100 component lengths back; with a
        // length-5 vector the tail is 500 px behind.
        DecUtil.drawPointer(g, new Point((int) Math.round(x - 100 * vx), (int) Math.round(y - 100 * vy)),
                                new Point((int) Math.round(x), (int) Math.round(y)), 8);
    } // drawPointer().

    public void drawPointerSym(Graphics g, int symY) {
        // Mirrors both ends about y = symY by y' = 2 symY - y; for example, symY = 107 maps y =
        // 100 to 114.
        DecUtil.drawPointer(g, new Point((int) Math.round(x - 100 * vx), 2 * symY - (int) Math.round(y - 100 * vy)),
                                new Point((int) Math.round(x), 2 * symY - (int) Math.round(y)), 8);
    } // drawPointerSym().

    //==================================================================================================================
    // Moving the vector.
    //==================================================================================================================

    //------------------------------------------------------------------------------------------------------------------
    // Geometric properties.
    public double getLength() {
        return Math.sqrt(vx * vx + vy * vy);
    } // getLength().

    //------------------------------------------------------------------------------------------------------------------
    // Simple manipulations.
    public DoubleVector move() {
        // Shifts the point by the components; the components stay as they are.
        return setPoint(x + vx, y + vy);
    } // move().

    public DoubleVector norm() {
        double length = getLength();
        // Scales to length Data.cons, keeping the direction; for example, (3, 4) becomes (3, 4)
        // since its length is already 5.
        return resize(Data.cons / length);
    } // norm().

    //==================================================================================================================
    // Simple painting.
    //==================================================================================================================

    public void paint(Graphics g) {
        // Coordinates are truncated by the int casts, whereas drawPointer rounds them.
        g.drawLine((int) x, (int) y, (int) (x + vx), (int) (y + vy));
    } // paint().

    public void paintSym(Graphics g, int symY) {
        g.drawLine((int) x, 2 * symY - (int) y, (int) (x + vx), 2 * symY - (int) (y + vy));
    } // paintSym().

    //==================================================================================================================
    // Complicated manipulations with vectors.
    //==================================================================================================================

    public DoubleVector perpNorm() {
        double length = getLength();
        // Rotates by 90° via (-vy, vx) and scales to unit length; for example, (3, 4) becomes
        // (-0.8, 0.6).
        return setVector(-vy, vx).resize (1 / length);
    } // perpNorm().

    public DoubleVector resize(double k) {
        // Scales both components in place; a negative factor also reverses the direction.
        return setVector(vx * k, vy * k);
    } // resize().

    //------------------------------------------------------------------------------------------------------------------
    // Adjusting the vector components.

    public DoubleVector setAngle(double angle) {
        // Keeps the current length and only changes the direction.
        return setAngle(angle, getLength());
    } // setAngle().

    public DoubleVector setAngle(double angle, double length) {
        // The angle is in radians from the +x axis. Because screen y grows downward, positive
        // angles point below the axis on screen; for example, π/2 with length 5 gives about (0,
        // 5).
        return setVector(length * Math.cos(angle),  length * Math.sin(angle));
    } // setAngle().

    public DoubleVector setPoint(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    } // setPoint().

    public DoubleVector setVector(double vx, double vy) {
        this.vx = vx;
        this.vy = vy;
        return this;
    } // setVector().

    public static DoubleVector sum(DoubleVector v1, DoubleVector v2) {
        // The result takes its point from v1 only; neither input is modified.
        return new DoubleVector().setVector(v1.vx + v2.vx, v1.vy + v2.vy).setPoint(v1.x, v1.y);
    } // sum of two vectors.

    //------------------------------------------------------------------------------------------------------------------
    // Overrides methods of the parent class.
    public String toString() {
        // Formats as "DoubleVector: [x, y]-[vx, vy]".
        return new StringBuffer("DoubleVector: [").append(x).append(", ").append(y).
                append("]-[").append(vx).append(", ").append(vy).append("]").toString();
    } // toString().

    public DoubleVector turn() {
        // Reverses the direction in place and keeps the length.
        return setVector(-vx, -vy);
    } // turn().

} // DoubleVector.
