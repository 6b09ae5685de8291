/*
 * Response wrapper adding a list of KMReadingDataObject entries in data. The list stays null when
 * the body has no data.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class KMReadingResponse extends ResponseStatus {

    private ArrayList<KMReadingDataObject> data;

    public ArrayList<KMReadingDataObject> getData() {
        return data;
    }

    public void setData(ArrayList<KMReadingDataObject> data) {
        this.data = data;
    }
}
