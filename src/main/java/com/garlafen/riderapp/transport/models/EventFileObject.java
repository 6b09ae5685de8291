/*
 * Describes one events file by path, type, worker id and timestamp. Readiness is kept as an int
 * flag rather than a boolean.
 */
package com.garlafen.riderapp.transport.models;

/**
 * One events file: fileUploadReady is 1 once the file is complete and may be uploaded.
 */
public class EventFileObject {

    private String filePath;
    /**
     * Starts at 0, so a new object counts as not ready until set to 1.
     */
    private int fileUploadReady;
    private String fileType;
    /**
     * A primitive long: left unset it reads 0.
     */
    private long timestamp;
    private String workerid;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileUploadReady() {
        return fileUploadReady;
    }

    public void setFileUploadReady(int fileUploadReady) {
        this.fileUploadReady = fileUploadReady;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getWorkerid() {
        return workerid;
    }

    public void setWorkerid(String workerid) {
        this.workerid = workerid;
    }
}
