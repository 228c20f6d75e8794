/*
 * Builds Run, Stop and Reset buttons that fire the RSRSwitch event names, and updates them as
 * those events arrive through the window's subscriptions. Run and Stop share one position, and one
 * of them is hidden at a time. The buttons start in the reset layout, with Stop hidden and Reset
 * disabled.
 */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

public class RSRButtons
{

    public RSRButtons(final SimWindow win, final Point onePt, final Point twoPt)
    {
        this(win, onePt, SimConfig.stdBtnSize, twoPt, SimConfig.stdBtnSize);
    }

    // pos1 - Run/Stop button, pos2 - Reset button

    public RSRButtons(final SimWindow win, final Point pos1, final Dimension bsize1, final Point pos2, final Dimension bsize2)
    {
        run = new SimButton(win, pos1, bsize1, SimConfig.res.getString("labelRun"), null,  RSRSwitch.evtRun);
        stp = new SimButton(win, pos1, bsize1, SimConfig.res.getString("labelStop"), null,  RSRSwitch.evtStop);
        rst = new SimButton(win, pos2, bsize2, SimConfig.res.getString("labelReset"), null, RSRSwitch.evtReset);

        stp.setVisible(false);
        rst.setEnabled(false);

        // The buttons follow every such event as it arrives, without checking the mode that
        // RSRSwitch keeps.
        win.subscribe(RSRSwitch.evtRun, new EventSubscriber()
        {
            public void receiveEvent(Object obj) { onRun(); }
        });

        win.subscribe(RSRSwitch.evtStop, new EventSubscriber()
        {
            public void receiveEvent(Object obj) { onStop(); }
        });

        win.subscribe(RSRSwitch.evtReset, new EventSubscriber()
        {
            public void receiveEvent(Object obj) { onReset(); }
        });

        win.subscribe(RSRSwitch.evtEnd, new EventSubscriber()
        {
            public void receiveEvent(Object obj) { onEnd(); }
        });
    }

    void onStop()
    {
        run.setEnabled(true);
        run.setVisible(true);
        stp.setVisible(false);
    }

    void onRun()
    {
        rst.setEnabled(true);
        stp.setVisible(true);
        run.setVisible(false);
    }

    void onReset()
    {
        run.setEnabled(true);
        run.setVisible(true);
        stp.setVisible(false);
        rst.setEnabled(false);
    }

    /**
     * After end, Run is shown but disabled, so only Reset leads out of that state.
     */
    void onEnd()
    {
        run.setEnabled(false);
        run.setVisible(true);
        stp.setVisible(false);
    }

    public SimButton run;
    public SimButton stp;
    public SimButton rst;
}
