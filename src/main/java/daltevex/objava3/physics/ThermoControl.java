/*
 * Combines a ThermoCanvas with a 25-pixel readout strip beneath it that shows T = value K,
 * formatted to the step's number of significant digits. The canvas's notifyChange repaints the
 * readout and then publishes the value under the choice event name, and its notifyLast publishes
 * it under the set event name. A null event name suppresses that event. Range, step, space and
 * scale accessors pass straight through to the canvas.
 */
package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

public
        class ThermoControl
        extends SimWindow
        implements SequenceController
{
  private ThermoCanvas control;

  CompositeTextBlock text;
  SimWindow output;

  int accuracy = 0;

  public CUtil.ScaleDrawer getScaleDrawer() {return control.getScaleDrawer();}

  public void setScaleDrawer(CUtil.ScaleDrawer scaleDrawer) {control.setScaleDrawer(scaleDrawer);}

  public void setValue(double value)
  {
    // Updates the readout and the canvas but publishes no event.
    text.setString(CUtil.fString(value, accuracy));
    output.paintAll();
    output.flushBuffer();
    control.setValue(value);
  }

  public double getValue()
  {
    return control.getValue();
  }

  public void setMinValue(double v)
  {
    control.setMinValue(v);
  }

  public double getMinValue()
  {
    return control.getMinValue();
  }

  private String m_eventChoiceName, m_eventSetName;
  public ThermoControl(SimWindow parent, Point origin, Dimension size,
                       double value,
                       double minValue,
                       double maxValue,
                       double step, String choiceName, String setName)
  {
    super(parent, origin, size);
    setBkgColor(SimConfig.hostBkgColor);
    m_eventChoiceName = choiceName;
    m_eventSetName = setName;
    // The readout's decimal places follow the step's precision.
    accuracy = CUtil.getNumberOfSignificantDigits(step);

    final int SOUTH_TEXT_HEIGHT = 25;

    output = new SimWindow(this, new Point(0, size.height - SOUTH_TEXT_HEIGHT), new Dimension(size.width, SOUTH_TEXT_HEIGHT));
    new ReliefDecoration(output);
    text = new CompositeTextBlock(output, new Point(5, SOUTH_TEXT_HEIGHT - 12),
        "\\italic{T \\: = \\:}", CUtil.fString(value, accuracy), "\\plain{K}", 33);
    // The canvas takes the full width and all the height above the readout strip.
    control = new ThermoCanvas(this, new Point(), new Dimension(size.width, size.height - SOUTH_TEXT_HEIGHT), value, minValue, maxValue, step)
    {
      public void notifyChange()
      {
        final double value = getValue();
        // The readout is repainted and flushed at once, before the choice event is published.
        ThermoControl.this.text.setString(CUtil.fString(value, ThermoControl.this.accuracy));
        ThermoControl.this.output.paintAll();
        ThermoControl.this.output.flushBuffer();
        ThermoControl.this.notifyChange();
      }

      public void notifyLast()
      {
        ThermoControl.this.notifyLast();
      }
    };
  }

  public CompositeTextBlock getTextBlock()
  {
    return text;
  }


  public void notifyLast()
  {
    if (null != m_eventSetName) { publishEvent(m_eventSetName, new Double(getValue())); }
  }

  public void notifyChange()
  {
     if (null != m_eventChoiceName)
      {publishEvent(m_eventChoiceName, new Double(getValue()));}
  }

  public void setMaxValue(double v)
  {
    control.setMaxValue(v);
  }

  public double getMaxValue()
  {
    return control.getMaxValue();
  }

  public void setStep(double v)
  {
    control.setStep(v);
  }

  public double getStep()
  {
    return control.getStep();
  }


  public void setStringValue(String s)
  {
    // new Double(s) throws NumberFormatException for non-numeric text; otherwise both
    // notifications run, refreshing the readout and publishing both events.
    setValue(new Double(s));
    control.notifyChange();
    control.notifyLast();
  }

  public String getStringValue()
  {
    // Uses Double's own string form, not the readout's rounded format.
    return "" + getValue();
  }

  public int getSpace()
  {
    return control.getSpace();
  }

  public void setSpace(int space)
  {
    control.setSpace(space);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    control.setEnabled(enabled);
  }
}
