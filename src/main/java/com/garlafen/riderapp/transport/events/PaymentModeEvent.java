/*
 * Pairs a PaymentMode with an int event-type code (add, remove, repopulate or edited, numbered 1
 * to 4) and a list position. The two-argument constructor leaves position at 0, so a receiver
 * cannot tell an omitted position from index 0. Use the three-argument form whenever the index
 * matters. All three fields can be replaced later through setters.
 */
package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.PaymentMode;

public class PaymentModeEvent {

    public final static int EVENT_TYPE_ADD = 1;
    public final static int EVENT_TYPE_REMOVE = 2;
    public final static int EVENT_TYPE_REPOPULATE = 3;
    public final static int EVENT_TYPE_EDITED = 4;

    private PaymentMode paymentMode;
    private int eventType;
    private int position;

    public PaymentModeEvent(int eventType, PaymentMode paymentMode) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
    }

    public PaymentModeEvent(int eventType, PaymentMode paymentMode, int position) {
        this.eventType = eventType;
        this.paymentMode = paymentMode;
        this.position = position;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
