/*
 * A number field paired with a BandCanvas: a framed output window on the left shows the value as
 * text, formatted to the step's significant digits, and the band control fills the rest of the
 * width. Value, range, step, spacing and scale calls are passed to the inner control. When the
 * control changes, the text is refreshed and then an event is published: the choice event while
 * moving and the set event when finished, each under a name given to the constructor. A null name
 * turns that event off.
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

public class FloatingBand extends SimWindow implements SequenceController
{
    /**
     * Left-hand window showing the formatted value; it must exist before createTextBlock runs.
     */
    protected SimWindow output;
    private BandCanvas control;
    CompositeTextBlock text;
    /**
     * Number of digits used when formatting the value, taken from the step.
     */
    private int accuracy=0;
    private String  m_eventChoiceName, m_eventSetName;
    public CUtil.ScaleDrawer getScaleDrawer() {
        return control.getScaleDrawer();
    }
    public void setScaleDrawer(CUtil.ScaleDrawer aScaleDrawer) {
        control.setScaleDrawer(aScaleDrawer);
    }
    public synchronized void setRange(double aMinValue, double aMaxValue) {
        control.setRange(aMinValue, aMaxValue);
    }
    public synchronized void setValue(double aValue) {
        // The text is updated and flushed before the control moves, and no event is published
        // here.
        text.setString(CUtil.fString(aValue, getAccuracy()));
        output.paintAll();
        output.flushBuffer();
        control.setValue(aValue);
    }
    public double getValue() {
        return control.getValue();
    }
    public synchronized void setMinValue(double aMinValue) {
        control.setMinValue(aMinValue);
    }
    public double getMinValue() {
        return control.getMinValue();
    }
    public FloatingBand(SimWindow aHost, Point aLeftTop, Dimension aSize,
                        double aValue, double aMinValue, double aMaxValue, double aStep,
                        String aEventChoiceName, String aEventSetName){
        // The default output width is 40 pixels.
        this( aHost,  aLeftTop,  aSize,
                        aValue,  aMinValue,  aMaxValue,  aStep,
                        aEventChoiceName,  aEventSetName, 40);
    }
    public FloatingBand(SimWindow aHost, Point aLeftTop, Dimension aSize,
                        double aValue, double aMinValue, double aMaxValue, double aStep,
                        String aEventChoiceName, String aEventSetName, int outputWidth) {
        super(aHost, aLeftTop, aSize);
        this.setBkgColor(SimConfig.hostBkgColor);
        m_eventChoiceName=aEventChoiceName;
        m_eventSetName=aEventSetName;
        this.accuracy=CUtil.getNumberOfSignificantDigits(aStep);
        output=new SimWindow(this,new Point(),new Dimension(outputWidth, aSize.height));
        new ReliefDecoration(output);
        // Called from the constructor, so an override runs before any subclass fields are
        // initialised; output has to be set already.
        text= createTextBlock();
        text.setString(CUtil.fString(aValue, getAccuracy()));
        // The control starts 5 pixels to the right of the output window and takes the remaining
        // width.
        control=new BandCanvas(this,new Point(outputWidth+5,0),new Dimension(aSize.width-(outputWidth+5),aSize.height),aValue,aMinValue,aMaxValue,aStep){
            // The control reports changes here: the text is refreshed and repainted first, then
            // the choice event is published.
            public void notifyChange() {
                double aValue = getValue();
                text.setString(CUtil.fString(aValue, FloatingBand.this.getAccuracy()));
                output.paintAll();
                output.flushBuffer();
                FloatingBand.this.notifyChange();
            }
            public void notifyLast() {
                FloatingBand.this.notifyLast();
            }
        };
    }
    public int getAccuracy(){
        return accuracy;
    }
    public void setAccuracy(int aInt){
        accuracy=aInt;
        // Only the text block string is reformatted at the new precision.
        getTextBlock().setString(CUtil.fString(getValue(),getAccuracy()));
    }
    public void removeScaleDrawer(CUtil.ScaleDrawer aScaleDrawer) {
        control.removeScaleDrawer(aScaleDrawer);
    }
    public CompositeTextBlock getTextBlock() {
        return text;
    }
    public void notifyLast() {
        // The value is published as a Double under the set name once the interaction ends.
        if (m_eventSetName != null)publishEvent(m_eventSetName, new Double(getValue()));
    }
    public void notifyChange() {
        if (m_eventChoiceName != null)publishEvent(m_eventChoiceName, new Double(getValue()));
    }
    public synchronized void setMaxValue(double aMaxValue) {
        control.setMaxValue(aMaxValue);
    }
    public double getMaxValue() {
        return control.getMaxValue();
    }
    public synchronized void setStep(double aStep) {
        control.setStep(aStep);
    }
    public double getStep() {
        return control.getStep();
    }
    public void setStringValue(String aString) {
        // new Double throws NumberFormatException for non-numeric text before anything changes.
        // After the value is set, both events are fired through the control, so the text is
        // refreshed and both choice and set listeners hear the new value.
        setValue((new Double(aString)).doubleValue());
        control.notifyChange();
        control.notifyLast();
    }
    public String getStringValue() {
        // Uses default double-to-text conversion, not the display accuracy, so 2.5 becomes "2.5"
        // whatever the step.
        return "" + getValue();
    }
    public void addScaleDrawer(CUtil.ScaleDrawer aScaleDrawer) {
        control.addScaleDrawer(aScaleDrawer);
    }
    protected CompositeTextBlock createTextBlock(){
        // The text sits 5 pixels in from the left and at half the window height.
        return new CompositeTextBlock(output,new Point(5,getSize().height/2),"\\:","","\\:",33); 
    }
    public int getSpace(){
        return control.getSpace();
    }
    public void setSpace(int aInt){
        control.setSpace(aInt);
    }
    public void setEnabled(boolean aFlag) {
        super.setEnabled(aFlag);
        control.setEnabled(aFlag);
    }
}
