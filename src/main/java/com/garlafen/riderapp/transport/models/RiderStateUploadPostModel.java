/*
 * Carries a worker code and a status string, both null until set, with plain getters and setters.
 */
package com.garlafen.riderapp.transport.models;

public class RiderStateUploadPostModel {
    private String status;
    private String workerCode;

    public String getStatus() {
        return status;
    }
    public String getWorkerCode() {
        return workerCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setWorkerCode(String workerCode) {
        this.workerCode = workerCode;
    }
}
