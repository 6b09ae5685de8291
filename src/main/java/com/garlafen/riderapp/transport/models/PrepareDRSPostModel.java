/*
 * Groups a worker id with a list of PrepareDRSPostData entries, keeping the list by reference.
 * toString prints the quoted worker id followed by each entry's own toString.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PrepareDRSPostModel {
    public String getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(String worker_id) {
        this.worker_id = worker_id;
    }

    public ArrayList<PrepareDRSPostData> getConsignments() {
        return consignments;
    }

    public void setConsignments(ArrayList<PrepareDRSPostData> consignments) {
        this.consignments = consignments;
    }

    private String worker_id;
    private ArrayList<PrepareDRSPostData> consignments;

    @Override
    public String toString() {
        return "PrepareDRSPostModel{" +
                "worker_id='" + worker_id + '\'' +
                ", consignments=" + consignments +
                '}';
    }
}
