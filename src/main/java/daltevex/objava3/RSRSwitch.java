/*
 * Runs a four-mode state machine for run, stop, reset and end, starting in reset. It subscribes to
 * the four event names on the given publisher. Each handler checks the current mode, calls the
 * matching RSRTransitions method, then calls onModeChange with the new mode, and only then stores
 * it, so getMode still returns the old mode during both calls. Stop and end are accepted only from
 * run, run from any mode but run, and reset from any mode but reset; other events are ignored.
 */
package daltevex.objava3;

public class RSRSwitch
{
    
    public RSRSwitch(RSRTransitions transitions, EventPublisher publisher)
    {
        m_mode = RSRTransitions.MODE_RESET;
        m_trans = transitions;
        m_ep = publisher;
        m_ep.addSubscriber(evtRun, new EventSubscriber()
        {
            public void receiveEvent(Object obj)
            {
                onRun();
            }

        });
        m_ep.addSubscriber(evtStop, new EventSubscriber()
        {
            public void receiveEvent(Object obj)
            {
                onStop();
            }

        });
        m_ep.addSubscriber(evtReset, new EventSubscriber()
        {
            public void receiveEvent(Object obj)
            {
                onReset();
            }

        });
        m_ep.addSubscriber(evtEnd, new EventSubscriber()
        {
            public void receiveEvent(Object obj)
            {
                onEnd();
            }

        });
    }

    public final int getMode()
    {
        return m_mode;
    }

    void onStop()
    {
        if(m_mode == RSRTransitions.MODE_RUN)
        {
            m_trans.runToStop();
            m_trans.onModeChange(RSRTransitions.MODE_STOP);
            m_mode = RSRTransitions.MODE_STOP;
        }
    }

    void onRun()
    {
        // A run event while already running falls to default and returns before onModeChange.
        switch(m_mode)
        {
        case RSRTransitions.MODE_RESET:
            m_trans.resetToRun();
            break;

        case RSRTransitions.MODE_STOP:
            m_trans.stopToRun();
            break;

        case RSRTransitions.MODE_END:
            m_trans.endToRun();
            break;

        default:
            return;
        }
        m_trans.onModeChange(RSRTransitions.MODE_RUN);
        m_mode = RSRTransitions.MODE_RUN;
    }

    void onReset()
    {
        // Default covers reset itself, so a second reset event changes nothing.
        switch(m_mode)
        {
        default:
            return;

        case RSRTransitions.MODE_RUN:
            m_trans.runToReset();
            break;

        case RSRTransitions.MODE_STOP:
            m_trans.stopToReset();
            break;

        case RSRTransitions.MODE_END:
            m_trans.endToReset();
            break;
        }
        m_trans.onModeChange(RSRTransitions.MODE_RESET);
        m_mode = RSRTransitions.MODE_RESET;
    }

    void onEnd()
    {
        if(m_mode == RSRTransitions.MODE_RUN)
        {
            m_trans.runToEnd();
            m_trans.onModeChange(RSRTransitions.MODE_END);
            m_mode = RSRTransitions.MODE_END;
        }
    }

    /**
     * These names are the keys in the EventPublisher table; RSRButtons fires and subscribes to the
     * same ones.
     */
    public static final String evtRun = "evtRun";
    public static final String evtStop = "evtStop";
    public static final String evtReset = "evtReset";
    public static final String evtEnd = "evtEnd";
    private RSRTransitions m_trans;
    private EventPublisher m_ep;
    private int m_mode;
}
