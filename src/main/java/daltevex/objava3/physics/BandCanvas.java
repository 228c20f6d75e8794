/*
 * A scrolling-tape value selector: a strip whose prerendered scale image slides under a fixed
 * central pointer, with a slider and two step buttons beneath it, all tied to one value held by
 * the slider. The slider owns value, range and step, so setters write to it first and then move
 * the band so that xPos = bandWidth*(value-min)/(max-min). Changes from dragging the band, moving
 * the slider or pressing a button all lead into the abstract notifyChange, and the end of an
 * interaction leads into notifyLast. updateBandImage rebuilds the band image when range, step,
 * spacing or scale drawers change, but only after onCreate has run.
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
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.Image1x1;
import daltevex.controls.ViewPane;
import daltevex.controls.mart.SButton;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimSlider;
import daltevex.objava3.SimWindow;

public abstract class BandCanvas extends SimWindow implements SequenceController
{
    /**
     * Main scale, drawn across the whole band width; setRange, setMinValue and setMaxValue keep
     * its min and max in step with the slider.
     */
    private CUtil.ScaleDrawer scale;
    private SimButton leftBtn, rightBtn;
    private SimSlider slider;


    /**
     * Strip that shows the prerendered scale image. Its X position is the on-screen form of the
     * value, and dragging it sends action events.
     */
    ViewPane band;
    Image m_pointerImageUpper=new Image1x1("uwlpointer.gif");

    /**
     * Pixels per step on the band, so the band width is space*(max-min)/step.
     */
    private int space=4;
    private int bandHeight=19;
    /**
     * Pixel length of the value range on the band. updateBandImage recomputes it, and it stays 0
     * until then.
     */
    int bandWidth;
    /**
     * Offscreen image that the band paints into before copying to the screen. onCreate creates it
     * at window width by band height.
     */
    Image buffer;
    /**
     * Extra scales drawn on the band, each placed by its own min and max relative to the main
     * range (see drawScale).
     */
    private Vector scaleDrawers=new Vector();
    public CUtil.ScaleDrawer getScaleDrawer(){
        return this.scale;
    }
    public void setScaleDrawer(CUtil.ScaleDrawer aScaleDrawer){
        this.scale=aScaleDrawer;
    }
    public void setRange(double aMinValue, double aMaxValue) {
        // The old limits are read before the change, so the image rebuild runs only when the
        // slider's limits actually differ afterwards.
        double oldMin = getMinValue(), oldMax = getMaxValue();
        slider.setRange(aMinValue, aMaxValue);
        if(oldMin!=getMinValue() || oldMax!=getMaxValue()){
            scale.setMin(getMinValue());
            scale.setMax(getMaxValue());
            updateBandImage();
        }
    }
    public void setValue(double aValue) {
        slider.setValue(aValue);
        // The position comes from getValue rather than aValue, so the band follows whatever the
        // slider stored. Example: min 0, max 10, bandWidth 80 and value 2.5 give xPos 20.
        int xpos=(int)Math.round(bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
        band.setXPos(xpos);
    }
    public double getValue() {
        return slider.getValue();
    }
    public void setMinValue(double aMinValue) {
        slider.setMinValue(aMinValue);
        scale.setMin(aMinValue);
        updateBandImage();
    }
    public double getMinValue() {
        return slider.getMinValue();
    }
    public void onCreate() {
        super.onCreate();
        // Creating the buffer needs a live AWT component, so it cannot happen in the constructor;
        // updateBandImage also does nothing before this point.
        buffer=this.getComponent().createImage(this.getSize().width, bandHeight);
        updateBandImage();
    }
    public BandCanvas(SimWindow aHost, Point aLeftTop, Dimension aSize,
                      double aValue, double aMinValue, double aMaxValue, double aStep) {
        super(aHost, aLeftTop, aSize);
        this.setBkgColor(SimConfig.hostBkgColor);
        setScaleDrawer(new CUtil.ScaleDrawer(aMinValue, aMaxValue, 10 * aStep, 10, SimConfig.SCALE_FONT_COLOR));
        // The band paints through the buffer and update skips the default clear, so the scale,
        // relief and centred pointer reach the screen in one copy.
        band = new ViewPane() {
            public void paint(Graphics g) {
                Graphics bg = buffer.getGraphics();
                super.paint(bg);
                BandCanvas.this.getFactory().drawRelief(bg, 0, 0, getSize().width, getSize().height, null, this);
                CUtil.drawImage(bg, m_pointerImageUpper,(getSize().width - m_pointerImageUpper.getWidth(this)) / 2, 0, null,this );
                g.drawImage(buffer, 0, 0, this);
                bg.dispose();
            }
            public void update(Graphics g) {
                paint(g);
            }
        };
        band.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	            // id -1 marks a drag of the band; anything else ends the sequence
	            if(e.getID()==-1){
                    double value = getValue();
                    // This inverts the position formula: xPos 40 with bandWidth 80 and range 0..10
                    // yields 5. Going through setValue puts the band back at the position of the
                    // stored value.
                    setValue(getMinValue()+(getMaxValue()-getMinValue())*band.getXPos()/bandWidth);
                    // Listeners hear only real changes; a drag that leaves the value the same
                    // stays silent.
                    if(value!=getValue())notifyChange();
	            }else notifyLast();
            }
        });
        band.addMouseListener(this);
        // The band takes the top bandHeight pixels, and the buttons and slider sit directly below
        // it at y = bandHeight.
        band.setBounds(0, 0, aSize.width, bandHeight);

        String buttonName="eleftbtn.gif";
        Image buLeft= new Image1x1(buttonName);
        // Both buttons and the slider height take their size from the left-button image.
        Dimension buttonSize=new Dimension(buLeft.getWidth(null), buLeft.getHeight(null));
        leftBtn = new SimButton(this, new Point(0, bandHeight), buttonSize, "", null) {
            public void onCreate() {
                super.onCreate();
                ((SButton)getComponent().getComponent(0)).setSkin(new Image1x1("eleftbtn.gif"), new Image1x1("dleftbtn.gif"), new Image1x1("pleftbtn.gif"));
            }
            public void notifyChange() {
                // At or below the minimum the press is ignored, so no change is reported.
                if(BandCanvas.this.getValue()<=BandCanvas.this.getMinValue())return;
                BandCanvas.this.setValue(BandCanvas.this.getValue()-BandCanvas.this.getStep());
                BandCanvas.this.notifyChange();
            }
            public void notifyLast() {
	            BandCanvas.this.notifyLast();
            }
        };
        rightBtn = new SimButton(this, new Point(aSize.width -buttonSize.width, bandHeight), buttonSize, "", null) {
            public void onCreate() {
                super.onCreate();
                ((SButton)getComponent().getComponent(0)).setSkin(new Image1x1("erightbtn.gif"), new Image1x1("drightbtn.gif"), new Image1x1("prightbtn.gif"));
            }
            public void notifyChange() {
                // At or above the maximum the press is ignored.
                if(BandCanvas.this.getValue()>=BandCanvas.this.getMaxValue())return;
                BandCanvas.this.setValue(BandCanvas.this.getValue()+BandCanvas.this.getStep());
                BandCanvas.this.notifyChange();
            }
            public void notifyLast() {
	            BandCanvas.this.notifyLast();
            }
        };
        // The slider fills the gap between the two buttons.
        slider = new SimSlider(this, new Point(buttonSize.width, bandHeight), new Dimension(aSize.width - 2 * buttonSize.width, buttonSize.height),
                               aValue, aMinValue, aMaxValue,aStep,3,new String[0], null, null) {
            public void notifyChange() {
                // When the slider is moved directly, the band is moved to match before the change
                // is passed on.
                int xpos=(int)Math.round(bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
                band.setXPos(xpos);
                BandCanvas.this.notifyChange();
            }
            public void notifyLast() {
                BandCanvas.this.notifyLast();
            }
        };
        slider.setPaintTicks(false);
    }
    private void drawScale(Graphics g, CUtil.ScaleDrawer sd) {
        // The drawer is offset from the half-width origin used by the main scale by its distance
        // from the main minimum, in steps times space. Example: space 4, step 0.5, main min 0, and
        // a drawer from 2 to 4 give x = width/2 + 16 and width 16.
        int x =getSize().width / 2 + (int) Math.round(getSpace() * (sd.getMin() - getMinValue()) / getStep()),
                 width = (int) Math.round(getSpace() * (sd.getMax() - sd.getMin()) / getStep());
        sd.draw(g, new Rectangle(x,2, width, bandHeight-2));
    }
    public void removeScaleDrawer(CUtil.ScaleDrawer aScaleDrawer){
        this.scaleDrawers.removeElement(aScaleDrawer);
        if(isCreated())updateBandImage();
    }
    public abstract void notifyLast();
    public abstract void notifyChange();
    private void updateBandImage() {
        if(!this.isCreated())return;
        Dimension size=getSize();
        // Example: space 4, range 0..10 and step 0.5 give bandWidth 80.
        bandWidth = (int) Math.round(getSpace() * (getMaxValue() - getMinValue()) / getStep());
        // The image is the window width plus bandWidth, and the scale starts at half the window
        // width. This half-window margin on each side lets either end of the range sit under the
        // central pointer.
        Image img = getComponent().createImage(size.width + bandWidth, bandHeight);
        Graphics bg = img.getGraphics();
        bg.setColor(SimConfig.bkgColor);
        bg.fillRect(0, 0, size.width + bandWidth, bandHeight);
        // Scale labels use the control font family and style at size 10.
        bg.setFont(new Font(SimConfig.CONTROL_FONT.getFamily(),SimConfig.CONTROL_FONT.getStyle(),10));
        // Extra drawers are painted first, and the main scale is drawn over them.
        for(int i=0;i<scaleDrawers.size();i++){
            drawScale(bg, (CUtil.ScaleDrawer) scaleDrawers.elementAt(i));
        }
        getScaleDrawer().draw(bg, new Rectangle(size.width / 2, 2, bandWidth, bandHeight-2));
        bg.dispose();
        band.setImage(img);
        // space is passed as the band's x step, matching one value step per space pixels.
        band.setXstep(getSpace());
        int pos=(int)Math.round(bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
        band.setXPos(pos);
    }
    public void setMaxValue(double aMaxValue) {
        slider.setMaxValue(aMaxValue);
        scale.setMax(aMaxValue);
        updateBandImage();
    }
    public double getMaxValue() {
        return slider.getMaxValue();
    }
    public double getStep() {
        return slider.getStep();
    }
    public void setStep(double aStep) {
        slider.setStep(aStep);
        updateBandImage();
    }
    public void addScaleDrawer(CUtil.ScaleDrawer aScaleDrawer){
        this.scaleDrawers.addElement(aScaleDrawer);
        // The rebuild is skipped before creation; onCreate builds the image with every drawer
        // added so far.
        if(isCreated())updateBandImage();
    }

    public int getSpace(){
        return space;
    }
    public void setSpace(int aInt){
        space=aInt;
        // Called without a created check, because updateBandImage itself returns early until
        // onCreate.
        updateBandImage();
    }
    public Panel createComponent() {
        Panel panel= super.createComponent();
        // Only the band is added to the panel here.
        panel.add(band);
        return panel;
    }
    public void setEnabled(boolean aFlag) {
        super.setEnabled(aFlag);
        // The enable state is passed to the slider and both buttons.
        slider.setEnabled(aFlag);
        leftBtn.setEnabled(aFlag);
        rightBtn.setEnabled(aFlag);
    }
}
