/*
 * Request body that pairs a trip id with a hub id; the constructor takes both values, and each can
 * be replaced later through its setter.
 */
package com.garlafen.riderapp.transport.models;

public class VehicleRequestBody {

    private String trip_id;
    private String hub_id;

    public VehicleRequestBody(String trip_id, String hub_id) {
        this.trip_id=trip_id;
        this.hub_id=hub_id;

    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }
}
