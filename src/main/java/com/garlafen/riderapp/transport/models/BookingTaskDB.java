/*
 * Four values held as set, with nothing here tying them together. metaData is a Gson JsonObject
 * tree rather than text, so Gson's fromJson(JsonElement, Class) can turn it back into a typed
 * object without reparsing a string.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.JsonObject;

/**
 * A booking task as the database keeps it: its numbers, status and the whole task as JSON.
 */
public class BookingTaskDB {

    private String referenceNumber;
    private String taskId;
    private String status;
    /**
     * Null until set. The setter stores the given tree itself, so later changes to that JsonObject
     * show here too.
     */
    private JsonObject metaData;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }
}
