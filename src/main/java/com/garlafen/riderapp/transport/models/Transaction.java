/*
 * Holds the data of one transaction record: ids, a reference number, type and stage, timestamps
 * kept as strings, JSON metadata, image paths and sync state. All members are plain getters and
 * setters, so the fields keep whatever callers last set. Two JSON libraries are used: Gson's
 * JsonObject for the metadata and org.json's JSONObject for the image paths. The two types cannot
 * be swapped without converting between them.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.JsonObject;

import org.json.JSONObject;

public class Transaction {
    /**
     * Starts at -1 rather than 0 until setDbId is called.
     */
    private int dbId = -1;
    /**
     * The String fields that have initial values start as empty strings, and metaData starts as an
     * empty JsonObject. Their getters return non-null until a setter is passed null;
     * transactionId, imagesRelativePath, workerId, accessToken, orgId and bulkId start as null.
     */
    private String referenceNumber = "";
    private JsonObject metaData = new JsonObject();
    private String transactionType = "";
    private String transactionStage = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String transactionId;
    private JSONObject imagesRelativePath;
    private String workerId;
    private String accessToken;
    private String orgId;
    /**
     * Kept as an int rather than a boolean and starts at 0; the class puts no limit on which ints
     * may be stored.
     */
    private int isSmsSynced;
    private String bulkId;


    public String getBulkId() {
        return bulkId;
    }

    public void setBulkId(String bulkId) {
        this.bulkId = bulkId;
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

    /**
     * Returns the stored object itself, not a copy, so adding properties to the result changes
     * this transaction's metadata.
     */
    public JsonObject getMetaData() {
        return metaData;
    }

    public void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionStage() {
        return transactionStage;
    }

    public void setTransactionStage(String transactionStage) {
        this.transactionStage = transactionStage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public JSONObject getImagesRelativePath() {
        return imagesRelativePath;
    }

    public void setImagesRelativePath(JSONObject imagesRelativePath) {
        this.imagesRelativePath = imagesRelativePath;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getIsSmsSynced() {
        return isSmsSynced;
    }

    public void setIsSmsSynced(int isSmsSynced) {
        this.isSmsSynced = isSmsSynced;
    }
}
