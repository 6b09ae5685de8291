/*
 * Carries an int count set by the constructor, with a getter and no setter.
 */
package com.garlafen.riderapp.transport.events;

public class SetCountEvent {
    int count;

    public SetCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
