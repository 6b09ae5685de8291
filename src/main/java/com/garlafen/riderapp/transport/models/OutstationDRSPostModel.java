/*
 * Plain holder that pairs one worker id with a list of Consignment objects; each setter stores the
 * given reference as it is, with no checks or copies.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

/**
 * The consignments a worker marks as reached at the hub.
 */
public class OutstationDRSPostModel {

    private String worker_id;
    /**
     * Held by reference, so changes the caller makes to the list after setConsignments show here
     * too.
     */
    private ArrayList<Consignment> consignments;

    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public ArrayList<Consignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }
}
