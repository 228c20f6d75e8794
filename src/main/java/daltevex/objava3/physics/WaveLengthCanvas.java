/*
 * Provides an abstract wavelength picker for 380 to 760: a 19-pixel spectrum band with a pointer,
 * above a row holding a left button, a SimSlider and a right button. The band's SliderCanvas and
 * the SimSlider both hold the value, and setValue writes to both. Value, range and step are read
 * from the SimSlider. Band moves, SimSlider moves and button presses all reach the abstract
 * notifyChange, and the end of an interaction reaches notifyLast.
 */
package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.CUtil;
import daltevex.controls.Image1x1;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SliderCanvas;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimSlider;
import daltevex.objava3.SimWindow;

public
        abstract class WaveLengthCanvas
        extends SimWindow
        implements SequenceController
{
  private SimButton leftBtn;
  private SimButton rightBtn;
  SimSlider slider;
  SliderCanvas slc;

  private int bandHeight = 19;
  private Image m_pointerImageLower = new Image1x1("lwlpointer.gif");
  /**
   * Half the pointer image's width, used to centre the pointer on the thumb; computed when the
   * field is initialised, before the constructor body runs.
   */
  private int border = m_pointerImageLower.getWidth(this) / 2;


  public void onCreate()
  {
    super.onCreate();
    SliderCanvas sl = (SliderCanvas) slider.getComponent().getComponent(0);
    // Adds the inner SliderCanvas's end margins to the band's button-width margins, so the band's
    // track is inset by both at each end.
    slc.setMinShift(slc.getMinShift() + sl.getMinShift());
    slc.setMaxShift(slc.getMaxShift() + sl.getMaxShift());
  }

  public void setValue(double value)
  {
    // Both sliders are set so the band's pointer and the SimSlider thumb stay in step.
    slider.setValue(value);
    slc.setValue(value);
  }

  public double getValue()
  {
    return slider.getValue();
  }

  public double getMinValue()
  {
    return slider.getMinValue();
  }

  public WaveLengthCanvas(SimWindow parent, Point origin, Dimension size,
                          int value,
                          int step
  )
  {
    super(parent, origin, size);
    setBkgColor(SimConfig.hostBkgColor);

    Image left_btn = new Image1x1("eleftbtn.gif");
    Dimension btnSize = new Dimension(left_btn.getWidth(null),
        left_btn.getHeight(null));

    // The band's slider covers the same fixed 380 to 760 range as the SimSlider created below.
    slc = new SliderCanvas(380, 760,
        value, step, 0)
    {
      public void paint(Graphics g)
      {
        if (!WaveLengthCanvas.this.isCreated()) {
          return;
        }
        WaveLengthCanvas.this.paintAll();
        WaveLengthCanvas.this.flushBuffer(g);
      }

      public void update(Graphics g)
      {
        paint(g);
      }
    };
    slc.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (e.getID() == -1) {
          // A band move is copied into the SimSlider too, since getValue reads from it.
          setValue(slc.getValue());
          notifyChange();
        } else {
          notifyLast();
        }
      }
    });

    slc.addMouseListener(this);
    // One button width at each end matches the SimSlider's offset from the edges; onCreate adds
    // the inner slider's own margins.
    slc.setMinShift(btnSize.width);
    slc.setMaxShift(btnSize.width);
    slc.setBounds(0, 0, size.width, bandHeight);

    // The two buttons sit directly under the band, at its left and right ends.
    leftBtn = new SimButton(this,
        new Point(0, bandHeight),
        btnSize, "", null)
    {
      public void onCreate()
      {
        super.onCreate();
        ((SButton) getComponent().getComponent(0)).setSkin(
            new Image1x1("eleftbtn.gif"),
            new Image1x1("dleftbtn.gif"),
            new Image1x1("pleftbtn.gif"));
      }

      public void notifyChange()
      {
        // Steps down by getStep unless the value is already at or below the minimum.
        if (WaveLengthCanvas.this.getValue() <= WaveLengthCanvas.this.getMinValue()) {
          return;
        }
        WaveLengthCanvas.this.setValue(WaveLengthCanvas.this.getValue() - WaveLengthCanvas.this.getStep());
        WaveLengthCanvas.this.notifyChange();
      }

      public void notifyLast()
      {
        WaveLengthCanvas.this.notifyLast();
      }
    };
    rightBtn = new SimButton(this,
        new Point(size.width - btnSize.width, bandHeight), btnSize, "", null)
    {
      public void onCreate()
      {
        super.onCreate();
        ((SButton) getComponent().getComponent(0)).setSkin(
            new Image1x1("erightbtn.gif"),
            new Image1x1("drightbtn.gif"),
            new Image1x1("prightbtn.gif"));
      }

      public void notifyChange()
      {
        // Steps up by getStep unless the value is already at or above the maximum.
        if (WaveLengthCanvas.this.getValue() >= WaveLengthCanvas.this.getMaxValue()) {
          return;
        }
        WaveLengthCanvas.this.setValue(WaveLengthCanvas.this.getValue() + WaveLengthCanvas.this.getStep());
        WaveLengthCanvas.this.notifyChange();
      }

      public void notifyLast()
      {
        WaveLengthCanvas.this.notifyLast();
      }
    };

    // Fills the width between the two buttons; its notifyChange copies its value into the band's
    // slider as well.
    slider = new SimSlider(this,
        new Point(btnSize.width, bandHeight),
        new Dimension(size.width - 2 * btnSize.width, btnSize.height),
        value, 380, 760, step, 3,
        new String[0],
        null, null
    )
    {
      public void notifyChange()
      {
        WaveLengthCanvas.this.setValue(WaveLengthCanvas.this.slider.getValue());
        WaveLengthCanvas.this.notifyChange();
      }

      public void notifyLast()
      {
        WaveLengthCanvas.this.notifyLast();
      }
    };

    slider.setPaintTicks(false);
  }

  public void paint(Graphics g)
  {
    g.setColor(SimConfig.bkgColor);
    g.fillRect(0, 0, getSize().width, bandHeight);
    // The spectrum fills the band's track, starting at the min shift and spanning the width
    // slc.getRange() returns.
    Spectrum.drawHorz(g, new Rectangle(slc.getMinShift(), 0,
        slc.getRange(), bandHeight), true);
    getFactory().drawRelief(g, 0, 0, getSize().width, bandHeight, null, this);

    // Subtracting border centres the pointer on the thumb; its bottom rests on the band's lower
    // edge.
    CUtil.drawImage(g, m_pointerImageLower,
        slc.getThumbPosition() - border,
        bandHeight - m_pointerImageLower.getHeight(this),
        null, this);
  }

  public abstract void notifyLast();

  public abstract void notifyChange();

  public double getMaxValue()
  {
    return slider.getMaxValue();
  }

  public double getStep()
  {
    return slider.getStep();
  }

  public void setStep(double v)
  {
    // Both sliders get the new step so they stay consistent.
    slider.setStep(v);
    slc.setStep(v);
  }

  public Panel createComponent()
  {
    Panel result = super.createComponent();
    // Adds the band slider to the panel the base class creates, so it is shown inside this window.
    result.add(slc);
    return result;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    slider.setEnabled(enabled);
    leftBtn.setEnabled(enabled);
    rightBtn.setEnabled(enabled);
  }
}
