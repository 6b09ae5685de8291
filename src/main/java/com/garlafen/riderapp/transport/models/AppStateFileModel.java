package com.garlafen.riderapp.transport.models;

/**
 * Adds upload URL data to the shared status fields. The accessors are named AppStateURLData but
 * read and write the field data.
 */
public class AppStateFileModel extends ResponseStatus {
   AppStateURLData data;

    public AppStateURLData getAppStateURLData() {
        return data;
    }

    public void setAppStateURLData(AppStateURLData data) {
        this.data = data;
    }
}
