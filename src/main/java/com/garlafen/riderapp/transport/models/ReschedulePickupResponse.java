package com.garlafen.riderapp.transport.models;

/**
 * data is the pickup's new time slot.
 */
public class ReschedulePickupResponse extends ResponseStatus {

    private TimeSlot data;

    public TimeSlot getData() {
        return data;
    }

    public void setData(TimeSlot data) {
        this.data = data;
    }
}
