/*
 * Request body pairing a vehicle id with a hub id. Both are given to the constructor and can be
 * replaced later by setters.
 */
package com.garlafen.riderapp.transport.models;

public class ChangeVehicleRequestBody {

    private String vehicle_id;
    private String hub_id;

    /**
     * Neither id is checked, so null or empty values pass through unchanged.
     */
    public ChangeVehicleRequestBody(String vehicle_id, String hub_id) {
        this.vehicle_id = vehicle_id;
        this.hub_id = hub_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }
}
