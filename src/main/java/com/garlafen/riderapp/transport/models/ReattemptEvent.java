package com.garlafen.riderapp.transport.models;

/**
 * Posted when the rider chooses to re-attempt a consignment; carries that consignment.
 */
public class ReattemptEvent {

    private Consignment consignment;

    public ReattemptEvent(Consignment consignment) {
        this.consignment = consignment;
    }

    public Consignment getConsignment() {
        return consignment;
    }
}
