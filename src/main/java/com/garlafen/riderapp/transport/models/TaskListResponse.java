/*
 * Adds only the consignment list to the inherited status and message; data stays null when nothing
 * sets it.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The rider's current delivery consignments.
 */
public class TaskListResponse extends ResponseStatus {

    private List<Consignment> data;

    public List<Consignment> getData() {
        return data;
    }

    public void setData(List<Consignment> data) {
        this.data = data;
    }
}
