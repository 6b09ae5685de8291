/*
 * Holds one consignment inside a pickup: reference and e-booking numbers, delivery Location,
 * service type, selection and completion times, display colours, piece count and rider
 * credentials. With no annotations, a name-based JSON mapper would use the snake_case field names
 * as keys. It is Serializable so it can travel inside a serialized PickupTask. A non-null
 * deliverylocation then needs Location to be Serializable as well, or writing fails with
 * NotSerializableException.
 */
package com.garlafen.riderapp.transport.models;

import java.io.Serializable;

public class PickupConsignment implements Serializable {

    /**
     * This is the only field the single-argument constructor sets.
     */
    private String reference_number;
    private String ebooking_number;
    private Location deliverylocation;
    private String service_type_id;
    private String service_type_name;
    /**
     * Both times are boxed Long and stay null until set, so unboxing one that was never set throws
     * NullPointerException.
     */
    private Long completion_time;
    private Long selection_time;
    /**
     * Starts false so a fresh object reports unchecked instead of null; setTaskIsChecked(null) can
     * still put null back.
     */
    private Boolean taskIsChecked = false;
    /**
     * Held as a String, unlike the Long timestamps above; this class never parses it.
     */
    private String scan_time;
    private String text_color;
    private String bg_color;
    /**
     * Primitive, so it defaults to false; its accessors are isSelfAdded and setSelfAdded.
     */
    private boolean isSelfAdded;
    private String riderId;
    private String accessToken;
    /**
     * The piece count is kept as text, so parse it before doing arithmetic.
     */
    private String num_pieces;

    /**
     * Leaves every reference field null, with taskIsChecked false and isSelfAdded false.
     */
    public PickupConsignment() {

    }

    /**
     * Builds a bare consignment from a reference alone: new PickupConsignment("ABC1") gives
     * reference_number ABC1, with every other field at its default.
     */
    public PickupConsignment(String text) {
        this.reference_number = text;
    }
    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getEbooking_number() {
        return ebooking_number;
    }

    public void setEbooking_number(String ebooking_number) {
        this.ebooking_number = ebooking_number;
    }

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public boolean isSelfAdded() {
        return isSelfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        isSelfAdded = selfAdded;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and deliverylocation is rendered by Location's own
        // toString.
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", deliverylocation=" + deliverylocation +
                ", service_type_id='" + service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", completion_time=" + completion_time +
                ", selection_time=" + selection_time +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", text_color='" + text_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", isSelfAdded=" + isSelfAdded +
                ", riderId='" + riderId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", num_pieces='" + num_pieces + '\'' +
                '}';
    }
}
