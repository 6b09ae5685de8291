package com.garlafen.riderapp.transport.models;

/**
 * data is the upload URL for the odometer photo of the trip start or end.
 */
public class TripStartResponseModel extends ResponseStatus {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
