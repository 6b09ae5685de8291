/*
 * Holds one pickup task as a plain mutable record: a task id, status, timestamps, ordering
 * positions, a reference number and a Gson JsonObject of metadata. Each field is read and written
 * through its own getter and setter, with no checks or derived values.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.JsonObject;

public class PickupTaskDB {
    /**
     * Starts at -1 rather than 0, so a record whose setDbId was never called can be told apart
     * from one given id 0.
     */
    private int dbId = -1;

    /**
     * The creation and update times start at 0L, so their getters return 0 rather than null until
     * set; the selection, arrival and is_adm values further down stay null until set.
     */
    private Long createdAt = 0L;
    private String taskId  = "";
    private String status;
    /**
     * Starts as an empty JsonObject, so getMetaData is non-null by default. The getter returns
     * this same instance, so adding properties to the returned object changes this record.
     */
    private JsonObject metaData = new JsonObject();
    private Long updatedAt = 0L;
    /**
     * A primitive that reads 0 when unset, whereas priorityPos is an Integer that stays null until
     * setPriorityPos is called, so callers that unbox it must handle null.
     */
    private int defaultPos;
    private Integer priorityPos;
    private Long selection_time;
    private Long arrival_time;
    private Integer is_adm;

    private String referenceNumber = "";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public Long getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public Integer getIs_adm() {
        return is_adm;
    }

    public void setIs_adm(Integer is_adm) {
        this.is_adm = is_adm;
    }
}
