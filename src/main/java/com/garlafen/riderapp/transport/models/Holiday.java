package com.garlafen.riderapp.transport.models;

/**
 * A holiday from the app settings; date is yyyy-MM-dd.
 */
public class Holiday {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
