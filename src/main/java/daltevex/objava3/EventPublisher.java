package daltevex.objava3;

import java.util.Hashtable;
import java.util.Vector;

public final class EventPublisher {
    private Hashtable m_eventTable;

    protected EventPublisher() {
        m_eventTable = new Hashtable();
    }
    
    /**
     * Each subscriber is listed at most once per event name. Subscribers are notified in the order
     * they were added.
     */
    public final synchronized void addSubscriber(String s, EventSubscriber eventsubscriber) {
        Vector vector = (Vector)m_eventTable.get(s);
        if(vector == null) {
        	vector = new Vector();
        	m_eventTable.put(s, vector);
        }
        if(vector.contains(eventsubscriber))
        	return;
        else
            vector.addElement(eventsubscriber);
    }

    public final synchronized void removeSubscriber(String s, EventSubscriber eventsubscriber) {
        Vector vector = (Vector)m_eventTable.get(s);
        if(vector != null)
        	vector.removeElement(eventsubscriber);
    }

    /**
     * Every subscriber to s receives obj except the one passed as the sender; pass null to reach
     * them all. An unknown event name does nothing.
     */
    public final void publishEvent(String s, Object obj, EventSubscriber eventsubscriber) {
        Vector vector = (Vector)m_eventTable.get(s);
        if(vector == null)
            return;
        for(int i = 0; i < vector.size(); i++) {
            EventSubscriber eventsubscriber1 = (EventSubscriber)vector.elementAt(i);
            if(eventsubscriber1 != eventsubscriber)
                eventsubscriber1.receiveEvent(obj);
        }

    }

    public final void publishEvent(String s, Object obj) {
        publishEvent(s, obj, null);
    }
}
