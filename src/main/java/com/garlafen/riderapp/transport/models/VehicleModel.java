/*
 * Reply holding a status string and an ArrayList of VehicleData entries.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class VehicleModel {


    ArrayList<VehicleData> data;
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<VehicleData> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleData> data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "{status: " + status + ", data: " + data + "}";
    }

}
