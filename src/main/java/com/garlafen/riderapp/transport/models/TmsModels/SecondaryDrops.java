/*
 * Extends the shared status base with a list of SecondaryDropData entries; the list is stored by
 * reference and stays null until set.
 */
package com.garlafen.riderapp.transport.models.TmsModels;

import com.garlafen.riderapp.transport.models.ResponseStatus;

import java.util.ArrayList;

/**
 * The trip's secondary drop points, each with its consignments.
 */
public class SecondaryDrops extends ResponseStatus {

    private ArrayList<SecondaryDropData> data;

    public ArrayList<SecondaryDropData> getData() {
        return data;
    }

    public void setData(ArrayList<SecondaryDropData> data) {
        this.data = data;
    }
}
