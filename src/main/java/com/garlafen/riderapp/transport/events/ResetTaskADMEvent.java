/*
 * Holds one BulkPickupArray reference, null until setPickupArray is called, with a getter that
 * returns it as stored.
 */
package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.BulkPickupArray;

public class ResetTaskADMEvent {
    private BulkPickupArray pickupArray;

    public BulkPickupArray getPickupArray() {
        return pickupArray;
    }

    public void setPickupArray(BulkPickupArray pickupArray) {
        this.pickupArray = pickupArray;
    }
}
