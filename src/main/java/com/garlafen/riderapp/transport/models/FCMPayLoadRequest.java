/*
 * Holds the fields of a message payload: a message type, a reference number, a task id, a location
 * given as strings, minimum and maximum version numbers, alternate receiver details, a delivery
 * time slot and an upload URL. The SerializedName annotation makes Gson use the JSON key task_id
 * for the id field, while the other fields keep their own names as keys. toString renders most
 * fields as one string.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

/**
 * <h1>FCM Pay load request</h1>
 * That class is used to get the details of the model class.
 */

public class FCMPayLoadRequest {

    private String MESSAGE_TYPE;
    private String reference_number;
    /**
     * Gson maps the JSON key task_id to this field, so getId and setId read and write the value
     * that appears as task_id in JSON.
     */
    @SerializedName("task_id")
    private String id;
    /**
     * Kept as strings; nothing in this class parses or range-checks them.
     */
    private String lat;
    private String lng;
    /**
     * Primitive ints, so both read 0 until set rather than null.
     */
    private int MAX_VERSION;
    private int MIN_VERSION;
    private AlternateContact alternate_receiver_details;
    private String delivery_time_slot;

    private String upload_url;

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public String getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public void setMESSAGE_TYPE(String MESSAGE_TYPE) {
        this.MESSAGE_TYPE = MESSAGE_TYPE;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getMAX_VERSION() {
        return MAX_VERSION;
    }

    public void setMAX_VERSION(int MAX_VERSION) {
        this.MAX_VERSION = MAX_VERSION;
    }

    public int getMIN_VERSION() {
        return MIN_VERSION;
    }

    public void setMIN_VERSION(int MIN_VERSION) {
        this.MIN_VERSION = MIN_VERSION;
    }

    public AlternateContact getAlternate_receiver_details() {
        return alternate_receiver_details;
    }

    public void setAlternate_receiver_details(AlternateContact alternate_receiver_details) {
        this.alternate_receiver_details = alternate_receiver_details;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    /**
     * Lists every field except upload_url; quotes are placed around all values including the two
     * ints, and a null field shows as null.
     */
    @Override
    public String toString() {
        return "FCMPayLoadRequest{" +
                "MESSAGE_TYPE='" + MESSAGE_TYPE + '\'' +
                ", reference_number='" + reference_number + '\'' +
                ", id='" + id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", MAX_VERSION='" + MAX_VERSION + '\'' +
                ", MIN_VERSION='" + MIN_VERSION + '\'' +
                ", alternate_receiver_details='" + alternate_receiver_details + '\'' +
                ", delivery_time_slot='" + delivery_time_slot + '\'' +
                '}';
    }
}
