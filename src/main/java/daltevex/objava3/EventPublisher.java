/*
 * Keeps an ordered list of subscribers for each event name and delivers published data to them in
 * the order they subscribed. Adding and removing are synchronized on the publisher, and publishing
 * walks the list by index. The constructor is protected and the class final, so only code in this
 * package creates one.
 */
package daltevex.objava3;

import java.util.Hashtable;
import java.util.Vector;

public final class EventPublisher {
    private Hashtable m_eventTable;

    protected EventPublisher() {
        m_eventTable = new Hashtable();
    }
    
    public final synchronized void addSubscriber(String eventName, EventSubscriber subscriber) {
        // The list for a name is created on first subscription, and a subscriber already on it, as
        // judged by equals, is not added twice.
        Vector subscribers = (Vector)m_eventTable.get(eventName);
        if(subscribers == null) {
        	subscribers = new Vector();
        	m_eventTable.put(eventName, subscribers);
        }
        if(subscribers.contains(subscriber))
        	return;
        else
            subscribers.addElement(subscriber);
    }

    public final synchronized void removeSubscriber(String eventName, EventSubscriber subscriber) {
        Vector subscribers = (Vector)m_eventTable.get(eventName);
        if(subscribers != null)
        	subscribers.removeElement(subscriber);
    }

    /**
     * Every subscriber to eventName receives data except the sender; pass null to reach them all.
     * An unknown event name does nothing.
     */
    public final void publishEvent(String eventName, Object data, EventSubscriber sender) {
        Vector subscribers = (Vector)m_eventTable.get(eventName);
        if(subscribers == null)
            return;
        for(int i = 0; i < subscribers.size(); i++) {
            EventSubscriber subscriber = (EventSubscriber)subscribers.elementAt(i);
            // The sender is matched by identity.
            if(subscriber != sender)
                subscriber.receiveEvent(data);
        }

    }

    public final void publishEvent(String eventName, Object data) {
        publishEvent(eventName, data, null);
    }
}
