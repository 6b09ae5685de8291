package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.TimeSlot;

/**
 * Carries the new time slot of a rescheduled pickup.
 */
public class ReschedulePickupEvent {

    private TimeSlot timeSlot;

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }
}
