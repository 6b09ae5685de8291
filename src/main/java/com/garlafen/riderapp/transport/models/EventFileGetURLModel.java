/*
 * Holds a single long timestamp, which reads 0 until setTimestamp is called.
 */
package com.garlafen.riderapp.transport.models;

public class EventFileGetURLModel {
    long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
