/*
 * Extends ResponseStatus with an EventFileURLData field named data, reached through
 * getEventFileURLData and setEventFileURLData.
 */
package com.garlafen.riderapp.transport.models;

public class EventFileModel extends ResponseStatus {
    EventFileURLData data;

    public EventFileURLData getEventFileURLData() {
        return data;
    }

    public void setEventFileURLData(EventFileURLData data) {
        this.data = data;
    }
}
