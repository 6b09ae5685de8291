/*
 * Pairs a start reading with an end reading, both KMReadingObject instances that stay null until
 * set; nothing here relates or compares the two.
 */
package com.garlafen.riderapp.transport.models;

public class KMReadingDataObject {

    private KMReadingObject start_reading;

    private KMReadingObject end_reading;

    public KMReadingObject getStart_reading() {
        return start_reading;
    }

    public void setStart_reading(KMReadingObject start_reading) {
        this.start_reading = start_reading;
    }

    public KMReadingObject getEnd_reading() {
        return end_reading;
    }

    public void setEnd_reading(KMReadingObject end_reading) {
        this.end_reading = end_reading;
    }
}
