package daltevex.controls.mart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import daltevex.controls.CUtil;
import daltevex.controls.ISlider;
import daltevex.controls.Image3x3;

/**
 * Horizontal slider drawn from skin images: a sunk track, a thumb in the button look, and an
 * optional dash scale with labels under the track.
 */
public class SSlider extends SliderCanvas implements ISlider
{
   Component m_comp;
   Image m_buffer;

   private static final int THUMB_WIDTH = 10;
   private int m_thumbHeight;
   private boolean m_paintTicks = true;
   private String[] m_labels;
   private CUtil.ScaleDrawer m_scale;

   private Image m_track = new Image3x3("border.gif", true),
                 m_enabled = new Image3x3("ebutton.gif", true),
                 m_disabled = new Image3x3("dbutton.gif", true),
                 m_pressed = new Image3x3("pbutton.gif", true);

   /**
    * @param value the current value
    * @param min the lower bound
    * @param max the upper bound
    * @param step the step of the value, which also gives the number of decimals kept
    * @param dashes the number of dashes in a block of the scale
    * @param labels the scale's labels; null gives number labels, an empty array none
    */
   public SSlider(double value, double min, double max, double step, int dashes, String[] labels)
   {
	// The super constructor takes min, max, value in that order. This constructor takes value
	// first.
	super(min, max, value, step, accuracyOf(step), javax.swing.SwingConstants.HORIZONTAL);
	m_comp = this;
	// Fewer than one dash per block is raised to one. A block spans step times dashes, e.g. step
	// 0.1 and 5 dashes give blocks of 0.5.
	int dashesPerBlock = Math.max(dashes, 1);
	m_scale = new CUtil.ScaleDrawer(getMinValue(), getMaxValue(), getStep() * dashesPerBlock, dashesPerBlock);
	setLabels(labels);
	setMetrics();
	// The resize listener creates the buffer that paint draws into.
	addComponentListener(new SSliderResizeListener(this));
   }

   /**
    * Decimals kept for a step; a step of 0 keeps two.
    */
   private static int accuracyOf(double step)
   {
	// A negative digit count is raised to 0, so the accuracy is never negative.
	return step > 0 ? Math.max(CUtil.getNumberOfSignificantDigits(step), 0) : 2;
   }

   /**
    * Fits the thumb and the track's end margins to the current size.
    */
   void setMetrics()
   {
	Dimension size = getSize();
	// With ticks the scale takes the lower half, so the thumb gets half the height, clamped to
	// 4..16. Height 40 gives 16, height 6 gives 4.
	m_thumbHeight = Math.max(Math.min(isPaintTicks() ? size.height / 2 : size.height, 16), 4);
	// Each end keeps half the thumb plus one pixel (10 / 2 + 1 = 6), so a thumb centred on either
	// end stays inside.
	setMinShift(THUMB_WIDTH / 2 + 1);
	setMaxShift(THUMB_WIDTH / 2 + 1);
   }

   public void paint(Graphics g)
   {
	// Dispatching a resize event synchronously creates the buffer before it is used below.
	if(m_buffer==null)
		dispatchEvent( new ComponentEvent( this, ComponentEvent.COMPONENT_RESIZED ) );
	Dimension size = getSize();
	Graphics bg = m_buffer.getGraphics();
	bg.setColor(getBackground());
	bg.fillRect(0, 0, size.width, size.height);

	int y = m_thumbHeight / 2;
	// The track is 4 px tall and centred on the thumb's middle line.
	CUtil.drawImage(bg, m_track, getMinShift(), y - 2, getRange(), 4, null, this);
	if (isPaintTicks())
	{
		bg.setColor(getForeground());
		bg.setFont(getFont());
		m_scale.setColor(getForeground());
		// The scale starts one pixel below the thumb and fills the rest of the height.
		m_scale.draw(bg, new Rectangle(getMinShift(), m_thumbHeight + 1, getRange(), size.height - m_thumbHeight - 1));
	}
	// A disabled thumb wins over focus; the pressed image shows focus on an enabled slider.
	Image thumb = isEnabled() ? isFocused() ? m_pressed : m_enabled : m_disabled;
	CUtil.drawImage(bg, thumb, getThumbPosition() - THUMB_WIDTH / 2, 0, THUMB_WIDTH, m_thumbHeight, CUtil.hostColor, this);
	bg.dispose();
	// Everything is drawn into the buffer first and copied in one call.
	g.drawImage(m_buffer, 0, 0, this);
   }

   public void update(Graphics g)
   {
	// Skips the default clear of the background; paint fills the whole buffer itself.
	paint(g);
   }

   public Component getAWTComponent()
   {
	return this;
   }

   public void setComponent(Component comp)
   {
	m_comp = comp;
   }

   public boolean isPaintTicks()
   {
	return m_paintTicks;
   }

   public void setPaintTicks(boolean b)
   {
	m_paintTicks = b;
	setMetrics();
	repaint();
   }

   /**
    * Sets both bounds, keeping the value inside them; listeners hear only of a value that changed.
    */
   public void setRange(double min, double max)
   {
	// The value is read before the bounds change, so a value moved by the new bounds can be
	// detected.
	double cval = getValue();
	internalSetMin(min);
	internalSetMax(max);
	setValue(cval);
	m_scale.setMin(getMinValue());
	m_scale.setMax(getMaxValue());
	// Listeners hear nothing when the value still fits inside the new bounds.
	if (cval != getValue()) {
		notifyChange();
		notifyLast();
	}
   }

   public void setMinValue(double min)
   {
	setRange(min, getMaxValue());
   }

   public void setMaxValue(double max)
   {
	setRange(getMinValue(), max);
   }

   public void setLabels(String[] labels)
   {
	m_labels = labels;
	// Null gives number labels and an empty array gives none. The scale gets null in both cases,
	// so it is given no custom labels.
	m_scale.setDrawLabel(labels == null || labels.length > 0);
	m_scale.setLabels(labels == null || labels.length == 0 ? null : labels);
	repaint();
   }

   public String[] getLabels()
   {
	return m_labels;
   }

   public void setDashes(double blockStep, int blocks)
   {
	m_scale.setBlockStep(blockStep);
	// Fewer than one is raised to one.
	m_scale.setDashesPerBlock(Math.max(blocks, 1));
	repaint();
   }

   public void setEnabled(boolean enabled)
   {
	super.setEnabled(enabled);
	repaint();
   }
}
