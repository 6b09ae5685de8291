/*
 * Adds to ResponseStatus a list of PostPickupTaskResponsePRS results, which stays null until
 * setData is called.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PreparePRSPostResponseModel extends ResponseStatus {
    ArrayList<PostPickupTaskResponsePRS> data;

    public ArrayList<PostPickupTaskResponsePRS> getData() {
        return data;
    }

    public void setData(ArrayList<PostPickupTaskResponsePRS> data) {
        this.data = data;
    }
}
