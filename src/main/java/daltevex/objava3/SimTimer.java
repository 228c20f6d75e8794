package daltevex.objava3;

/**
* Timer posts events to the bus
*/
public class SimTimer extends Thread implements SimConstants {
    /** event fired on each timer tick */
    public static final String evtTimer = "evtTimer";
    private EventPublisher ep;
    private int m_delay;
    // volatile, so the timer thread sees exitTimer's change made on another thread
    private volatile boolean m_isRunning;

    /**
    * call it when exit from program
    */
    public void exitTimer() {
        // The loop checks this flag once per tick, so it stops within about one delay.
        m_isRunning = false;
        try {
            // Waits at most one second for the thread to end; if interrupted it just returns.
            join(1000);
        }
        catch (InterruptedException e) {
        }
    }

    /**
    * set timer time delay
    * @param eventManager an event manager unit
    * @param delay is time intervall between events, in milliseconds
    */
    public SimTimer(final EventPublisher eventManager, final int delay) {
        ep = eventManager;
        m_isRunning = true;
        setDelay(delay);
    }

    /**
    * timer is fired every 40 ms by default
    * @param eventManager an event manager unit
    */
    public SimTimer(final EventPublisher eventManager) {
        this(eventManager, 40);
    }

    /**
    * timer's thread func
    */
    public void run() {
        long t1;
        while (m_isRunning) {
            t1 = System.currentTimeMillis();
            // Ends the loop if run() is called directly on another thread rather than through
            // start().
            if (Thread.currentThread() != this)
                break;
            ep.publishEvent(evtTimer, null);
            // Subtracts the time spent publishing. For example, a delay of 40 with 15 ms of work
            // gives a pause of 25.
            long pause = m_delay + t1 - System.currentTimeMillis();
            if (pause < 10)
                pause = 10;
            try {
                Thread.sleep(pause);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
    * set new timer tick time intervall
    * @param delay is time intervall between events (milliseconds)
    */
    public synchronized void setDelay(final int delay) {
        m_delay = delay;
    }
}
