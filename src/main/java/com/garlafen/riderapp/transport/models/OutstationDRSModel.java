/*
 * Adds a list of Consignment objects, named data, to ResponseStatus; the list stays null until
 * something assigns it.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class OutstationDRSModel extends ResponseStatus {
    private ArrayList<Consignment> data;

    public ArrayList<Consignment> getData() {
        return data;
    }

    public void setData(ArrayList<Consignment> data) {
        this.data = data;
    }
}
