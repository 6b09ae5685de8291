package com.garlafen.riderapp.transport.models;

/**
 * Adds upload URL data to the shared status fields. The accessors are named EventFileURLData but
 * read and write the field data.
 */
public class AppStateFileModel extends ResponseStatus {
   AppStateURLData data;

    public AppStateURLData getEventFileURLData() {
        return data;
    }

    public void setEventFileURLData(AppStateURLData data) {
        this.data = data;
    }
}
