/*
 * Provides an abstract thermometer-style vertical control: a mirrored SliderCanvas, a scale drawn
 * to its left, a thermometer image column at its right edge, and two step buttons below it. The
 * slider's paint and update calls are routed to this window's paintAll and flushBuffer. Each
 * repaint therefore redraws the scale, recomputes the slider's pixel track from space, min, max
 * and step, and has the Thermometer fill the column up to the thumb. Slider events and both step
 * buttons report through the abstract notifyChange and notifyLast, which subclasses implement.
 */
package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageObserver;

import daltevex.controls.CUtil;
import daltevex.controls.Image1x1;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SliderCanvas;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;


public abstract
        class ThermoCanvas
        extends SimWindow
        implements SequenceController
{
  /**
   * Starting width of the thermometer column; the Thermometer constructor replaces it with the top
   * image's width, and paint keeps the scale left of this many pixels.
   */
  int thermWidth = 27;
  private CUtil.ScaleDrawer scaleDrawer;

  public CUtil.ScaleDrawer getScaleDrawer() {return scaleDrawer;}

  public void setScaleDrawer(CUtil.ScaleDrawer scaleDrawer) {this.scaleDrawer = scaleDrawer;}

  private Thermometer thermometer;
  private SimButton upBtn;
  private SimButton downBtn;

  SliderCanvas slc;

  // The vertical slider grows downwards, so its value is mirrored
  public void setValue(double value)
  {
    // Example with range 0 to 100: a value of 30 is stored as 70 in the slider, and getValue turns
    // 70 back into 30, so larger values sit nearer the top.
    slc.setValue(getMaxValue() + getMinValue() - value);
  }

  public double getValue()
  {
    return getMaxValue() + getMinValue() - slc.getValue();
  }


  public void setMinValue(double v)
  {
    // The stored value is mirrored with the range, so it is mirrored again for the new minimum.
    double value = getValue();
    scaleDrawer.setMin(v);
    slc.setMinValue(v);
    // With range 0 to 100 and value 30 the slider holds 70; after the minimum becomes 20, leaving
    // 70 would read back as 50, so 30 is stored again as 90.
    setValue(value);
  }

  public double getMinValue()
  {
    return slc.getMinValue();
  }

  public ThermoCanvas(SimWindow parent, Point origin, Dimension size,
                      double value,
                      double minValue,
                      double maxValue,
                      double step
  )
  {
    super(parent, origin, size);
    setBkgColor(SimConfig.hostBkgColor);
    CUtil.ScaleDrawer cD = new CUtil.ScaleDrawer(minValue, maxValue, (step * 10),
        10, SimConfig.SCALE_FONT_COLOR);
    cD.setFromLabelToLabel(false);
    setScaleDrawer(cD);
    getScaleDrawer().setOrientation(1);

    // The enabled up-button image sets the size of both step buttons and the height of the strip
    // kept for them under the slider.
    Image up_btn = new Image1x1("eupbtn.gif");
    Dimension btnSize = new Dimension(up_btn.getWidth(null),
        up_btn.getHeight(null));

    // The initial value is mirrored the same way setValue does it.
    slc = new SliderCanvas(minValue, maxValue,
        (maxValue + minValue - value), step,
        0, 1)
    {
      // The slider draws nothing itself: it renders the whole window into its buffer and flushes
      // that to its own Graphics, and does nothing until the window is created.
      public void paint(Graphics g)
      {
        if (!ThermoCanvas.this.isCreated()) {
          return;
        }
        ThermoCanvas.this.paintAll();
        ThermoCanvas.this.flushBuffer(g);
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
        // Events with ID -1 count as intermediate moves; any other ID ends the interaction.
        if (e.getID() == -1) {
          notifyChange();
        } else {
          notifyLast();
        }
      }
    });

    slc.addMouseListener(this);
    // The slider takes the full width and all the height above the button row.
    slc.setBounds(0, 0, size.width, size.height - btnSize.height);

    // Splits the spare width into three equal gaps; with width 60 and 15-pixel buttons, inter is
    // 10, so the buttons start at x 10 and x 35.
    int inter = (size.width - 2 * btnSize.width) / 3;
    upBtn = new SimButton(this,
        new Point(inter, size.height - btnSize.height),
        btnSize, "", null)
    {
      public void onCreate()
      {
        super.onCreate();
        ((SButton) getComponent().getComponent(0)).setSkin(
            new Image1x1("edownbtn.gif"),
            new Image1x1("ddownbtn.gif"),
            new Image1x1("pdownbtn.gif"));
      }

      // Lowers the value by one step unless it is already at or below the minimum, then reports
      // through the outer window.
      public void notifyChange()
      {
        if (ThermoCanvas.this.getValue() <= ThermoCanvas.this.getMinValue()) {
          return;
        }
        ThermoCanvas.this.setValue(ThermoCanvas.this.getValue() - ThermoCanvas.this.getStep());
        ThermoCanvas.this.notifyChange();
      }

      public void notifyLast()
      {
        ThermoCanvas.this.notifyLast();
      }
    };
    downBtn = new SimButton(this,
        new Point(2 * inter + btnSize.width,
        size.height - btnSize.height), btnSize, "", null)
    {
      public void onCreate()
      {
        super.onCreate();
      ((SButton)getComponent().getComponent(0)).setSkin(
          new Image1x1("eupbtn.gif"),
            new Image1x1("dupbtn.gif"),
            new Image1x1("pupbtn.gif"));
      }

      public void notifyChange()
      {
        // Raises the value by one step unless it is already at or above the maximum, then reports
        // through the outer window.
        if (ThermoCanvas.this.getValue() >= ThermoCanvas.this.getMaxValue()) {
          return;
        }
        ThermoCanvas.this.setValue(ThermoCanvas.this.getValue() + ThermoCanvas.this.getStep());
        ThermoCanvas.this.notifyChange();
      }

      public void notifyLast()
      {
        ThermoCanvas.this.notifyLast();
      }
    };

    // Created last because its constructor sets the slider's max shift, so slc must already exist.
    thermometer = new Thermometer();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    Dimension size = slc.getSize();
    g.setColor(SimConfig.bkgColor);
    g.fillRect(0, 0, size.width, size.height);
    g.setFont(new Font(SimConfig.CONTROL_FONT.getFamily(),
      SimConfig.CONTROL_FONT.getStyle(), 10));

 // The track gets space pixels per step: space 3 over 0 to 100 in steps of 1 gives 300; with
 // slider height 400 and max shift 20, the min shift becomes 80.
 int interval = (int)Math.round(getSpace()*(getMaxValue() - getMinValue())/getStep());
 slc.setMinShift(size.height - (interval + slc.getMaxShift()));
    // The scale covers exactly the track's vertical span, left of the thermometer column.
    getScaleDrawer().draw(g, new Rectangle(0, slc.getMinShift(),
        size.width - thermWidth, size.height - (slc.getMinShift() + slc.getMaxShift())));

    thermometer.draw(g);
    // Drawn last so the relief frames the slider area on top of the scale and thermometer.
    getFactory().drawRelief(g, 0, 0, size.width, size.height, null, this);
  }

  public abstract void notifyLast();

  public abstract void notifyChange();

  public void setMaxValue(double v)
  {
    // The stored value is mirrored with the range, so it is mirrored again for the new maximum.
    double value = getValue();
    scaleDrawer.setMax(v);
    slc.setMaxValue(v);
    setValue(value);
  }

  public double getMaxValue()
  {
    return slc.getMaxValue();
  }

  public double getStep()
  {
    return slc.getStep();
  }

  public void setStep(double v)
  {
    slc.setStep(v);
  }

  private int space = 3;

  public int getSpace()
  {
    return space;
  }

  public void setSpace(int space)
  {
    this.space = space;
    // paint recomputes the track length from space, so the slider must be repainted.
    slc.repaint();
  }

  public Panel createComponent()
  {
    Panel result = super.createComponent();
    // Adds the slider to the panel the base class creates, so it is shown inside this window's
    // component.
    result.add(slc);
    return result;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    upBtn.setEnabled(enabled);
    downBtn.setEnabled(enabled);
  }

  /**
   * Draws the column as a stack of images: top cap, empty tube down to the thumb, filled tube
   * below it, the pointer at the thumb and the bottom piece.
   */
  class Thermometer
  {
    ImageObserver observer;
    private Image top;
    private Image bottom;
    private Image fill;
    private Image empty;
    private Image pointer;

    public void draw(Graphics g)
    {
      Dimension size = slc.getSize();
      int x = size.width - thermWidth;
      int y = 0;
      int h = top.getHeight(observer);
      g.setColor(SimConfig.hostBkgColor);
      g.fillRect(x + 2, 0, thermWidth - 2, size.height);

      CUtil.drawImage(g, top, x, y, thermWidth, h, null, observer);

      // Each piece starts where the previous one ended: y is advanced by the last height before h
      // is set to the next piece's height.
      CUtil.drawImage(g, empty, x, y += h, thermWidth,
          h = slc.getThumbPosition() - y, null, observer);

      // The filled tube runs from the thumb down to where the bottom strip of max-shift height
      // begins.
      CUtil.drawImage(g, fill, x, y += h, thermWidth, h = size.height -
          (y + slc.getMaxShift()), null, observer);

      // The pointer is centred vertically on the thumb position, which y now holds.
      CUtil.drawImage(g, pointer, x + 2, y - pointer.getHeight(observer) / 2, null,
          observer);

      CUtil.drawImage(g, bottom, x, y += h, thermWidth, h = slc.getMaxShift(), null,
          observer);
    }

    public Thermometer()
    {
      observer = ThermoCanvas.this;
      top = getImage("therm_top.gif", this);
      bottom = getImage("therm_bottom.gif", this);
      fill = getImage("therm_mid_fill.gif", this);
      empty = getImage("therm_mid_empty.gif", this);
      pointer = getImage("pointer.gif", this);

      // The bottom image's height becomes the slider's max shift, so the track ends where that
      // image starts.
      slc.setMaxShift(bottom.getHeight(observer));

      thermWidth = top.getWidth(observer);
    }
  }
}
