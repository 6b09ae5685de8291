/*
 * Holds a reading paired with its time, and neither value is checked.
 */
package com.garlafen.riderapp.transport.models;

/**
 * value is the odometer reading; timestamp is epoch milliseconds.
 */
public class KMReadingObject {

    private double value;
    /**
     * timestamp is a boxed Long, so it can be null where value, a primitive double, cannot.
     * Unboxing a null timestamp throws NullPointerException.
     */
    private Long timestamp;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
