/*
 * Shows an image larger than the canvas and scrolls it when the user drags with the mouse. The
 * scroll position (x, y) is the image point drawn at the top-left corner; it is snapped to
 * multiples of the step sizes and clamped so the view never runs past the image. Listeners receive
 * an ActionEvent with id -1 and command "first [x, y]" on each drag event, and one with id 0 and
 * "last [x, y]" on release. The scrollbar flags are only stored and returned here.
 */
package daltevex.controls;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ViewPane extends Canvas implements MouseListener, MouseMotionListener {

    private Image image;
    private int x, y;
    private int x_step = 1;
    private int y_step = 1;
    private Point lastMouse;
    private boolean showVerticalScrollbar = false, showHorizontalScrollbar = false;
    private boolean mouseEnabled = true;

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private java.util.Vector m_actionListeners = new Vector();

    public void mouseReleased(MouseEvent e) {
        // Sent on every release, including releases with no image or with the mouse disabled.
        notifyLast();
    }

    public int getYPos() {
        return y;
    }

    private void internalSetYPos(int aY) {
        // The highest offset is the image height minus the view height, never below 0, so a
        // smaller image, or none, stays at the top.
        int max = getImage() == null ? 0 : Math.max(getImage().getHeight(this) - getSize().height, 0);
        // While the image height is still unknown getHeight returns -1, so the limit is 0 as well.
        int newY;
        if (aY < 0) newY = 0;
        else if (aY > max) newY = max;
        else newY = aY;
        y = newY;
    }

    public void setYPos(int aY) {
        // Snapped first and clamped after, so the limit need not be a multiple of the step; e.g.
        // step 10, limit 25 and a request for 28 gives 30, then 25.
        internalSetYPos(snap(aY,getYstep()));
        repaint();
    }

    public int getXstep(){
        return x_step;
    }

    public void setXstep(int xStep){
        x_step = xStep;
    }

    private void processActionEvent(ActionEvent evt){
        for (int i=0; i < m_actionListeners.size(); ((ActionListener)m_actionListeners.elementAt(i++)).actionPerformed(evt));
    }

    public void mouseEntered(MouseEvent e) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image img) {
        image = img;
        // A new image starts at the top-left corner.
        internalSetXPos(0);
        internalSetYPos(0);
        repaint();
    }

    public boolean isShowVerticalScrollbar() {
        return showVerticalScrollbar;
    }

    public void setShowHorizontalScrollbar(boolean showHorizontalScrollbar) {
        this.showHorizontalScrollbar = showHorizontalScrollbar;
    }

    public int getXPos() {
        return x;
    }

    /**
     * Same clamping as for y, against the image width and the canvas width.
     */
    private void internalSetXPos(int aX) {
        int max = getImage() == null ? 0 : Math.max(getImage().getWidth(this) - getSize().width, 0);
        int newX;
        if (aX < 0) newX = 0;
        else if (aX > max) newX = max;
        else newX = aX;
        x = newX;
    }

    public void setXPos(int aX) {
        internalSetXPos(snap(aX, getXstep()));
        repaint();
    }

    public boolean isShowHorizontalScrollbar() {
        return showHorizontalScrollbar;
    }

    /**
     * Rounds to the nearest multiple of step, halves going up: with step 10, 14 gives 10, 15 gives
     * 20 and -15 gives -10.
     */
    private int snap(int value, int step){
        return (int)(step * Math.round(((double)value)/step));
    }

    public void mouseClicked(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        // Anchor for the next drag; mouseDragged moves it only by the applied distance.
        lastMouse = e.getPoint();
    }

    public void mouseDragged(MouseEvent e) {
        Image img = getImage();

        // With no image or with the mouse disabled, dragging neither scrolls nor notifies.
        if (img == null || !isMouseEnabled()) return;
        Point p = e.getPoint();
        p.translate(-lastMouse.x, -lastMouse.y);
        p.x = snap(p.x,getXstep());
        p.y = snap(p.y,getYstep());
        if (p.x != 0) {
            // The position moves against the drag, so dragging right shows the part of the image
            // further left.
            internalSetXPos(getXPos() - p.x);
        }
        if (p.y != 0) {
            internalSetYPos(getYPos() - p.y);
        }
        // Sent on every drag event, even when the snapped move is zero.
        notifyChange();
        // The anchor advances only by the snapped amount, so the rest carries over: with step 10,
        // a 14-pixel drag scrolls 10 and keeps 4 for the next event. Clamping at an edge does not
        // change the anchor.
        lastMouse.translate(p.x, p.y);
        repaint();
    }

    public void setMouseEnabled(boolean mouseEnabled) {
        this.mouseEnabled = mouseEnabled;
    }

    public ViewPane() {
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public void mouseMoved(MouseEvent e) {
        // do nothing;
    }

    public void paint(Graphics g) {
        Image img = getImage();
        if (img != null) {
            // Drawing at the negative position puts image point (x, y) at the canvas origin.
            g.drawImage(img, -getXPos(), -getYPos(), this);
        }
    }

    public boolean isMouseEnabled() {
        return mouseEnabled;
    }

    public void removeActionListener(ActionListener listener){
        m_actionListeners.removeElement(listener);
    }


    protected void notifyChange(){
        processActionEvent(new java.awt.event.ActionEvent(this,-1,"first [" + getXPos() + ", " + getYPos() + "]"));
    }
    protected void notifyLast(){
        processActionEvent(new java.awt.event.ActionEvent(this,0,"last [" + getXPos() + ", " + getYPos() + "]"));
    }

    public int getYstep() {
        return y_step;
    }

    public void setYstep(int yStep) {
        y_step = yStep;
    }

    public void setShowVerticalScrollbar(boolean showVerticalScrollbar) {
        this.showVerticalScrollbar = showVerticalScrollbar;
    }

    public void addActionListener(ActionListener aActionListener){
        m_actionListeners.addElement(aActionListener);
    }
}
