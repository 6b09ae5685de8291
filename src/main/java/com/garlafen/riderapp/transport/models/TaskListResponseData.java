/*
 * Holds a list of Consignment tasks and a TripDataModel. isAssigned is true only when the trip's
 * status equals "assigned" exactly, matching case, and false for a null status; tripData must be
 * set first, or the call throws NullPointerException.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class TaskListResponseData {
    private ArrayList<Consignment> taskData;
    private TripDataModel tripData;

    public ArrayList<Consignment> getTaskData() {
        return taskData;
    }
    public boolean isAssigned() {
        return "assigned".equals(tripData.status);
    }

    public TripDataModel getTripData() {
        return tripData;
    }

    public void setTaskData(ArrayList<Consignment> taskData) {
        this.taskData = taskData;
    }

    public void setTripData(TripDataModel tripData) {
        this.tripData = tripData;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [tripData = "+ tripData +", taskData = "+taskData+"]";
    }
}
