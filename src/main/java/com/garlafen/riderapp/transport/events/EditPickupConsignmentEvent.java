/*
 * Carries one PickupConsignment to receivers. The no-argument constructor leaves it null until
 * setPickupConsignment is called, so a receiver may see null.
 */
package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.PickupConsignment;

public class EditPickupConsignmentEvent {
    private PickupConsignment pickupConsignment;

    public EditPickupConsignmentEvent() {
    }

    public EditPickupConsignmentEvent(PickupConsignment pcn) {
        this.pickupConsignment = pcn;
    }

    public PickupConsignment getPickupConsignment() {
        return pickupConsignment;
    }

    public void setPickupConsignment(PickupConsignment pickupConsignment) {
        this.pickupConsignment = pickupConsignment;
    }
}
