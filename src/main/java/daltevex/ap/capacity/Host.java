package daltevex.ap.capacity;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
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

        m_apparatus = new Apparatus(this, new Point(5, 5), new Dimension(400, 160));
        m_outputBox = new OutputBox(this, new Point(280, 215), new Dimension(125, 30));

        int d = 6;
        // The s band is d pixels taller than the q band, and q is moved down by the same d so the
        // two do not overlap.
        sbS = new FloatingBand(this, new Point(5, 170), new Dimension(210, 32 + d), 0.4, 0.0, 1.0,
                0.1, "capacitor constant Changed", "set changed capacitor constant", 120);
        sbS.getTextBlock().setPrefix(Data.begin + Data.res.getString("s =") +
                Data.end);
        sbS.getTextBlock().setPostfix(Data.begin + Data.res.getString("sPost") + Data.end);
        sbS.setName("sigmaSlider");
        sbQ = new FloatingBand(this, new Point(5, 207 + d), new Dimension(210, 32), 0.5, -1.0, 1.0, 0.1,
                "probe charge Changed", null, 120);
        sbQ.getTextBlock().setPrefix(Data.begin + Data.res.getString("q =") + Data.end);
        sbQ.getTextBlock().setPostfix(Data.begin + Data.res.getString("qPost") + Data.end);
        sbQ.setName("chargeSlider");
        cbFl = new SimCheckbox(this, new Point(220, 170), new Dimension(135, 20),
                m_apparatus.showFl, Data.res.getString("cbFlLabel"), "force lines", null);
        cbFl.setName("onForceLines");
        cbEl = new SimCheckbox(this, new Point(220, 190), new Dimension(135, 20),
                m_apparatus.showEl, Data.res.getString("cbElLabel"), "equipotential lines", null);
        cbEl.setName("onEquiLines");
        cbF = new SimCheckbox(this, new Point(220, 210), new Dimension(55, 20),
                true, Data.res.getString("cbFLabel"), "force", null);
        cbF.setName("onForce");

        subscribe("capacitor constant Changed", onS);
        subscribe("set changed capacitor constant", onSSet);
        subscribe("probe charge Changed", onQ);
        subscribe("equipotential lines", onEl);
        subscribe("force lines", onFl);
        subscribe("force", onF);
        subscribe("probe Dragged", onQDragged);
        subscribe("evtTimer", this);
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
        m_apparatus.setQ(1e-08 * sbQ.getValue());  //устанавливаем заряд пробного тела в соответствии с сотоянием слайдера
        m_apparatus.repaint();  //переоблоровываем окно эксперимента в соответствии с заданными параметрами
        //послать события установки заряда, плотности заряда и положения пробного тела
        publishEvent("probe charge Changed", new Double(sbQ.getValue()));
        publishEvent("set changed capacitor constant", new Double(sbS.getValue()));
        publishEvent("probe Dragged", Data.probe);
        //задаем начальные параметры
        publishEvent("evtReset", null);
        m_apparatus.redraw = true;
        m_apparatus.showEl = cbEl.getState();    //включена ли отрисовка эквипотенциальных линий
        publishEvent("evtRun", null);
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
            case 1:
                m_apparatus.resetToRun();
                setControlsEnabled(false);
                break;
            case 3:
                m_apparatus.reset();
                setControlsEnabled(true);
                break;
            default:
                break;
        }
    }


    public void receiveEvent(Object obj) {
        // Only mode 1 (RUN) triggers repaints; timer ticks in any other mode are ignored.
        if (m_switch.getMode() != 1) return;  //реагируем только на режим RUN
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
            double _s = 1.e-8 * ((Double) obj).doubleValue();
            //take reset event to application for any parameters update
            publishEvent("evtReset", null);
            m_apparatus.preSet = false;
            m_apparatus.setS(_s);
            m_outputBox.setF(m_apparatus.getF());
            //take run event to application
            publishEvent("evtRun", null);
        }
    };

    /**
     * While the s slider is still moving, preSet is set and s is zeroed; the real value is applied
     * only when the set event arrives.
     */
    EventSubscriber onS = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            //take reset event to application for any parameters update
            publishEvent("evtReset", null);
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
            double _q = 1.e-8 * ((Double) obj).doubleValue();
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
            publishEvent("evtReset", null);
            m_apparatus.redraw = true;
            m_apparatus.showEl = cbEl.getState();
            //take run event to application
            publishEvent("evtRun", null);
        }
    };

    EventSubscriber onFl = new EventSubscriber() {
        public void receiveEvent(Object obj) {
            //take reset event to application for any parameters update
            publishEvent("evtReset", null);
            m_apparatus.redraw = true;
            m_apparatus.showFl = cbFl.getState();
            //take run event to application
            publishEvent("evtRun", null);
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
