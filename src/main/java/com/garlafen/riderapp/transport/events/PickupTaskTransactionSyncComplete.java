/*
 * Has no state; newInstance returns a new object on each call.
 */
package com.garlafen.riderapp.transport.events;

public class PickupTaskTransactionSyncComplete {
    public static PickupTaskTransactionSyncComplete newInstance() {
        return new PickupTaskTransactionSyncComplete();
    }
}
