/*
 * Models one pickup task in a trip: slot times, status, customer and address details, money
 * collection, and the consignments to collect, all as plain mutable fields with accessors. Three
 * consignment lists sit side by side (consignments, originalConsignmentList and
 * pendingConsignmentList) alongside the int counts consignmentCount, old_consignment_count and
 * new_consignment_count. No method here derives one of these from another, so code that changes a
 * list must update the related counts itself. Some fields are reached through accessors with
 * different names, such as task_status through getStatus and arrival_time through getArrivalTime.
 * Because the class is Serializable, every list it holds and their PickupConsignment elements must
 * be serializable too.
 */
package com.garlafen.riderapp.transport.models;

import java.io.Serializable;
import java.util.List;

public class PickupTask implements Serializable {
    private String id;
    /**
     * This is a task_type value, but nothing in this class compares task_type with it, and the
     * isADM flag is set on its own through setADM.
     */
    public static final String TASK_TYPE_ADM = "adm_pickup";
    private String task_type;
    /**
     * Weight is text; this class never parses it.
     */
    private String weight;

    private String trip_id;
    /**
     * Slot bounds are stored as strings and are never parsed or compared here.
     */
    private String time_slot_start;
    private String time_slot_end;
    /**
     * Written by both setTask_status and setStatus and read by getStatus; there is no
     * getTask_status.
     */
    private String task_status;
    private String task_reference_number;
    /**
     * This is the list held by setConsignments and printed by toString; its size is not tied to
     * consignmentCount.
     */
    private List<PickupConsignment> consignments;
    private String pickup_type;
    /**
     * A primitive double, so an unset amount reads 0.0 and cannot be told apart from an explicit
     * zero.
     */
    private double money_amount;
    /**
     * Read through is_money_collection(), a method name that keeps the field's own is_ prefix.
     */
    private boolean is_money_collection;
    /**
     * Read through isIs_reverse, the bean-style name built from is_reverse.
     */
    private boolean is_reverse;
    private String pickup_flow;
    private String load_type;
    private String bg_color;
    private String customer_code;
    private String customer_name;
    private String customer_id;
    private String location_address_line_1;
    private String location_address_line_2;
    private String location_city;
    /**
     * The failure fields use the camelCase accessors setFailureReason, getFailureReason,
     * setFailureReasonId and getFailureReasonId.
     */
    private String failure_reason;
    private String failure_reason_id;
    private String location_pincode;
    private String location_name;
    private String location_phone;
    private String location_alternate_phone;
    /**
     * Coordinates are strings that callers must parse before any distance math; for example,
     * Double.parseDouble("12.97") gives 12.97.
     */
    private String location_lat;
    private String location_lng;
    /**
     * Starts false rather than null; selfAdded is a primitive and also defaults to false.
     */
    private Boolean taskIsChecked = false;
    private boolean selfAdded = false;
    /**
     * Boxed Long, null until set; unboxing it before it is set throws NullPointerException.
     */
    private Long completion_time;
    private Long selection_time;
    private String riderId;
    private String accessToken;
    /**
     * Changed only through setConsignmentCount and never recomputed from consignments.size(), so a
     * list of 3 can sit beside a count of 0.
     */
    private int consignmentCount;
    /**
     * Acceptance time is kept as text, not as a Long like the other timestamps.
     */
    private String acceptance_time;
    private String priority;
    private String transaction_id;
    /**
     * An Integer, so it may be null; a comparator such as Integer.compare(a.getSorting_priority(),
     * b.getSorting_priority()) unboxes both and throws NullPointerException on a task where it was
     * never set.
     */
    private Integer sorting_priority;
    /**
     * Accessors are isADM and setADM; this flag is independent of task_type and TASK_TYPE_ADM.
     */
    private boolean isADM;
    /**
     * Plain ints defaulting to 0; each changes only through its own setter.
     */
    private int old_consignment_count;
    private int new_consignment_count;
    /**
     * Both lists start null and are never filled or compared with consignments inside this class.
     */
    private List<PickupConsignment> originalConsignmentList;
    private List<PickupConsignment> pendingConsignmentList;
    /**
     * Starts at 0L, so getArrivalTime returns 0 rather than null until set; setArrivalTime(null)
     * can still store null.
     */
    private Long arrival_time = 0L;
    /**
     * resetTime and pickupStartTime start null, unlike arrival_time.
     */
    private Long resetTime;
    private Long pickupStartTime;
    /**
     * An item count kept as a string, separate from the consignment counts.
     */
    private String items_count;

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getOriginalConsignmentList.
     */
    public void setOriginalConsignmentList(List<PickupConsignment> originalConsignmentList) {
        this.originalConsignmentList = originalConsignmentList;
    }

    public List<PickupConsignment> getOriginalConsignmentList() {
        return originalConsignmentList;
    }

    /**
     * Shares the reference in the same way as setOriginalConsignmentList; the pending list is not
     * copied.
     */
    public void setPendingConsignmentList(List<PickupConsignment> pendingConsignmentList) {
        this.pendingConsignmentList = pendingConsignmentList;
    }

    public List<PickupConsignment> getPendingConsignmentList() {
        return pendingConsignmentList;
    }

    public int getOld_consignment_count() {
        return old_consignment_count;
    }

    public int getNew_consignment_count() {
        return new_consignment_count;
    }

    /**
     * Writes the same field as setStatus, so either setter overwrites the other's value.
     */
    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setOld_consignment_count(int old_consignment_count) {
        this.old_consignment_count = old_consignment_count;
    }

    public void setNew_consignment_count(int new_consignment_count) {
        this.new_consignment_count = new_consignment_count;
    }

    public void setIs_reverse(boolean is_reverse) {
        this.is_reverse = is_reverse;
    }

    public boolean isIs_reverse() {
        return is_reverse;
    }

    public void setPickup_flow(String pickup_flow) {
        this.pickup_flow = pickup_flow;
    }

    public String getPickup_flow() {
        return pickup_flow;
    }

    public String getItems_count() {
        return items_count;
    }

    public void setItems_count(String items_count) {
        this.items_count = items_count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    /**
     * Returns task_status as last written by either setStatus or setTask_status.
     */
    public String getStatus() {
        return task_status;
    }

    public void setStatus(String status) {
        this.task_status = status;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Integer getSorting_priority() {
        return sorting_priority;
    }

    public void setSorting_priority(Integer sorting_priority) {
        this.sorting_priority = sorting_priority;
    }

    /**
     * One-line accessors for transaction_id that behave like the other getters and setters.
     */
    public String getTransaction_id() {return transaction_id;}

    public void setTransaction_id(String transaction_id) {this.transaction_id = transaction_id;}

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAcceptance_time() {
        return acceptance_time;
    }

    public void setAcceptance_time(String acceptance_time) {
        this.acceptance_time = acceptance_time;
    }

    public int getConsignmentCount() {
        return consignmentCount;
    }

    /**
     * Overwrites the count without looking at any list; keep it in line with consignments by hand.
     */
    public void setConsignmentCount(int consignmentCount) {
        this.consignmentCount = consignmentCount;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    @Override
    public String toString() {
        // Prints identity, slot, customer and location fields, plus each consignment through
        // PickupConsignment.toString. Weight, status, counts, timestamps, failure data, rider
        // fields and the original and pending lists are left out.
        return "PickupTask{" +
                "id='" + id + '\'' +
                ", task_type='" + task_type + '\'' +
                ", trip_id='" + trip_id + '\'' +
                ", time_slot_start='" + time_slot_start + '\'' +
                ", time_slot_end='" + time_slot_end + '\'' +
                ", task_reference_number='" + task_reference_number + '\'' +
                ", consignments=" + consignments +
                ", pickup_type='" + pickup_type + '\'' +
                ", money_amount=" + money_amount +
                ", is_money_collection=" + is_money_collection +
                ", load_type='" + load_type + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", customer_code='" + customer_code + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", location_address_line_1='" + location_address_line_1 + '\'' +
                ", location_address_line_2='" + location_address_line_2 + '\'' +
                ", location_city='" + location_city + '\'' +
                ", location_pincode='" + location_pincode + '\'' +
                ", location_name='" + location_name + '\'' +
                ", location_phone='" + location_phone + '\'' +
                ", location_phone='" + location_alternate_phone + '\'' +
                ", location_lat='" + location_lat + '\'' +
                ", location_lng='" + location_lng + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(String time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public String getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(String time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    public List<PickupConsignment> getConsignments() {
        return consignments;
    }

    /**
     * Stores the list as given, so changes made through the caller's reference alter this task's
     * consignments.
     */
    public void setConsignments(List<PickupConsignment> consignments) {
        this.consignments = consignments;
    }

    public String getPickup_type() {
        return pickup_type;
    }

    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }

    /**
     * Returns 0.0 for a task whose amount was never set.
     */
    public double getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(double money_amount) {
        this.money_amount = money_amount;
    }

    public boolean is_money_collection() {
        return is_money_collection;
    }

    public void setIs_money_collection(boolean is_money_collection) {
        this.is_money_collection = is_money_collection;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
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

    public String getLocation_address_line_1() {
        return location_address_line_1;
    }

    public void setLocation_address_line_1(String location_address_line_1) {
        this.location_address_line_1 = location_address_line_1;
    }

    public String getLocation_address_line_2() {
        return location_address_line_2;
    }

    public void setLocation_address_line_2(String location_address_line_2) {
        this.location_address_line_2 = location_address_line_2;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getLocation_pincode() {
        return location_pincode;
    }

    public void setLocation_pincode(String location_pincode) {
        this.location_pincode = location_pincode;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_phone() {
        return location_phone;
    }

    public void setLocation_phone(String location_phone) {
        this.location_phone = location_phone;
    }

    public String getLocation_alternate_phone() {
        return location_alternate_phone;
    }

    public void setLocation_alternate_phone(String location_alternate_phone) {
        this.location_alternate_phone = location_alternate_phone;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public String getLocation_lng() {
        return location_lng;
    }

    public void setLocation_lng(String location_lng) {
        this.location_lng = location_lng;
    }

    /**
     * Can return null if setTaskIsChecked(null) was called, despite the false default.
     */
    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    /**
     * These accessors map directly onto the selfAdded field, whereas PickupConsignment's field is
     * named isSelfAdded.
     */
    public boolean isSelfAdded() {
        return selfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        this.selfAdded = selfAdded;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Writes failure_reason; the accessor names drop the underscore.
     */
    public void setFailureReason(String failureReason) {
        this.failure_reason = failureReason;
    }
    public void setFailureReasonId(String failureReasonId) {
        this.failure_reason_id = failureReasonId;
    }
    public String getFailureReason() {
        return failure_reason;
    }
    public String getFailureReasonId() {
        return failure_reason_id;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean ADM) {
        isADM = ADM;
    }

    /**
     * Returns 0 for a fresh task because arrival_time starts at 0L.
     */
    public Long getArrivalTime() {
        return arrival_time;
    }

    public void setArrivalTime(Long arrivalTime) {
        arrival_time = arrivalTime;
    }
    /**
     * Null until setResetTime runs.
     */
    public Long getResetTime() {
        return resetTime;
    }
    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }
    public Long getPickupStartTime() {
        return pickupStartTime;
    }
    public void setPickupStartTime(Long pickupStartTime) {
        this.pickupStartTime = pickupStartTime;
    }
}
