/*
 * Builds the electric field simulation screen. It holds an apparatus canvas, two readout canvases,
 * three sliders for the two charges and the distance, two display checkboxes and a pair of grouped
 * mode checkboxes. Selecting a mode box reaches receiveEvent through the group event, which calls
 * changeMode. That method stores or restores the second charge in q2, publishes the new slider
 * value, shows or hides the panel and passes the mode to the apparatus. updateOutput pushes the
 * computed field and potential to both readouts and repaints them.
 */
package daltevex.ap.elfield;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimCheckbox;
import daltevex.objava3.SimCheckboxGroup;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;
import daltevex.objava3.TextDecoration;
import daltevex.objava3.physics.FloatingBand;

class Host extends HostPanel implements EventSubscriber {
    /**
     * output is built with isE true and shows the field strength; output2 is built with false and
     * shows the potential.
     */
    private OutputCanvas output, output2;
    private ApparatCanvas apparat;
    /**
     * q2 remembers the second charge's slider value while one-charge mode holds that slider at
     * zero.
     */
    private double q1=Data.spinInit[0],q2=Data.spinInit[1];
    /**
     * True while two charges are shown; it ensures q2 is saved only on the switch from two charges
     * to one, so a repeated mode 1 call cannot overwrite it with the zeroed value.
     */
    private boolean isModeEq2=true;
    private FloatingBand[] fl = new FloatingBand[3];
    private SimWindow panel;
    private SimCheckboxGroup bGroup;
    private SimCheckbox[] chb = new SimCheckbox[2];
    private SimCheckbox chbox1,chbox2;
    private TextDecoration rbLabel;

    Host(HostContainer hc, Dimension size) {
        super(hc, size);

        apparat = new ApparatCanvas(this, new Point(Data.apparatXPos, Data.apparatYPos),
                new Dimension(Data.apparatWidth, Data.apparatHeight));

        output2 = new OutputCanvas(this, new Point(Data.obXPos, Data.obYPos2),
                new Dimension(Data.obWidth, Data.obHeight), false);

        output = new OutputCanvas(this, new Point(Data.obXPos, Data.obYPos1),
                new Dimension(Data.obWidth, Data.obHeight), true);

        String[] namesFB = {"charge1Slider", "charge2Slider", "distanceSlider"};
        panel = new SimWindow(this, new Point(Data.panelXPos, Data.panelYPos),
                new Dimension(Data.panelWidth, Data.panelHight));
        panel.setBkgColor(SimConfig.hostBkgColor);

        Dimension slid = new Dimension(Data.sbWidth, Data.sbHeight);

        String[] prefix = new String[]{
            Data.res.getString("q1="),
            Data.res.getString("q2="),
            Data.res.getString("d=")};
        String[] postfix = new String[]{
            Data.res.getString("muC"),
            Data.res.getString("muC"),
            Data.res.getString("m")};

        SimWindow parent = this;

        int y = Data.sbYPos;

        for (int i = 0; i < 3; i++) {
          // the second and third sliders live on the panel that is hidden in one-charge mode
          if (i == 1) {
              parent = panel;
              // Children of panel are placed relative to panel, so y is turned into panel
              // coordinates, and x becomes 0 below.
              y -= panel.getRefPoint().y;
          }
          // Each slider takes a pair of event ids, controlsEvt[2i] and controlsEvt[2i+1], which
          // uses indices 0 to 5; the checkboxes below use 6 and 7.
          fl[i] = new FloatingBand(parent, new Point(i == 0 ? Data.sbXPos : 0, y), slid,
                                   Data.spinInit[i],
                                   Data.spinMin[i], Data.spinMax[i], Data.spinStep[i],
                                   Data.controlsEvt[2 * i], Data.controlsEvt[1 + 2 * i],70);                                   
          fl[i].setName(namesFB[i]);                                   
          fl[i].getTextBlock().setPrefix(prefix[i]);
          fl[i].getTextBlock().setPostfix(postfix[i]);
          y += Data.sbYPosAdd;
        }

        Dimension cbSize = new Dimension(Data.cbWidth, Data.cbHeight);
        // чекбоксы
        chbox1 = new SimCheckbox(this, new Point(Data.cbXPos, Data.cbYPos), cbSize, true, "", Data.controlsEvt[6], null);
        chbox1.setLabel(Data.res.getString("Force lines"));
        chbox1.setName("electricField");

        chbox2 = new SimCheckbox(this, new Point(Data.cbXPos, Data.cbYPos + Data.cbYPosAdd), cbSize, true, "", Data.controlsEvt[7], null);
        chbox2.setLabel(Data.res.getString("Potential field"));
        chbox2.setName("potentialField");
        
        bGroup = new SimCheckboxGroup(Data.evtCheckboxGroup);
        rbLabel = new TextDecoration(this, new Point(282, 275), Data.res.getString("Config"), 32, SimConfig.CONTROL_FONT, Color.black);

        String[] namesCB = {"oneCharge", "twoCharge"};
        String[] param1 = {Data.res.getString("1chrg"), Data.res.getString("2chrg")};

        for (int i = 0; i < 2; i++) {
          // The mode boxes get no event of their own (null) and report through bGroup's event,
          // which is subscribed below.
          chb[i] = new SimCheckbox(this, new Point(Data.rbXPos, Data.rbYPos + i * Data.cbYPosAdd),
                  new Dimension(Data.rbWidth, Data.rbHeight), true, param1[i], null, bGroup);
          chb[i].setName(namesCB[i]);
        }
        subscribe(Data.evtCheckboxGroup, this);

    }

    /**
     * With q2's slider at 3, mode 1 saves 3, sets the slider to 0 and publishes 0; mode 2 then
     * sets it back to 3 and publishes 3. Any mode other than 2 hides the panel.
     */
    void changeMode(int mode) {
        if (mode == 1) {
            if (isModeEq2) {
                q2 = fl[1].getValue();
                isModeEq2 = false;
            }
            // This runs on every mode 1 call, even when already in one-charge mode; the published
            // number is read back from the slider, not the literal.
            fl[1].setValue(0.0);
			publishEvent(Data.controlsEvt[3], new Double(fl[1].getValue()));
        } else if (!isModeEq2) {
            fl[1].setValue(q2);
            isModeEq2 = true;
			publishEvent(Data.controlsEvt[3], new Double(fl[1].getValue()));
        }

        panel.setVisible(mode == 2);
        apparat.setMode(mode);
    }

    /**
     * Clamps into 1..2, for example 5 gives 2, and 0 or -3 give 1.
     */
    final static int correctMode(int mode) {
        return mode > 2 ? 2 : mode < 1 ? 1 : mode;
    }

    public void receiveEvent(Object evt) {
        // Only the mode checkboxes reach here; any other sender matches neither and is ignored.
        // A box that a parameter unchecks publishes too, and picks no mode.
        SimCheckbox ch = (SimCheckbox)evt;
        for (int i = 0; i < 2; i++) {
          // chb[0] selects mode 1 and chb[1] selects mode 2.
          if (ch == chb[i] && ch.getState()) changeMode(i + 1);
        }
    }

    /**
     * Both canvases get both values and each displays its own one; each is drawn before its buffer
     * is flushed.
     */
    void updateOutput(double E, double phy) {
        output.setValues(E, phy);
        output.paintAll();
        output.flushBuffer();

        output2.setValues(E, phy);
        output2.paintAll();
        output2.flushBuffer();
    }

    public void paint(Graphics g) {
      super.paint(g);
      g.setColor(Color.black);
      // The frame's height grows with the number of mode boxes, one cbYPosAdd step per box.
      g.drawRect(Data.cbXPos, 275, 126, 11 + chb.length * Data.cbYPosAdd + 1);
      // erase the frame line behind the group label
      g.setColor(getBkgColor());
      g.drawLine(277 , 275, 277 + rbLabel.getWidth() + 10, 275);
    }
}
