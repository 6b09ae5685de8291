/*
 * Carries a worker_id string and a list of consignment strings; both stay null until set, and the
 * setter stores the caller's list itself, not a copy.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class CnInscanPostModel {

    String worker_id;
    List<String> consignments;

    public String getWorker_id() {
        return worker_id;
    }

    public List<String> getConsignments() {
        return consignments;
    }

    public void setWorker_id(String workerId) {
        this.worker_id = workerId;
    }

    public void setConsignments(List<String> consignments) {
        this.consignments = consignments;
    }
}
