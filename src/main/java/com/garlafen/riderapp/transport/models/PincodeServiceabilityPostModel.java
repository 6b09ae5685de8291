/*
 * Carries one task id together with a list of ConsignmentArray entries, storing and returning the
 * list reference as given, with no copy.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class PincodeServiceabilityPostModel {

    private List<ConsignmentArray> consignmentList;
    private String taskId;

    public List<ConsignmentArray> getConsignmentList() {
        return consignmentList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setConsignmentList(List<ConsignmentArray> consignmentList) {
        this.consignmentList = consignmentList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Wraps both values in single quotes, so the list's own toString output appears between
     * quotes.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityPostModel{" +
                "consignmentList='" + consignmentList + '\'' +
                ", taskId='" + taskId + '\'' +
                '}';
    }
}
