/*
 * Carries the fields of a request body posted to the server, mapped to JSON by Gson.
 * @SerializedName gives each field its JSON key, which differs from the Java name for several
 * fields, such as taskId to "task_id". Seven fields also carry @Expose, which only matters when
 * the Gson instance is built to skip fields without it. No method checks or converts a value.
 */
package com.garlafen.riderapp.transport.models.admapimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ADMUniversalPostModel {

    @SerializedName("task_id")
    @Expose
    private String taskId;
    @SerializedName("arrival_time")
    @Expose
    private String arrivalTime;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * Note the camelCase keys "accessToken" and "riderId", while the other keys use underscores;
     * the server key must match exactly.
     */
    @SerializedName("riderId")
    @Expose
    private String riderId;

    /**
     * Coordinates are sent as JSON strings, not numbers, so the caller decides their text format.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    @SerializedName("reset_time")
    private String resetTime;
    @SerializedName("pickup_start_time")
    private String pickUpStartTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getResetTime() {
        return resetTime;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    public String getPickUpStartTime() {
        return pickUpStartTime;
    }

    public void setPickUpStartTime(String pickUpStartTime) {
        this.pickUpStartTime = pickUpStartTime;
    }
}
