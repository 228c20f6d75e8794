/*
 * Passes every event it receives to its Charge's receiveEvent, which sets the charge and repaints.
 */
package daltevex.ap.elfield;

import daltevex.objava3.EventSubscriber;

class ChargeListener implements EventSubscriber {

    private final Charge owner;

    ChargeListener(Charge owner) {
        this.owner = owner;
    }

    public void receiveEvent(Object evt) {
        owner.receiveEvent(evt);
    } // receiveEvent().

}
