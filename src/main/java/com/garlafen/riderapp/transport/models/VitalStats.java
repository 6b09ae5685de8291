/*
 * Holds one status reading for a worker: battery level, a location, its accuracy and the time it
 * was captured. Boxed types are used so that any reading can be null when it is absent.
 */
package com.garlafen.riderapp.transport.models;

import java.util.Arrays;

public class VitalStats {

    private String worker_id;
    private Integer battery;
    /**
     * Starts as a two-slot array whose slots are both null; setLocation replaces the whole array
     * and does not check its length.
     */
    private Double[] location = new Double[2];
    private Float location_accuracy;
    private String location_captured_at ;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public Double[] getLocation() {
        return location;
    }

    public void setLocation(Double[] location) {
        this.location = location;
    }

    public Float getLocation_accuracy() {
        return location_accuracy;
    }

    public void setLocation_accuracy(Float location_accuracy) {
        this.location_accuracy = location_accuracy;
    }

    public String getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    @Override
    public String toString() {
        return "VitalStats{" +
                "worker_id='" + worker_id + '\'' +
                ", battery=" + battery +
                ", location=" + Arrays.toString(location) +
                ", location_accuracy=" + location_accuracy +
                ", location_captured_at='" + location_captured_at + '\'' +
                '}';
    }
}
