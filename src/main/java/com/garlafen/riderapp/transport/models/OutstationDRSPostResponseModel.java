/*
 * Holds a list of PostConsignmentResponseDRS entries; unlike OutstationDRSModel it does not extend
 * ResponseStatus, so it carries only data.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class OutstationDRSPostResponseModel {
    ArrayList<PostConsignmentResponseDRS> data;

    public ArrayList<PostConsignmentResponseDRS> getData() {
        return data;
    }

    public void setData(ArrayList<PostConsignmentResponseDRS> data) {
        this.data = data;
    }
}
