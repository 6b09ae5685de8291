/*
 * Carries one pickup status update as plain fields with getters and setters, and does no work of
 * its own. Only the two task lists have Gson annotations, fixing their keys as pickup_tasks and
 * booking_tasks. Every other field has no annotation and keeps its snake_case name. is_booking
 * says which of the two lists applies. Nothing here keeps the other list empty, so the caller
 * fills only the one it means.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pickup status update (an entry of bulk_array in updatePickupTaskStatus): the pickup tasks
 * or, for a booking, the booking tasks it covers. Unlike BulkArray, lat and lng are numbers and
 * location_captured_at is epoch milliseconds.
 */
public class BulkPickupArray {

    private String bulk_id;
    private String rider_id;
    private String access_token;
    private String status;
    private String reason;
    private String timestamp;
    /**
     * lat and lng are primitive doubles, so a coordinate never set reads 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private String accuracy;
    /**
     * A primitive long: left unset it reads 0, not an absent value.
     */
    private long location_captured_at;
    /**
     * is_failed has a get-prefixed getter while is_booking has an is-prefixed one. Gson reads
     * fields directly by default, so the accessor names do not change the keys.
     */
    private boolean is_failed;
    private boolean is_booking;
    /**
     * The annotation keeps the key pickup_tasks while the field is camel case. The matching setter
     * is setPickupTaskList, not setPickupTasks.
     */
    @SerializedName("pickup_tasks")
    private List<PickupTask> pickupTasks;
    @SerializedName("booking_tasks")
    private List<BookingTask> bookingTasks;

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public boolean getIs_failed() {
        return is_failed;
    }

    public void setIs_failed(boolean is_failed) {
        this.is_failed = is_failed;
    }

    public boolean isIs_booking() {
        return is_booking;
    }

    public void setIs_booking(boolean is_booking) {
        this.is_booking = is_booking;
    }

    public List<PickupTask> getPickupTasks() {
        return pickupTasks;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show here
     * too.
     */
    public void setPickupTaskList(List<PickupTask> pickupTasks) {
        this.pickupTasks = pickupTasks;
    }

    public List<BookingTask> getBookingTasks() {
        return bookingTasks;
    }

    public void setBookingTasksList(List<BookingTask> bookingTasks) {
        this.bookingTasks = bookingTasks;
    }
}
