package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The time slots a pickup can be moved to on the asked date.
 */
public class ReschedulingPickupSlotResponse extends ResponseStatus {

    private List<TimeSlot> pickup_slots;

    public List<TimeSlot> getPickup_slots() {
        return pickup_slots;
    }

    public void setPickup_slots(List<TimeSlot> pickup_slots) {
        this.pickup_slots = pickup_slots;
    }
}
