/*
 * Holds one rider task as a serializable record that Gson fills from JSON. A field's JSON key is
 * its own name, or the name given in its @SerializedName annotation. Most methods only store or
 * return a field without checks. A few derive values: the task-type tests, the time-slot label and
 * the invoice link choice. Set and map identity comes from equals and hashCode, which read only
 * reference_number and taskType. Fields marked transient are skipped by Java serialization and by
 * Gson's default exclusion, so they come back false after a round trip.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization of an instance writes every non-transient field, so nested objects such as
 * Location, PieceObject, AlternateContact and the nested replacement_order must also be
 * serializable for writing to succeed.
 */
public class Consignment implements Serializable, Cloneable {

    /**
     * Starts as an empty string rather than null so that equals can call reference_number.equals
     * on a freshly built object; the setter and constructors can still replace it with null.
     */
    private String reference_number = "";
    private String consignement_address_string;
    private String drs_number;
    private String consignment_id;

    private String barcode;

    private String customer_id;
    private String product_type_id;

    private String trip_id;
    private String secondary_trip_id;

    /**
     * Boxed fields with defaults keep their defaults when the JSON omits the key, because Gson
     * builds objects through the no-argument constructor. The setters accept null, so callers that
     * unbox cod_amount or is_cod must allow for null.
     */
    private Double cod_amount = 0.0;
    private Boolean is_cod = false;

    private Location location;

    /**
     * The JSON key start_time lands here, while the key time_slot_start fills slotStart further
     * down. The Java field name and the wire name therefore point at different keys.
     */
    @SerializedName("start_time")
    private String time_slot_start;
    private Long completion_time;

    private Long selection_time;

    private String accessToken;

    private String riderId;

    private boolean item_partial_delivery;

    private String scan_time;

    /**
     * Reads the JSON key end_time; the key time_slot_end goes to slotend instead.
     */
    @SerializedName("end_time")
    private String time_slot_end;
    /**
     * Its accessors are spelled getCod_favour_of and setCod_favour_of, while the field and its
     * JSON key use "favor".
     */
    private String cod_favor_of;

    private String cod_collection_mode;

    /**
     * Exposed through getCheck_in_lat and getCheck_in_lng, but Gson reads and writes these under
     * the keys arrival_lat and arrival_lng.
     */
    private Double arrival_lat;
    private Double arrival_lng;

    /**
     * Kept separate from item_partial_delivery; each flag has its own accessors and setting one
     * does not change the other.
     */
    private boolean is_partial_delivery;

    private String delivery_failure_reason;

    private String consignment_type;

    private String currency_string;

    /**
     * Defaults to false and is set by the two-argument constructor; boxed, so the setter can also
     * make it null.
     */
    private Boolean taskIsChecked = false;

    private String signaturePhotoPath;
    private String photoPath;
    private String status;
    private Integer priority;
    private String receiverName;
    private String receiverRelation;

    private String text_color;

    private String bg_color;

    /**
     * Starts empty so that getTimeSlotText can switch on it without throwing; an empty value falls
     * through to "N/A".
     */
    private String delivery_time_slot = "";

    private boolean is_rescheduled;

    private AlternateContact alternate_receiver_details;

    private Boolean is_retained = false;
    /**
     * Held as a string, not a number, with an empty default.
     */
    private String attempt_count = "";

    private String transaction_id;

    private String service_type_name;
    private String service_type_id;

    /**
     * With no annotation, Gson uses the key isSelfAdded; the accessors are getSelfAdded and
     * setSelfAdded.
     */
    private boolean isSelfAdded;

    /**
     * Null until set. The getter returns the stored list itself, so a caller that edits the
     * returned list changes this consignment.
     */
    private ArrayList<PieceObject> piece_status_list;

    private ArrayList<PieceObject> pieces_detail;

    private String notes;

    private String arrival_time;

    @SerializedName("document_link")
    private String documentLink;

    @SerializedName("linked_task_type")
    private String linkedTaskType;

    private String otp;

    /**
     * These three flags start true, and only their setters clear them. A consignment built from
     * JSON that lacks these keys therefore reports each item as not taken.
     */
    private boolean signature_not_taken = true;
    private boolean poc_not_taken = true;
    private boolean kyc_image_not_taken = true;

    private String task_priority;

    private String kyc_photo_path;

    /**
     * Primitive int, so a missing JSON key leaves the count at 0.
     */
    @SerializedName("required_image_url_count")
    private int requiredImageUrlCount;

    @SerializedName("required_video_url_count")
    private int requiredVideoUrlCount;

    @SerializedName("linked_task_extra_details")
    private ExtraDetailConsignment linked_task_extra_details;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * The nested object is the same type, so Gson parses it with these same rules. toString does
     * not print it, so printing never walks into the nested order.
     */
    @SerializedName("replacement_order")
    private Consignment replacement_order;

    /**
     * Transient, so it resets to false whenever the object is deserialized or parsed from JSON; it
     * lives only in memory.
     */
    private transient boolean isReplacementPickupComplete;

    public boolean isReplacementPickupComplete() {
        return isReplacementPickupComplete;
    }

    public void setReplacementPickupComplete(boolean replacementPickupComplete) {
        isReplacementPickupComplete = replacementPickupComplete;
    }

    public Consignment getReplacement_order() {
        return replacement_order;
    }

    public void setReplacement_order(Consignment replacement_order) {
        this.replacement_order = replacement_order;
    }

    /**
     * Transient like the flag above, so this mode flag does not survive serialization.
     */
    private transient boolean bulkDeliveryMode;

    private transient boolean isPickupFailedChecked;

    /**
     * Not transient, unlike isPickupFailedChecked. It is saved by serialization and is read from
     * the JSON key isPickupTaskCompleted.
     */
    private boolean isPickupTaskCompleted;

    @SerializedName("skipOtpVerification")
    private boolean skipOtpVerification;

    public boolean isBulkDeliveryMode() {
        return bulkDeliveryMode;
    }

    public void setBulkDeliveryMode(boolean bulkDeliveryMode) {
        this.bulkDeliveryMode = bulkDeliveryMode;
    }

    public boolean isPickupFailedChecked() {
        return isPickupFailedChecked;
    }

    public void setPickupFailedChecked(boolean pickupFailedChecked) {
        isPickupFailedChecked = pickupFailedChecked;
    }

    public boolean isPickupTaskCompleted() {
        return isPickupTaskCompleted;
    }

    /**
     * Requires taskType to be non-null, since equals is called on it directly; isDeliveryTask
     * checks for null first. Example: with taskType "replacement" and the pickup not completed,
     * this returns true; after setPickupTaskCompleted(true) it returns false. Any other task type
     * gives false.
     */
    public boolean isReplacementTaskAndPickupNotCompleted() {
        return this.taskType.equals("replacement") && !isPickupTaskCompleted;
    }

    public void setPickupTaskCompleted(boolean pickupTaskCompleted) {
        isPickupTaskCompleted = pickupTaskCompleted;
    }

    public boolean isSkipOtpVerification() {
        return skipOtpVerification;
    }

    public void setSkipOtpVerification(boolean skipOtpVerification) {
        this.skipOtpVerification = skipOtpVerification;
    }

    public boolean isItem_partial_delivery() {
        return item_partial_delivery;
    }

    public void setItem_partial_delivery(boolean item_partial_delivery) {
        this.item_partial_delivery = item_partial_delivery;
    }

    public String getConsignement_address_string() {
        return consignement_address_string;
    }

    public void setConsignement_address_string(String consignement_address_string) {
        this.consignement_address_string = consignement_address_string;
    }

    public String getSecondary_trip_id() {
        return secondary_trip_id;
    }

    public void setSecondary_trip_id(String secondary_trip_id) {
        this.secondary_trip_id = secondary_trip_id;
    }

    public String getConsignment_id() {
        return consignment_id;
    }

    public void setConsignment_id(String consignment_id) {
        this.consignment_id = consignment_id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * The "favour" spelling here differs from the field name, so look for cod_favor_of when
     * tracing JSON.
     */
    public void setCod_favour_of(String cod_favor_of){
        this.cod_favor_of = cod_favor_of;
    }

    public String getCod_favour_of(){
        return cod_favor_of;
    }

    /**
     * Returns arrival_lat; no separate check-in field exists, so check-in and arrival coordinates
     * are one value.
     */
    public Double getCheck_in_lat() {
        return arrival_lat;
    }

    public void setCheck_in_lat(Double arrival_lat) {
        this.arrival_lat = arrival_lat;
    }

    public Double getCheck_in_lng() {
        return arrival_lng;
    }

    public void setCheck_in_lng(Double arrival_lng) {
        this.arrival_lng = arrival_lng;
    }

    public void setTrip_id(String trip_id){
        this.trip_id = trip_id;
    }

    public String getTrip_id(){
        return trip_id;
    }

    public String getDelivery_failure_reason() {
        return delivery_failure_reason;
    }

    public void setDelivery_failure_reason(String delivery_failure_reason) {
        this.delivery_failure_reason = delivery_failure_reason;
    }

    public boolean isIs_partial_delivery() {
        return is_partial_delivery;
    }

    public void setIs_partial_delivery(boolean is_partial_delivery) {
        this.is_partial_delivery = is_partial_delivery;
    }


    public void setConsignment_type(String consignment_type) {
        this.consignment_type = consignment_type;
    }

    public String getConsignment_type(){
        return consignment_type;
    }


    /**
     * Stores the caller's list reference directly, so later edits made through that reference show
     * up here.
     */
    public    void setPiece_status_list(ArrayList<PieceObject> piece_status_list){
        this.piece_status_list = piece_status_list;
    }

    /**
     * Filled from the JSON key scheduled_at.
     */
    @SerializedName("scheduled_at")
    private String scheduledAt;

    public String getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }


    public ArrayList<PieceObject> getPiece_status_list(){
        return piece_status_list;
    }

    public  void setPieces_detail(ArrayList<PieceObject> pieces_detail){
        this.pieces_detail = pieces_detail;
    }

    public ArrayList<PieceObject> getPieces_detail(){
        return pieces_detail;
    }

    public  void setNotes(String notes){
        this.notes = notes;
    }

    public String getNotes(){
        return notes;
    }

    public void setArrival_time(String arrival_time){
        this.arrival_time = arrival_time;
    }

    public String getArrival_time(){
        return arrival_time;
    }


    /**
     * This must stay consistent with hashCode, which hashes exactly the same two fields. Changing
     * the fields read here without changing hashCode would break HashSet and HashMap lookups.
     */
    @Override
    public boolean equals(Object obj) {
        // Starts false. A null argument also ends false, because instanceof is false for null. The
        // branch that casts returns directly and never assigns this variable.
        boolean isEqual = false;
        if (obj == this) {
            isEqual = true;
        } else if (!(obj instanceof Consignment)) {
            isEqual = false;
        } else {
            Consignment inComing = (Consignment) obj;
            // Two consignments are equal when both reference_number and taskType match. The same
            // reference number with a different task type, such as delivery and pickup, counts as
            // a different object. This instance's reference_number is dereferenced here, so it
            // must be set before comparing; taskType may be null on either side.
            if (this.reference_number.equals(inComing.reference_number) && Objects.equals(this.taskType, inComing.taskType))
                return true;
            else
                return false;

        }
        return isEqual;
    }

    /**
     * Objects.hash accepts null for either field. Example: two objects with "R1" and "delivery"
     * hash alike and compare equal, while "R1" with "pickup" is a distinct key. Changing either
     * field after the object is put into a hash set or map leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(reference_number, taskType);
    }

    /**
     * Keeps all field initializers, such as the empty strings and true flags. Gson uses this
     * constructor when it builds an instance.
     */
    public Consignment() {
    }

    /**
     * Leaves taskType null, so equality with another object depends on that object's taskType also
     * being null.
     */
    public Consignment(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Sets the checked flag at construction, which the one-argument constructor leaves at false.
     */
    public Consignment(String reference_number, boolean isChecked) {
        this.reference_number = reference_number;
        this.taskIsChecked = isChecked;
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

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getCurrency_string() {
        return currency_string;
    }

    public void setCurrency_string(String currency_string) {
        this.currency_string = currency_string;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    /**
     * Read from the JSON key task_type. Together with reference_number it forms the identity used
     * by equals and hashCode.
     */
    @SerializedName("task_type")
    private String taskType;

    public String getDrs_number() {
        return drs_number;
    }

    public void setDrs_number(String drs_number) {
        this.drs_number = drs_number;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public Double getCod_amount() {
        return cod_amount;
    }

    public void setCod_amount(Double cod_amount) {
        this.cod_amount = cod_amount;
    }

    public Boolean getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(Boolean is_cod) {
        this.is_cod = is_cod;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(String time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    /**
     * Returns task_id, which is declared further down. Field order in the class has no effect on
     * access.
     */
    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(String time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    /**
     * Java field time_slot_start reads the key start_time, and this field reads the key
     * time_slot_start. Pick the getter by which JSON key you need.
     */
    @SerializedName("time_slot_start")
    private String slotStart;

    @SerializedName("time_slot_end")
    private String slotend;

    /**
     * Separate from currency_string. This one reads the JSON key currency, while the other reads
     * currency_string, and neither getter falls back to the other.
     */
    @SerializedName("currency")
    private String currency;

    private String task_id;

    @SerializedName("extra_details")
    private ExtraDetailConsignment extra_details;




    /**
     * Public as well as having accessors, so it can be written without going through the setter.
     */
    public String task_reference_number;


    @SerializedName("consignment_status")
    private String consignmentStatus;

    /**
     * A primitive, so getIsActive boxes it and never returns null; the value is false when the key
     * is absent.
     */
    @SerializedName("is_active")
    public boolean isActive;
    @SerializedName("reference_image_url")
    private String reference_image_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignaturePhotoPath() {
        return signaturePhotoPath;
    }

    public void setSignaturePhotoPath(String signaturePhotoPath) {
        this.signaturePhotoPath = signaturePhotoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverRelation() {
        return receiverRelation;
    }

    public void setReceiverRelation(String receiverRelation) {
        this.receiverRelation = receiverRelation;
    }

    public String getText_color(){
        return text_color;
    }

    public void setText_color(String text_color){
        this.text_color = text_color;
    }

    public String getBg_color(){
        return bg_color;
    }

    public void setBg_color(String bg_color){
        this.bg_color = bg_color;
    }

    public Boolean getIs_retained(){
        return is_retained;
    }

    public void setIs_retained(Boolean is_retained){
        this.is_retained = is_retained;
    }

    public String getAttempt_count(){
        return attempt_count;
    }

    public void setAttempt_count(String attempt_count){
        this.attempt_count = attempt_count;
    }

    public String getTransaction_id(){
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id){
        this.transaction_id = transaction_id;
    }




    public String getCod_collection_mode(){
        return cod_collection_mode;
    }
    public void setCod_collection_mode(String cod_collection_mode){
        this.cod_collection_mode = cod_collection_mode;
    }

    public String getService_type_id(){
        return service_type_id;
    }

    public void setService_type_id(String service_type_id){
        this.service_type_id = service_type_id;
    }

    public String getService_type_name(){
        return service_type_name;
    }

    public void setService_type_name(String service_type_name){
        this.service_type_name = service_type_name;
    }

    public boolean getSelfAdded() {
        return isSelfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        isSelfAdded = selfAdded;
    }



    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    public String getTask_priority(){
        return task_priority;
    }

    public void setTask_priority(String task_priority){
        this.task_priority = task_priority;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public void setDelivery_time_slot(String delivery_time_slot) {
        this.delivery_time_slot = delivery_time_slot;
    }

    public boolean getIs_rescheduled() {
        return is_rescheduled;
    }

    public void setIs_rescheduled(boolean is_rescheduled) {
        this.is_rescheduled = is_rescheduled;
    }

    public boolean isIs_rescheduled() {
        return is_rescheduled;
    }

    public AlternateContact getAlternate_receiver_details() {
        return alternate_receiver_details;
    }

    public void setAlternate_receiver_details(AlternateContact alternate_receiver_details) {
        this.alternate_receiver_details = alternate_receiver_details;
    }

    /**
     * Prints only some fields. For example, pieces_detail, extra_details and replacement_order are
     * left out, and piece_status_list is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "Consignment{" +
                "reference_number='" + reference_number + '\'' +
                ", cod_amount=" + cod_amount +
                ", is_cod=" + is_cod +
                ", location=" + location +
                ", time_slot_start='" + time_slot_start + '\'' +
                ", completion_time=" + completion_time +
                ", selection_time=" + selection_time +
                ", service_type_id='" + service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", task_id='" + task_id + '\'' +
                ", taskType='" + taskType + '\'' +
                ", time_slot_end='" + time_slot_end + '\'' +
                ", drs_number='" + drs_number + '\'' +
                ", currency_string='" + currency_string + '\'' +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", signaturePhotoPath='" + signaturePhotoPath + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", status='" + status + '\'' +
                ", priority=" + priority +
                ", receiverName='" + receiverName + '\'' +
                ", receiverRelation='" + receiverRelation + '\'' +
                ", text_color='" + text_color + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", is_retained=" + is_retained +
                ", attempt_count='" + attempt_count + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", cod_collection_mode='" + cod_collection_mode + '\'' +
                ", isSelfAdded=" + isSelfAdded +
                ", kyc_image_not_taken=" + kyc_image_not_taken +
                ", customer_id=" + customer_id +
                ", product_type_id=" + product_type_id +
                ", is_rescheduled=" + is_rescheduled +
                ", delivery_time_slot=" + delivery_time_slot +
                ", task_priority=" + task_priority +
                ", alternate_receiver_details=" + alternate_receiver_details +
                ", piece_status_list=" + piece_status_list +
                '}';
    }

    /**
     * These getters read the flags that start true until their setters clear them.
     */
    public boolean isSignature_not_taken() {
        return signature_not_taken;
    }

    public void setSignature_not_taken(boolean signature_not_taken) {
        this.signature_not_taken = signature_not_taken;
    }

    public boolean isPoc_not_taken() {
        return poc_not_taken;
    }

    public void setPoc_not_taken(boolean poc_not_taken) {
        this.poc_not_taken = poc_not_taken;
    }

    public String getCustomer_id(){
        return customer_id;
    }

    public void setCustomer_id(String customer_id){
        this.customer_id = customer_id;
    }


    public String getProduct_type_id(){
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id){
        this.product_type_id = product_type_id;
    }

    public boolean isKyc_image_not_taken() {
        return kyc_image_not_taken;
    }

    public void setKyc_image_not_taken(boolean kyc_image_not_taken) {
        this.kyc_image_not_taken = kyc_image_not_taken;
    }

    public String getKyc_photo_path() {
        return kyc_photo_path;
    }

    public void setKyc_photo_path(String kyc_photo_path) {
        this.kyc_photo_path = kyc_photo_path;
    }
    /**
     * Plain field, so Gson reads it from the key config_hash.
     */
    private String config_hash;

    public String getConfig_hash() {
        return config_hash;
    }

    public void setConfig_hash(String config_hash) {
        this.config_hash = config_hash;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * The Java name differs from its JSON key, show_pop_image_screen; search by the key when
     * matching server data.
     */
    @SerializedName("show_pop_image_screen")
    private boolean showToastOnImageScreen;

    public boolean isShowToastOnImageScreen() {
        return showToastOnImageScreen;
    }

    public void setShowToastOnImageScreen(boolean showToastOnImageScreen) {
        this.showToastOnImageScreen = showToastOnImageScreen;
    }

    /**
     * Null task type gives false. Otherwise this is an exact, case-sensitive match, so "delivery"
     * is true but "Delivery" or "delivery_job" is false.
     */
    public boolean isDeliveryTask() {
        if (getTaskType() == null) return false;
        return getTaskType().equals("delivery");
    }

    /**
     * Substring test rather than equality. For example, "pickup_job" and "jobs" both return true,
     * "Job" returns false, and a null task type returns false.
     */
    public boolean isJob() {
        if (getTaskType() == null) return false;
        return getTaskType().contains("job");
    }

    /**
     * Read from the JSON key hide_cod_screen; false when absent.
     */
    @SerializedName("hide_cod_screen")
    private boolean hideCodScreen;

    public boolean isHideCodScreen() {
        return hideCodScreen;
    }

    public void setHideCodScreen(boolean hideCodScreen) {
        this.hideCodScreen = hideCodScreen;
    }

    /**
     * Maps stored slot codes to display text. For example, "slot1" gives "Before 2:00 PM" and
     * "not_today" gives "Not Today". The empty default or any unknown code gives "N/A". A switch
     * on a null String throws NullPointerException, so delivery_time_slot must not be set to null
     * before this is called.
     */
    public String getTimeSlotText() {
        switch (delivery_time_slot) {
            case "slot1":
                return "Before 2:00 PM";
            case "slot2":
                return "After 2:00 PM";
            case "not_today":
                return "Not Today";
            default:
                return "N/A";
        }
    }

    public String getCustomerReferenceNumber() {
        return customer_reference_number;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customer_reference_number = customerReferenceNumber;
    }

    /**
     * Accessors use camelCase, but the field has no annotation, so the JSON key stays
     * customer_reference_number.
     */
    private String customer_reference_number;


    public String getDocumentLink() {
        return documentLink;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }

    /**
     * The JSON key is isReAttempt, taken from the field name as written.
     */
    private boolean isReAttempt;

    public boolean isReAttempt() {
        return isReAttempt;
    }

    public void setReAttempt(boolean reAttempt) {
        this.isReAttempt = reAttempt;
    }

    /**
     * Filled from the JSON key geofence_config.
     */
    @SerializedName("geofence_config")
    private GeoFenceConfig geoFenceConfig;

    public GeoFenceConfig getGeoFenceConfig() {
        return geoFenceConfig;
    }

    public void setGeoFenceConfig(GeoFenceConfig geoFenceConfig) {
        this.geoFenceConfig = geoFenceConfig;
    }

    /**
     * Boxed with a false default. The setter can make it null, so unboxing callers should allow
     * for that.
     */
    private Boolean is_otp_validated = false;

    public Boolean getIs_otp_validated() {
        return is_otp_validated;
    }

    public void setIs_otp_validated(Boolean is_otp_validated) {
        this.is_otp_validated = is_otp_validated;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getReference_image_url() {
        return reference_image_url;
    }

    public void setReference_image_url(String reference_image_url) {
        this.reference_image_url = reference_image_url;
    }

    private boolean isQcPicClicked;

    public boolean isQcPicClicked() {
        return isQcPicClicked;
    }

    public void setQcPicClicked(boolean qcPicClicked) {
        isQcPicClicked = qcPicClicked;
    }

    /**
     * Starts as an empty list, so the getter is non-null on a new object, unlike
     * quality_check_image_list, which starts null. The setter can still replace it with null.
     */
    private ArrayList<String> uploadedQcImagesList = new ArrayList<>();

    public ArrayList<String> getUploadedQcImagesList() {
        return uploadedQcImagesList;
    }

    public void setUploadedQcImagesList(ArrayList<String> uploadedQcImagesList) {
        this.uploadedQcImagesList = uploadedQcImagesList;
    }

    /**
     * Read from the JSON key qc_status.
     */
    @SerializedName("qc_status")
    private boolean qcStatus;

    public boolean isQcStatus() {
        return qcStatus;
    }

    public void setQcStatus(boolean qcStatus) {
        this.qcStatus = qcStatus;
    }


    /**
     * Null until set. No annotation, so its JSON key is quality_check_image_list.
     */
    private ArrayList<String> quality_check_image_list;

    public ArrayList<String> getQuality_check_image_list() {
        return quality_check_image_list;
    }

    public void setQuality_check_image_list(ArrayList<String> quality_check_image_list) {
        this.quality_check_image_list = quality_check_image_list;
    }

    public String getSlotStart() {
        return slotStart;
    }

    public void setSlotStart(String slotStart) {
        this.slotStart = slotStart;
    }

    public String getSlotend() {
        return slotend;
    }

    public void setSlotend(String slotend) {
        this.slotend = slotend;
    }

    /**
     * Two JSON keys feed the invoice: invoice_link here and invoice_url below. The getter merges
     * them.
     */
    @SerializedName("invoice_link")
    private String invoice_link;

    @SerializedName("invoice_url")
    private String invoice_url;

    // Prefers the invoice URL, falling back to the invoice link
    public String getInvoice_link() {
        if (invoice_url == null) return invoice_link;
        else return invoice_url;
    }

    /**
     * Writes only invoice_link. If invoice_url already holds a value, getInvoice_link keeps
     * returning that value and this setter has no visible effect. Example: with invoice_url "u",
     * setting "l" still makes getInvoice_link return "u".
     */
    public void setInvoice_link(String invoice_link) {
        this.invoice_link = invoice_link;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    /**
     * Boxes the primitive isActive, so the result is never null.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    /**
     * No annotation, so Gson uses the key failedPodConfig as spelled.
     */
    private FailedPodConfig failedPodConfig;

    public FailedPodConfig getFailedPodConfig() {
        return failedPodConfig;
    }

    public void setFailedPodConfig(FailedPodConfig failedPodConfig) {
        this.failedPodConfig = failedPodConfig;
    }

    public ExtraDetailConsignment getExtra_details() {
        return extra_details;
    }

    public void setExtra_details(ExtraDetailConsignment extra_details) {
        this.extra_details = extra_details;
    }

    /**
     * Read from the JSON key document_list. The getter returns the stored list, not a copy.
     */
    @SerializedName("document_list")
    private List<String> documentList;

    public List<String> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<String> documentList) {
        this.documentList = documentList;
    }
    /**
     * Filled from the JSON key linked_task_extra_details and kept apart from extra_details, which
     * has its own accessors.
     */
    public ExtraDetailConsignment getLinked_task_extra_details() {
        return linked_task_extra_details;
    }

    public String getLinkedTaskType() {
        return linkedTaskType;
    }

    public void setLinked_task_extra_details(ExtraDetailConsignment linked_task_extra_details) {
        this.linked_task_extra_details = linked_task_extra_details;
    }

    public void setLinkedTaskType(String linkedTaskType) {
        this.linkedTaskType = linkedTaskType;
    }

    public String getConsignmentStatus() {
        return consignmentStatus;
    }

    public void setConsignmentStatus(String consignmentStatus) {
        this.consignmentStatus = consignmentStatus;
    }

    /**
     * Returns 0 when the JSON lacks required_image_url_count, because the field is a primitive
     * int.
     */
    public int getRequiredImageUrlCount() {
        return requiredImageUrlCount;
    }

    public void setRequiredImageUrlCount(int requiredImageUrlCount) {
        this.requiredImageUrlCount = requiredImageUrlCount;
    }

    public int getRequiredVideoUrlCount() {
        return requiredVideoUrlCount;
    }

    public void setRequiredVideoUrlCount(int requiredVideoUrlCount) {
        this.requiredVideoUrlCount = requiredVideoUrlCount;
    }

    /**
     * Filled from the JSON key type_of_delivery. It is independent of taskType, which drives
     * isDeliveryTask and isJob.
     */
    @SerializedName("type_of_delivery")
    private String typeOfDelivery;

    public String getTypeOfDelivery() {
        return typeOfDelivery;
    }

    public void setTypeOfDelivery(String typeOfDelivery) {
        this.typeOfDelivery = typeOfDelivery;
    }
}
