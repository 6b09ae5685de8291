/*
 * A mutable holder with getters and setters only; nothing here checks or derives any value. Under
 * Gson's default naming every field, including the app-side flags, is written as a JSON key when
 * the object is serialized whole. Keys mix snake_case and camelCase as the field names stand.
 */
package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * A direct booking: the customer and branch it is for and the consignments booked. It is the body
 * of createCPDPDirectBooking and is kept whole as a transaction's metadata until sent.
 */
public class BookingTask {

    private String id;
    private String task_reference_number;
    private String transaction_id;
    private String status;
    private String customer_id;
    private String customer_code;
    private String customer_name;
    private String branch_id;
    private String branch_code;
    private String branch_name;
    /**
     * camelCase unlike its neighbours, so under default Gson naming its key is bookingHubId.
     */
    private String bookingHubId;
    /**
     * May be null; nothing here creates an empty list, and the setter stores the caller's list
     * without copying.
     */
    private List<BookingConsignment> consignments;
    /**
     * Stored on its own. Nothing here keeps it equal to consignments.size(); for example, setting
     * three consignments leaves this 0 until it is set.
     */
    private int consignmentCount;
    /**
     * Boxed, so it is null when never set. Assigning getTimestamp() to a long then throws
     * NullPointerException.
     */
    private Long timestamp;
    /**
     * lat and lng are primitives, so an unset location reads as 0.0, 0.0, the same as a real fix
     * at that point.
     */
    private double lat;
    private double lng;
    /**
     * Primitive, 0 when unset; its unit is whatever the caller stored.
     */
    private long location_captured_at;
    /**
     * These two flags default to false. Their accessors are named get rather than is, and both
     * flags are serialized with the booking.
     */
    private boolean selfAdded;
    private boolean taskIsChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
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

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBookingHubId() {
        return bookingHubId;
    }

    public void setBookingHubId(String bookingHubId) {
        this.bookingHubId = bookingHubId;
    }

    public List<BookingConsignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<BookingConsignment> consignments) {
        this.consignments = consignments;
    }

    public int getConsignmentCount() {
        return consignmentCount;
    }

    public void setConsignmentCount(int consignmentCount) {
        this.consignmentCount = consignmentCount;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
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

    public long getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(long location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public boolean getSelfAdded() {
        return selfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        this.selfAdded = selfAdded;
    }

    public boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }
}
