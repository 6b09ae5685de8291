/*
 * Adds only the task list to the inherited status and message; data stays null when nothing sets
 * it.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The rider's current pickup tasks.
 */
public class PickupTaskListResponse extends ResponseStatus {

    private List<PickupTask> data;

    public List<PickupTask> getData() {
        return data;
    }

    public void setData(List<PickupTask> data) {
        this.data = data;
    }
}
