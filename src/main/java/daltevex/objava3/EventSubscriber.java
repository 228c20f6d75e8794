package daltevex.objava3;

/**
 * Receives the data of the events it subscribed to through an EventPublisher.
 */
public interface EventSubscriber {
    /**
     * The data is whatever the publisher passed with the event.
     */
    void receiveEvent(Object data);
}
