/*
 * Declares a package-private tripStatus string that the no-argument constructor leaves null.
 */
package com.garlafen.riderapp.transport.events;

public class TripStatusEvent {
    String tripStatus;

    public TripStatusEvent() {

    }
}
