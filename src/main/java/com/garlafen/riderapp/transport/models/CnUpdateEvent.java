/*
 * Wraps a single ArrayList of Consignment objects; the only constructor takes that list, so no
 * instance exists without one being passed, though null is accepted.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

/**
 * In this class , we are taking consignment array.
 */
public class CnUpdateEvent{
    ArrayList<Consignment>cnList;
    public ArrayList<Consignment> getCnList() {
        return cnList;
    }

    public void setCnList(ArrayList<Consignment> cnList) {
        this.cnList = cnList;
    }

    public CnUpdateEvent(ArrayList<Consignment> resultValue) {
        this.cnList=resultValue;
    }
}
