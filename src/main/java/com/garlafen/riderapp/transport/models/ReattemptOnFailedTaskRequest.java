/*
 * Request body filled in one step through its constructor, which stores the reference-number list
 * and the trip id as given; the setters can replace either later.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

/**
 * Asks the server to put failed consignments of a trip back on the rider's list.
 */
public class ReattemptOnFailedTaskRequest {

    private ArrayList<String> reference_numbers;
    private String trip_id;

    /**
     * The list is kept by reference, so changes the caller makes to it afterwards change this
     * request too.
     */
    public ReattemptOnFailedTaskRequest(ArrayList<String> reference_numbers, String trip_id) {
        this.reference_numbers = reference_numbers;
        this.trip_id = trip_id;
    }

    public ArrayList<String> getReference_numbers() {
        return reference_numbers;
    }

    public void setReference_numbers(ArrayList<String> reference_numbers) {
        this.reference_numbers = reference_numbers;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }
}
