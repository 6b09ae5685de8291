/*
 * Holds one consignment record: a numeric id, a status, default and priority positions, a
 * reference number, a Gson JsonObject of metadata, and three Long values for createdAt, updatedAt
 * and selection_time. The no-argument constructor fills in non-null defaults for the id, reference
 * number, metadata, createdAt and updatedAt, while the other fields are left to their setters.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.JsonObject;

public class ConsignmentDB {
    private int dbId;

    private String status;

    private int defaultPos;

    /**
     * Boxed Integer so it can stay null; defaultPos is a primitive and reads 0 until set.
     */
    private Integer priorityPos;

    private String referenceNumber;

    private JsonObject metaData;

    private Long createdAt;

    private Long updatedAt;

    private Long selection_time;

    /**
     * Fresh objects report dbId -1, an empty reference number, an empty JsonObject and 0 for both
     * times; status, priorityPos and selection_time remain null.
     */
    public ConsignmentDB() {
        this.dbId = -1;
        this.referenceNumber = "";
        this.metaData = new JsonObject();
        this.updatedAt = this.createdAt = 0L;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDefaultPos() {
        return defaultPos;
    }

    public void setDefaultPos(int defaultPos) {
        this.defaultPos = defaultPos;
    }

    public Integer getPriorityPos() {
        return priorityPos;
    }

    public void setPriorityPos(Integer priorityPos) {
        this.priorityPos = priorityPos;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }
}
