/*
 * Request body for a status update: a trip id, a worker id and an ArrayList of BulkArray entries.
 * Setters take an ArrayList specifically, so other List types must be copied into one first.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class UpdateStatusPostModel {

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    private String trip_id;

    public ArrayList<BulkArray> getBulk_array() {
        return bulk_array;
    }

    private ArrayList<BulkArray> bulk_array;

    public void setBulk_array(ArrayList<BulkArray> bulk_array) {
        this.bulk_array = bulk_array;
    }

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    private String worker_id;


}
