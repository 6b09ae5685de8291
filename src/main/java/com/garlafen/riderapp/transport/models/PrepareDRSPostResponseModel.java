/*
 * Adds to ResponseStatus a list of PostConsignmentResponseDRS results, which stays null until
 * setData is called.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PrepareDRSPostResponseModel extends ResponseStatus {
    ArrayList<PostConsignmentResponseDRS> data;

    public ArrayList<PostConsignmentResponseDRS> getData() {
        return data;
    }

    public void setData(ArrayList<PostConsignmentResponseDRS> data) {
        this.data = data;
    }
}
