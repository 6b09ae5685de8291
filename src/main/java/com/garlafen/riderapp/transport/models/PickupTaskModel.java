/*
 * Flat, mutable holder of one pickup task's reported state: identifiers, status and time, pickup
 * address, captured position, failure details and the picked-up consignments. It holds no logic.
 * Each getter returns its field and each setter replaces it, so nothing here ties
 * consignment_count to the size of consignments or checks that a position was captured.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * One pickup task's status update as sent to the server, built from the stored task and the bulk it was queued in.
 */
public class PickupTaskModel {

    private String id;
    private String transaction_id;
    private String status;
    private String timestamp;
    private String customer_id;
    private String address_line_1;
    private String address_line_2;
    private String pincode;
    /**
     * Primitive doubles, so an unset position reads as 0.0 rather than null, and these fields
     * alone can't tell a missing fix from one at 0,0.
     */
    private double lat;
    private double lng;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long location_captured_at;
    /**
     * Kept apart from the consignments list, and no code here keeps the two in step.
     */
    private int consignment_count;
    /**
     * This field and failure_reason_id stay null unless set, and nothing here requires one when
     * the other is given.
     */
    private String failure_reason;
    private String failure_reason_id;
    /**
     * Defaults to false, and its accessors are isADM and setADM.
     */
    private boolean isADM;
    /**
     * Boxed Long, unlike location_captured_at, so this field and pickup_start_time can stay null
     * when never set, which a primitive long can't.
     */
    private Long arrival_time;
    private Long pickup_start_time;
    /**
     * Stored by reference, and the list is neither copied nor checked for null.
     */
    private List<PickupTaskConsignmentModel> consignments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public int getConsignment_count() {
        return consignment_count;
    }

    public void setConsignment_count(int consignment_count) {
        this.consignment_count = consignment_count;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean isADM) {
        this.isADM = isADM;
    }

    public Long getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public Long getPickup_start_time() {
        return pickup_start_time;
    }

    public void setPickup_start_time(Long pickup_start_time) {
        this.pickup_start_time = pickup_start_time;
    }

    public List<PickupTaskConsignmentModel> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<PickupTaskConsignmentModel> consignments) {
        this.consignments = consignments;
    }
}
