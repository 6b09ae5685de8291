/*
 * Carries a trip-type string that the constructor sets and setTripType can replace. Neither path
 * checks the value.
 */
package com.garlafen.riderapp.transport.events;

public class TripStartedEvent {
    String tripType;

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getTripType() {
        return tripType;
    }

    public TripStartedEvent(String tripType) {
        this.tripType = tripType;
    }
}
