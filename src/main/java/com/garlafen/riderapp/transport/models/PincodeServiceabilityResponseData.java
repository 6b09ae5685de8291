/*
 * Holds a task id and a list of ServiceabilityResponseData entries, each carrying a reference
 * number, a serviceable flag and a reason. Both fields stay null until set.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

public class PincodeServiceabilityResponseData {
    private String taskId;
    private List<ServiceabilityResponseData> serviceabilityMapping;

    public List<ServiceabilityResponseData> getServiceabilityMapping() {
        return serviceabilityMapping;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setServiceabilityMapping(List<ServiceabilityResponseData> serviceabilityMapping) {
        this.serviceabilityMapping = serviceabilityMapping;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Prints the mapping list through each entry's own toString, followed by the task id.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityResponseData{" +
                "serviceabilityMapping=" + serviceabilityMapping +
                "taskId=" + taskId +
                '\'' +
                '}';
    }
}
