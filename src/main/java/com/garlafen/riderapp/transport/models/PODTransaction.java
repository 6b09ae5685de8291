package com.garlafen.riderapp.transport.models;

/**
 * A file waiting to be PUT to its presigned URL, kept in the local DB until the upload succeeds.
 * uploadType names what the file is (e.g. "delivery"); podReference ties it to its task or trip.
 */
public class PODTransaction {

    private String filePath;
    private String fileURL;
    private String uploadType;
    private String podReference;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getPodReference() {
        return podReference;
    }

    public void setPodReference(String podReference) {
        this.podReference = podReference;
    }
}
