/*
 * Declares an empty class with a no-argument constructor and no state.
 */
package com.garlafen.riderapp.transport.events;

public class TripCompletedEvent {
    public TripCompletedEvent() {
    }
}
