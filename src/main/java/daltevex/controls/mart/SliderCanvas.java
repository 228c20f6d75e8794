/*
 * An AWT canvas that holds a numeric value between a minimum and a maximum. The value is snapped
 * to a step grid and rounded to m_accuracy decimal places, and it is mapped to and from a pixel
 * position along the horizontal or vertical axis. Mouse presses, drags and the Home, End, Left and
 * Right keys change the value through setValue, which snaps and clamps it. Registered listeners
 * then get an ActionEvent with id -1 for each change and id 0 when the mouse button or key is
 * released. The min, max and step setters re-snap the bounds and re-clamp the current value, and
 * they notify listeners only if that value moves.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import daltevex.controls.CUtil;

//-----------------------------------------------------------------------------
public class SliderCanvas extends Canvas {
  /**
   * Set by the focus listener and read through isFocused; each change is followed by a repaint.
   */
  boolean focused = false;
  /**
   * Pixel margins at the start and end of the track; getRange subtracts both, and valueToPix never
   * returns less than min_shift.
   */
  private int min_shift = 0;
  private int max_shift = 0;

  /**
   * Number of decimal places kept by round; the shorter constructors pass 0, so their values round
   * to whole numbers.
   */
  private int m_accuracy; // точность

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public int getMaxShift() {
    return max_shift;
  }

  public void setMaxShift(int max_shift) {
    this.max_shift = max_shift;
  }

  public int getThumbPosition() {
    return valueToPix(m_curVal);
  }

  /**
   * Usable track length in pixels, for example width 200 with shifts 10 and 10 gives 180; it can
   * be zero or negative on a small component, and both mappings then fall back to the minimum.
   */
  public int getRange() {
    return ((getOrientation() == javax.swing.SwingConstants.HORIZONTAL) ?
        getSize().width : getSize().height) - (getMinShift() + getMaxShift());
  }

//-----------------------------------------------------------------------------
// TVector
  private Vector m_actionListeners = new Vector();


//-----------------------------------------------------------------------------
// FMinVal,FMaxVal,FCurVal,FStep
  double m_step; // шаг изменений
  double m_minVal;  // минимальное значение
  double m_curVal; // текущее значение
  /**
   * Always m_minVal plus a whole, non-negative number of steps, because it is only set through
   * snap, so it is never below m_minVal.
   */
  double m_maxVal; // максимальнре значение
//-----------------------------------------------------------------------------
// FOrientation
//-----------------------------------------------------------------------------
  private int orientation;


//-----------------------------------------------------------------------------
// TSliderCanvas
  public SliderCanvas(double APMinVal, double APMaxVal, double APCurVal,
                      int AOrientation) {
    // A step of 0 is raised to 10^-accuracy by the full constructor, so with accuracy 0 the step
    // becomes 1.
    this(APMinVal, APMaxVal, APCurVal, 0, AOrientation);
  }

  //-----------------------------------------------------------------------------
  public SliderCanvas(double APMinVal, double APMaxVal, double APCurVal,
                      double APStep, int AOrientation) {
    this(APMinVal, APMaxVal, APCurVal, APStep, 0, AOrientation);
  }

  //-----------------------------------------------------------------------------
  public SliderCanvas(double APMinVal, double APMaxVal, double APCurVal,
                      double APStep, int APAccuracy, int AOrientation) {

    setCursor(new Cursor(Cursor.HAND_CURSOR));

    setOrientation(AOrientation);
    // Accuracy must be set first because round and the step floor depend on it; the maximum must
    // be snapped after the minimum and step, because snap uses both.
    m_accuracy = APAccuracy;

    m_minVal = round(APMinVal);
    // The step is at least 10^-accuracy, so snap never divides by zero; with accuracy 2 the
    // smallest step is 0.01.
    m_step = round(Math.max(APStep, Math.pow(10, -m_accuracy)));
    // Snapping rounds to the nearest step, so the stored maximum can pass the given one: min 0,
    // step 3, max 11 gives round(3.67) = 4 steps, which is 12.
    m_maxVal = snap(APMaxVal);

    // Snaps and clamps the initial value without notifying listeners.
    setValue(APCurVal);

    addFocusListener(
        new FocusListener() {
          public void focusLost(FocusEvent event) {
            focused = false;
            repaint();
          }

          public void focusGained(FocusEvent event) {
            focused = true;
            repaint();
          }
        }

    );

    addComponentListener(
        new ComponentAdapter() {
          public void componentResized(ComponentEvent event) {
            // Re-runs setValue so the canvas repaints for its new size.
            setValue(m_curVal);
          }
        }
    );

    addMouseListener(
        new MouseAdapter() {
          public void mousePressed(MouseEvent event) {
            // The pointer coordinate along the slider axis becomes the new value; listeners are
            // notified even if the value stays the same.
            int pix = (getOrientation() == javax.swing.SwingConstants.HORIZONTAL) ?
                event.getX() : event.getY();
            setValue(pixToValue(pix));
            notifyChange();
          }

          public void mouseReleased(MouseEvent event) {
            notifyLast();
          }
        }
    );

    addMouseMotionListener(
        new MouseMotionAdapter() {
          public void mouseDragged(MouseEvent event) {
            double cval = getValue();
            int pix = (getOrientation() == javax.swing.SwingConstants.HORIZONTAL) ? event.getX() : event.getY();
            setValue(pixToValue(pix));
            // Notifies only when the drag crossed into another step, so moving within one step
            // sends no events.
            if (cval != getValue()) {
              notifyChange();
            }
          }
        }
    );

    addKeyListener(
        new KeyAdapter() {
          public void keyPressed(KeyEvent event) {
            // Left and Right step the value whatever the orientation, and setValue clamps at the
            // ends; notifyChange runs after every key press, including keys not listed here.
            switch (event.getKeyCode()) {
              case KeyEvent.VK_HOME:
                setValue(m_minVal);
                break;
              case KeyEvent.VK_END:
                setValue(m_maxVal);
                break;
              case KeyEvent.VK_RIGHT:
                setValue(m_curVal + m_step);
                break;
              case KeyEvent.VK_LEFT:
                setValue(m_curVal - m_step);
                break;
            }
            notifyChange();
          }

          public void keyReleased(KeyEvent event) {
            notifyLast();
          }
        }
    );
  }

  //-----------------------------------------------------------------------------
/// <summary>
/// привидение округление до ближащего шага
/// </summary>
  private double snap(double value) {
    // Counts whole steps from m_minVal, rounded to the nearest step and floored at 0, so values
    // below the minimum snap to it; for example, min 0, step 0.5 and value 1.3 give round(2.6) = 3
    // steps, which is 1.5. The final round trims floating-point error to m_accuracy places.
    int I = Math.max((int) Math.round((value - m_minVal) / m_step), 0);
    return round(m_minVal + (I * m_step));
  }
//-----------------------------------------------------------------------------


  //-----------------------------------------------------------------------------
  protected int valueToPix(double value) {
    // Linear mapping: with min 0, max 100, range 200 and minShift 10, value 25 gives 25 / 0.5 = 50
    // and so 60; if max equals min the quotient is NaN, Math.round gives 0, and the result is
    // minShift.
    int dw = getRange();

    if (dw > 0 && !(value < getMinValue())) {
      if (value > getMaxValue()) {
        return getMinShift() + dw;
      } else {
        return getMinShift() + (int) Math.round((value - getMinValue()) / ((getMaxValue() - getMinValue()) / dw));
      }
    } else {
      return getMinShift();
    }

  }

  //-----------------------------------------------------------------------------
  protected double pixToValue(int pix) {
    // Inverse of valueToPix, so pixel 60 in the same setup gives 25; the result is not snapped,
    // and callers pass it through setValue.
    int dw = getRange();

    if ((dw > 0) && !(pix < getMinShift())) {
      if (pix > getMinShift() + dw) {
        return getMaxValue();
      } else {
        return getMinValue() + (pix - getMinShift()) * ((getMaxValue() - getMinValue()) / dw);
      }
    } else {
      return getMinValue();
    }

  }

//-----------------------------------------------------------------------------


  //-----------------------------------------------------------------------------
  public void addNotify() {

    super.addNotify();
    // Once the peer exists, a synthetic resize event runs the componentResized listener so the
    // canvas repaints at its real size.
    dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
  }

  //-----------------------------------------------------------------------------
  public void removeActionListener(ActionListener L) {
    m_actionListeners.removeElement(L);
  }

  //-----------------------------------------------------------------------------
  /// <summary>
/// установка параметра MaxVal
/// </summary>
  public void setMaxValue(double aValue) {
    // Re-clamps the previous value against the new maximum, for example when the maximum is
    // lowered below it, and sends both events only if the value moved.
    double cval = getValue();
    internalSetMax(aValue);
    setValue(cval);

    if (cval != getValue()) {
      notifyChange();
      notifyLast();
    }

  }


  public double getMaxValue() {
/// <summary>
/// параметр MaxVal
/// </summary>
    return m_maxVal;
  }

//-----------------------------------------------------------------------------

  //-----------------------------------------------------------------------------
  protected void notifyChange() {
    // The id -1 marks an intermediate change; the command text is built by CUtil.fString from the
    // value and m_accuracy.
    processActionEvent(new ActionEvent(this, -1, CUtil.fString(m_curVal, m_accuracy)));
  }

  //-----------------------------------------------------------------------------
  public void setStep(double aValue) {
    // After the step floor is applied, setMaxValue re-snaps the maximum to the new grid and
    // re-snaps the current value through setValue.
    m_step = round(Math.max(aValue, Math.pow(10, -m_accuracy)));
    setMaxValue(m_maxVal);

  }

  public double getStep() {
/// <summary>
/// параметр Step
/// </summary>

    return m_step;
  }
//-----------------------------------------------------------------------------

  //-----------------------------------------------------------------------------
  protected void notifyLast() {
    // The id 0 marks the end of an interaction and is sent on mouse or key release.
    processActionEvent(new ActionEvent(this, 0, CUtil.fString(m_curVal, m_accuracy)));
  }

  //-----------------------------------------------------------------------------
  private void processActionEvent(ActionEvent E) {
    // Listeners are called synchronously in the order they were added, and a listener added twice
    // is called twice.
    for (int I = 0; I < m_actionListeners.size(); I++) {
      ((ActionListener) m_actionListeners.elementAt(I)).actionPerformed(E);
    }
  }

//-----------------------------------------------------------------------------


  //-----------------------------------------------------------------------------
  protected void internalSetMax(double value) {
    // Snaps against the current minimum and step; it leaves m_curVal unchanged, so callers
    // re-clamp afterwards.
    m_maxVal = snap(value);

  }

  //-----------------------------------------------------------------------------
  public void addActionListener(ActionListener L) {
    m_actionListeners.addElement(L);
  }

//-----------------------------------------------------------------------------


  //-----------------------------------------------------------------------------
  public int getMinShift() {
    return min_shift;
  }

  /**
   * Only stores the margin, with no repaint or re-clamp; the next mapping call uses it.
   */
  public void setMinShift(int min_shift) {
/// <summary>
/// параметр MinShift - смещение от минимального значения
/// </summary>
    this.min_shift = min_shift;
  }

//-----------------------------------------------------------------------------

  private double round(double value) {
    // With accuracy 2, 1.23456 becomes 123.456, then 123, then 1.23.
    double hb = Math.pow(10, m_accuracy);
    return Math.round(value * hb) / hb;
  }

  //-----------------------------------------------------------------------------
  protected void internalSetMin(double value) {
    m_minVal = round(value);

    // The maximum is re-snapped because its grid is anchored at the minimum: min 1, step 2, max 8
    // gives round(3.5) = 4 steps, which is 9.
    internalSetMax(getMaxValue());
  }

  //-----------------------------------------------------------------------------
  public void setMinValue(double aValue) {
    // Same pattern as setMaxValue: keep the old value, change the bound, re-clamp, and notify only
    // on a change.
    double cval = getValue();
    internalSetMin(aValue);
    setValue(cval);

    if (cval != getValue()) {
      notifyChange();
      notifyLast();
    }

  }

  public double getMinValue() {

    return m_minVal;
  }
//-----------------------------------------------------------------------------

  //-----------------------------------------------------------------------------
  public void setValue(double aValue) {
    // Snaps first, then clamps into [m_minVal, m_maxVal]; it never notifies listeners, so callers
    // decide which events to send.
    double sval = snap(aValue);
    m_curVal = (sval < m_minVal) ? m_minVal : ((sval > m_maxVal) ? m_maxVal : sval);
    repaint();
  }

  public double getValue() {
/// <summary>
/// параметр CurVal - текущее значение
/// </summary>
    return m_curVal;
  }
//-----------------------------------------------------------------------------

  public boolean isFocused() {
    return focused;
  }

  public int getOrientation() {
    return orientation;
  }
} // TSliderCanvas
