package com.garlafen.riderapp.transport.models;

/**
 * A vehicle that can be put on the trip.
 */
public class VehicleData {

    private String id;
    private String vehicle_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }
}
