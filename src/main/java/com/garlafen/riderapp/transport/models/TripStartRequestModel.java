package com.garlafen.riderapp.transport.models;

/**
 * Starts or ends a trip with the odometer reading and, when there is a fix, the rider's position.
 */
public class TripStartRequestModel {

    private String trip_id;
    private double reading;
    private double lat;
    private double lng;

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public double getReading() {
        return reading;
    }

    public void setReading(double reading) {
        this.reading = reading;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
