/*
 * Reply to a status update: ResponseStatus plus an ArrayList of UpdateStatusResponseData results,
 * one object for each entry.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class UpdateStatusPostResponseModel extends ResponseStatus {

    ArrayList<UpdateStatusResponseData> data;

    public ArrayList<UpdateStatusResponseData> getData() {
        return data;
    }

    public void setData(ArrayList<UpdateStatusResponseData> updateStatusResponseData) {
        this.data = updateStatusResponseData;
    }

    @Override
    public String toString() {
        return "UpdateStatusPostResponseModel{" +
                "data="+data+
                '}';
    }


}
