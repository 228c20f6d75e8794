/*
 * Contract for a numeric slider: a value kept within a min..max range, a step, optional tick
 * dashes with labels, and action listeners.
 */
package daltevex.controls;

import java.awt.event.ActionListener;

public interface ISlider extends IComponent {
	boolean isPaintTicks();

	void setRange(double min, double max);

	void setValue(double value);

	double getValue();

	void setMinValue(double min);

	double getMinValue();

	void removeActionListener(ActionListener newListener);

	void setMaxValue(double max);

	double getMaxValue();


	void setStep(double step);

	double getStep();

	void setLabels(String[] labels);

	String[] getLabels();

	void addActionListener(ActionListener newListener);

	void setPaintTicks(boolean b);

	void setDashes(double blockStep, int blocks);
}
