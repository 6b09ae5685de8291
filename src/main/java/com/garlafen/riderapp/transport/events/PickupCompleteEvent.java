/*
 * Holds one mutable int count, which stays 0 until setCount is called.
 */
package com.garlafen.riderapp.transport.events;

public class PickupCompleteEvent {
    int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
