/*
 * Carries the details of a rejected upload as five strings with getters and setters and no logic
 * of its own.
 */
package com.garlafen.riderapp.transport.models;

/**
 * Reports a presigned upload that the storage refused, so the server can log it and drop the file's reference.
 */
public class LogS3ErrorDeleteRequest {

    /**
     * file_path and file_url identify the failed file, pod_reference and transaction_type say
     * which record it belonged to, and reason carries the failure text. None of them is checked
     * for null or empty.
     */
    private String file_path;
    private String file_url;
    private String pod_reference;
    private String transaction_type;
    private String reason;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPod_reference() {
        return pod_reference;
    }

    public void setPod_reference(String pod_reference) {
        this.pod_reference = pod_reference;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
