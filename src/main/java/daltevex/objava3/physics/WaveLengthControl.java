/*
 * Shows a wavelength value as a text readout and lets a WaveLengthCanvas on its right change it,
 * publishing the value as events. Each canvas change rewrites and repaints the readout, then calls
 * this object's notifyChange, which publishes the current integer under the choice event name. The
 * canvas's final notification goes through notifyLast and publishes under the set event name. A
 * null event name turns that event off.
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

public class WaveLengthControl extends SimWindow implements SequenceController
{
	private WaveLengthCanvas control;
	CompositeTextBlock text;
	SimWindow output;
	private String m_eventChoiceName;
	private String m_eventSetName;

public WaveLengthControl(SimWindow outerWindow, Point orig,	Dimension size, int value, int step, String eventChoiceName)
{
	// The set event name defaults to the choice name plus "Set", so "lambda" gives "lambdaSet". A
	// null choice name leaves both names null, so no events are published.
	this(outerWindow, orig, size, value, step, eventChoiceName, eventChoiceName == null ? null : eventChoiceName + "Set");
}

public WaveLengthControl(SimWindow outerWindow, Point orig,	Dimension size, int value, int step,
	String eventChoiceName, String eventSetName)
{
	this(outerWindow, orig, size, value, step, eventChoiceName, eventSetName, 40);
}
	
public WaveLengthControl(
	SimWindow outerWindow,
	Point orig,
	Dimension size,
	int value,
	int step,
	String eventChoiceName,
	String eventSetName,
	int wCText)
{
	super(outerWindow, orig, size);
	setBkgColor(SimConfig.hostBkgColor);
	m_eventChoiceName = eventChoiceName;
	m_eventSetName = eventSetName;
	// The readout takes the left wCText pixels at full height, and the canvas starts 5 pixels
	// further right. With width 200 and wCText 40, the canvas sits at x=45 and is 155 wide.
	output = new SimWindow(this, new Point(), new Dimension(wCText, size.height));
	new ReliefDecoration(output);
	text = new CompositeTextBlock(
			output, 
			new Point(5, size.height / 2), 
			"\\italic{\\lambda} \\: =", 
			CUtil.fString(value, 0), 
			"nm", 
			33);
	control = new WaveLengthCanvas(
			this, 
			new Point(wCText + 5, 0), 
			new Dimension(size.width - (wCText + 5), size.height), 
			value, step)
	{
		public void notifyChange()
		{
			// The value is formatted with 0 decimals and the buffer is flushed before the event
			// goes out.
			double val  = getValue();
			text.setString(CUtil.fString(val, 0));
			output.paintAll();
			output.flushBuffer();
			WaveLengthControl.this.notifyChange();				
		}
		public void notifyLast()
		{
			WaveLengthControl.this.notifyLast();
		}
	};
}

public CompositeTextBlock getTextBlock()
{
	return text;
}

public void notifyLast()
{
	if (m_eventSetName != null)
	{
		// The final value is published only when a set event name exists.
		publishEvent(m_eventSetName, new Integer(getCurrentValue()));
	}
}
		
public void notifyChange()
{
	if (m_eventChoiceName != null)
	{
		publishEvent(m_eventChoiceName, new Integer(getCurrentValue()));
	}
}
		
public void setStringValue(String n)
{
	// new Integer(n) throws NumberFormatException for text that is not an integer. A parsed value
	// is published as both the choice event and the set event.
	setCurrentValue(new Integer(n));
	notifyChange();
	notifyLast();
}
		
public void setStep(int step)
{
	control.setStep(step);
}
		
public int getStep()
{
	return (int)control.getStep();
}
		
public String getStringValue()
{
	return "" + getCurrentValue();
}
		
public void setCurrentValue(int val)
{
	text.setString(CUtil.fString(val, 0));
	output.paintAll();
	output.flushBuffer();
	control.setValue(val);
}
	
public final int getCurrentValue()
{
	// The canvas value is truncated toward zero, so 532.9 reads as 532.
	return (int)control.getValue();
}
	
public void setEnabled(boolean enable)
{
	super.setEnabled(enable);
	control.setEnabled(enable);
}
}
