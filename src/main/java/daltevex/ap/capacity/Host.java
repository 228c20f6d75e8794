package daltevex.ap.capacity;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.RSRSwitch;
import daltevex.objava3.RSRTransitions;
import daltevex.objava3.SimCheckbox;
import daltevex.objava3.SimTimer;
import daltevex.objava3.physics.FloatingBand;

/**
 * Host -- главный класс моделирования.
 */
public class Host extends HostPanel implements EventSubscriber {

    private Apparatus m_apparatus;
    private OutputBox m_outputBox;

    private SimCheckbox cbEl;    //checkbox для показа эквипотенциальных линий
    private SimCheckbox cbFl;    //checkbox для показа силовых линий
    private SimCheckbox cbF;    //checkbox для показа силы

    private FloatingBand sbS;    //слайдер выбора s
    private FloatingBand sbQ;    //слайдер выбора q

    public Host(HostContainer hc, Dimension hostSize) {
        super(hc, hostSize);

        m_apparatus = new Apparatus(this, new Point(Data.apparatXPos, Data.apparatYPos),
                new Dimension(Data.apparatWidth, Data.apparatHeight));
        m_outputBox = new OutputBox(this, new Point(Data.obXPos, Data.obYPos),
                new Dimension(Data.obWidth, Data.obHeight));

        int d = Data.intend;
        // The s band is d pixels taller than the q band, and q is moved down by the same d so the
        // two do not overlap.
        sbS = new FloatingBand(this, new Point(Data.apparatXPos, Data.fbYPos), new Dimension(Data.fbWidth, Data.fbHeight + d),
                Data.initS, Data.minS, Data.maxS, Data.stepS, Data.evtS, Data.evtSSet, 120);
        sbS.getTextBlock().setPrefix(Data.begin + Data.res.getString("s =") +
                Data.end);
        sbS.getTextBlock().setPostfix(Data.begin + Data.res.getString("sPost") + Data.end);
        sbS.setName("sigmaSlider");
        sbQ = new FloatingBand(this, new Point(Data.apparatXPos, Data.fbYPos + Data.fbHeight + Data.spacing + d),
                new Dimension(Data.fbWidth, Data.fbHeight), Data.initQ, Data.minQ, Data.maxQ, Data.stepQ,
                Data.evtQ, null, 120);
        sbQ.getTextBlock().setPrefix(Data.begin + Data.res.getString("q =") + Data.end);
        sbQ.getTextBlock().setPostfix(Data.begin + Data.res.getString("qPost") + Data.end);
        sbQ.setName("chargeSlider");
        cbFl = new SimCheckbox(this, new Point(Data.cbXPos, Data.cbYPos), new Dimension(Data.cbWidth, Data.cbHeight),
                m_apparatus.showFl, Data.res.getString("cbFlLabel"), Data.evtFl, null);
        cbFl.setName("onForceLines");
        cbEl = new SimCheckbox(this, new Point(Data.cbXPos, Data.cbYPos + Data.cbHeight), new Dimension(Data.cbWidth, Data.cbHeight),
                m_apparatus.showEl, Data.res.getString("cbElLabel"), Data.evtEl, null);
        cbEl.setName("onEquiLines");
        cbF = new SimCheckbox(this, new Point(Data.cbXPos, Data.cbYPos + 2 * Data.cbHeight), new Dimension(Data.cbWidth2, Data.cbHeight),
                true, Data.res.getString("cbFLabel"), Data.evtF, null);
        cbF.setName("onForce");

        subscribe(Data.evtS, onS);
        subscribe(Data.evtSSet, onSSet);
        subscribe(Data.evtQ, onQ);
        subscribe(Data.evtEl, onEl);
        subscribe(Data.evtFl, onFl);
        subscribe(Data.evtF, onF);
        subscribe(Data.evtQDragged, onQDragged);
        subscribe(SimTimer.evtTimer, this);
    }

    /**
     * The force checkbox is left out, so it stays usable while running.
     */
    private void setControlsEnabled(boolean state) {
        sbS.setEnabled(state);
        sbQ.setEnabled(state);
        cbEl.setEnabled(state);
        cbFl.setEnabled(state);
    }

    //таймер моделирования
    private SimTimer m_timer = null;

    public void destroy() {
        // exitTimer is called only if onCreate already ran, and the field is then cleared so a
        // second destroy does nothing.
        if (m_timer != null) m_timer.exitTimer();
        m_timer = null;
        super.destroy();
    }

    public void onCreate() {
        super.onCreate();

        //задаем начальные параметры

        m_outputBox.setF(m_apparatus.getF());  //начальное значение для f
        m_outputBox.repaint();  //актуализируем изображение в OutputBox

        // Slider values are in units of 1e-8 C, so a slider value of 0.5 becomes a charge of 5e-9
        // C.
        m_apparatus.setQ(Data.koef * sbQ.getValue());  //устанавливаем заряд пробного тела в соответствии с сотоянием слайдера
        m_apparatus.repaint();  //переоблоровываем окно эксперимента в соответствии с заданными параметрами
        //послать события установки заряда, плотности заряда и положения пробного тела
        publishEvent(Data.evtQ, new Double(sbQ.getValue()));
        publishEvent(Data.evtSSet, new Double(sbS.getValue()));
        publishEvent(Data.evtQDragged, Data.probe);
        //задаем начальные параметры
        publishEvent(RSRSwitch.evtReset, null);
        m_apparatus.redraw = true;
        m_apparatus.showEl = cbEl.getState();    //включена ли отрисовка эквипотенциальных линий
        publishEvent(RSRSwitch.evtRun, null);
        // The timer publishes on this panel's event publisher every 50 ms; destroy() must stop it,
        // or ticks keep arriving after teardown. It starts once the events above are handled, so
        // that its first run does not race them.
        m_timer = new SimTimer(this.getEventPublisher(), 50);
        m_timer.start();
    }


    /**
     * Mode 1 is RUN, which locks the controls; mode 3 resets the apparatus and unlocks them. Other
     * modes are ignored.
     */
    public void onModeChange(int newMode) {
        switch (newMode) {
            case RSRTransitions.MODE_RUN:
                m_apparatus.resetToRun();
                setControlsEnabled(false);
                break;
            case RSRTransitions.MODE_RESET:
                m_apparatus.reset();
                setControlsEnabled(true);
                break;
            default:
                break;
        }
    }


    public void receiveEvent(Object obj) {
        // Only mode 1 (RUN) triggers repaints; timer ticks in any other mode are ignored.
        if (m_switch.getMode() != RSRTransitions.MODE_RUN) return;  //реагируем только на режим RUN
        try {
            if (m_apparatus.isCreated()) m_apparatus.repaint();
            if (m_outputBox.isCreated()) m_outputBox.repaint();
        } catch (NullPointerException e) {
            //если вызвали repaint(), до полного формирования апплета
            //но это только в начале.
        }
    }

    public void repaint() {
        paintAll();
        flushBuffer();
    }

    /**
     * Handles the final value of the s slider: s is scaled by 1e-8, so 0.4 gives 4e-9, and the
     * force readout is recomputed between reset and run.
     */
    EventSubscriber onSSet = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            double _s = Data.koef * ((Double) obj).doubleValue();
            //take reset event to application for any parameters update
            publishEvent(RSRSwitch.evtReset, null);
            m_apparatus.preSet = false;
            m_apparatus.setS(_s);
            m_outputBox.setF(m_apparatus.getF());
            //take run event to application
            publishEvent(RSRSwitch.evtRun, null);
        }
    };

    /**
     * While the s slider is still moving, preSet is set and s is zeroed; the real value is applied
     * only when the set event arrives.
     */
    EventSubscriber onS = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            //take reset event to application for any parameters update
            publishEvent(RSRSwitch.evtReset, null);
            m_apparatus.preSet = true;
            m_apparatus.setS(0.0);
        }
    };

    /**
     * Changing q clears preSet and updates the readout without a reset, so a run in progress keeps
     * going.
     */
    EventSubscriber onQ = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            double _q = Data.koef * ((Double) obj).doubleValue();
            m_apparatus.preSet = false;
            m_apparatus.setQ(_q);
            m_outputBox.setF(m_apparatus.getF());
        }
    };

    EventSubscriber onQDragged = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            m_apparatus.setProbePos((Point) obj);
            m_outputBox.setF(m_apparatus.getF());
        }
    };

    EventSubscriber onEl = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            //take reset event to application for any parameters update
            publishEvent(RSRSwitch.evtReset, null);
            m_apparatus.redraw = true;
            m_apparatus.showEl = cbEl.getState();
            //take run event to application
            publishEvent(RSRSwitch.evtRun, null);
        }
    };

    EventSubscriber onFl = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            //take reset event to application for any parameters update
            publishEvent(RSRSwitch.evtReset, null);
            m_apparatus.redraw = true;
            m_apparatus.showFl = cbFl.getState();
            //take run event to application
            publishEvent(RSRSwitch.evtRun, null);
        }
    };

    /**
     * The readout shows while the force checkbox is checked.
     */
    EventSubscriber onF = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            m_outputBox.setVisible(cbF.getState());
        }
    };

}
