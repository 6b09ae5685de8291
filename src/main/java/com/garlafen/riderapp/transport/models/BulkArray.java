/*
 * Holds one status update with getters and setters only. The caller sets the fields the status
 * needs and leaves the others null or false. Snake_case API fields sit next to camelCase app-side
 * ones, and under Gson's default naming all of them are written when the object is serialized
 * whole. Location, accuracy, timestamps and the amount are Strings, so no parsing or range check
 * happens here.
 */
package com.garlafen.riderapp.transport.models;

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal;

import java.util.ArrayList;

/**
 * One status update for a group of consignments (the entries of bulk_array in updateStatus). The
 * same object carries the delivery flow's state from screen to screen, and is stored whole as a
 * transaction's metadata until it is sent.
 */
public class BulkArray {

    private String bulk_id;
    private String trip_id;
    private String rider_id;
    private String access_token;
    private String status;
    /**
     * The consignments this update applies to. The setter stores the caller's list without
     * copying, so later changes to that list show in this object.
     */
    private ArrayList<Consignment> consignments;
    private String timestamp;
    /**
     * lat and lng are Strings, so an unset location is null rather than 0, and the caller chooses
     * the number format.
     */
    private String lat;
    private String lng;
    private String accuracy;
    /**
     * A String here, while BookingTask keeps a field of the same name as a primitive long.
     */
    private String location_captured_at;
    /**
     * The text and the id of the reason are separate fields; nothing here keeps them consistent
     * with each other.
     */
    private String reason;
    private String reason_id;
    private String receiver_name;
    private String receiver_phone;
    /**
     * receiver_relation and receiver_relation_id, like address_type and address_type_id, pair
     * display text with an id, and each is set independently.
     */
    private String receiver_relation;
    private String receiver_relation_id;
    /**
     * Primitive, so it is false when unset and also false when Gson reads JSON without the key.
     */
    private boolean self;
    private String address_type;
    private String address_type_id;
    private String kyc_number;
    private String kyc_type_id;
    /**
     * kycPhotoPath, photoPath and signaturePath are device file paths held next to the API fields.
     * They are serialized along with those fields under default Gson naming.
     */
    private String kycPhotoPath;
    private String photoPath;
    private String signaturePath;
    private String worker_comment;
    /**
     * The reschedule date and the time-slot strings are stored as given; their format is fixed by
     * whoever fills them.
     */
    private String rescheduled_date;
    private String time_slot;
    private String delivery_timeslot_start;
    private String delivery_timeslot_end;
    /**
     * is_retained and is_hand_delivery default to false. Their getters are getIs_retained and
     * getIs_hand_delivery, not isX.
     */
    private boolean is_retained;
    private boolean is_hand_delivery;
    /**
     * A list, so one update can record more than one payment mode. It is null until set.
     */
    private ArrayList<PaymentMode> payment_details;
    private String payment_transaction_id;
    private String cod_collection_mode;
    /**
     * A String, so any sum must be parsed by the caller. A null or non-numeric value fails at
     * parse time, not here.
     */
    private String totalAmount;
    /**
     * Proof-of-contact media is split into separate image and video lists of UploadUrl entries.
     * Each list is null until set.
     */
    private ArrayList<UploadUrl> poc_image_list;
    private ArrayList<UploadUrl> poc_video_list;
    /**
     * Holds models from the multiple-image selection adapter package, kept here so they travel
     * with the update between screens.
     */
    private ArrayList<ClickedImagesModal> finalClickedBulk;
    /**
     * Held as a whole object, so it is also written out whenever the update is serialized.
     */
    private FailedPodConfig selectedFailedPodConfig;
    /**
     * partialDelivery, fromReasonScreen and updatedThroughSMS are flow flags that default to
     * false. Nothing in this class sets them.
     */
    private boolean partialDelivery;
    private boolean fromReasonScreen;
    private boolean updatedThroughSMS;

    public String getBulk_id() {
        return bulk_id;
    }

    public void setBulk_id(String bulk_id) {
        this.bulk_id = bulk_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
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

    public ArrayList<Consignment> getConsignments() {
        return consignments;
    }

    /**
     * Stores the given list reference itself; passing null clears the consignments to null.
     */
    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getLocation_captured_at() {
        return location_captured_at;
    }

    public void setLocation_captured_at(String location_captured_at) {
        this.location_captured_at = location_captured_at;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_relation() {
        return receiver_relation;
    }

    public void setReceiver_relation(String receiver_relation) {
        this.receiver_relation = receiver_relation;
    }

    public String getReceiver_relation_id() {
        return receiver_relation_id;
    }

    public void setReceiver_relation_id(String receiver_relation_id) {
        this.receiver_relation_id = receiver_relation_id;
    }

    public boolean getSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getAddress_type_id() {
        return address_type_id;
    }

    public void setAddress_type_id(String address_type_id) {
        this.address_type_id = address_type_id;
    }

    public String getKyc_number() {
        return kyc_number;
    }

    public void setKyc_number(String kyc_number) {
        this.kyc_number = kyc_number;
    }

    public String getKyc_type_id() {
        return kyc_type_id;
    }

    public void setKyc_type_id(String kyc_type_id) {
        this.kyc_type_id = kyc_type_id;
    }

    public String getKycPhotoPath() {
        return kycPhotoPath;
    }

    public void setKycPhotoPath(String kycPhotoPath) {
        this.kycPhotoPath = kycPhotoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public String getWorker_comment() {
        return worker_comment;
    }

    public void setWorker_comment(String worker_comment) {
        this.worker_comment = worker_comment;
    }

    public String getRescheduled_date() {
        return rescheduled_date;
    }

    public void setRescheduled_date(String rescheduled_date) {
        this.rescheduled_date = rescheduled_date;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getDelivery_timeslot_start() {
        return delivery_timeslot_start;
    }

    public void setDelivery_timeslot_start(String delivery_timeslot_start) {
        this.delivery_timeslot_start = delivery_timeslot_start;
    }

    public String getDelivery_timeslot_end() {
        return delivery_timeslot_end;
    }

    public void setDelivery_timeslot_end(String delivery_timeslot_end) {
        this.delivery_timeslot_end = delivery_timeslot_end;
    }

    public boolean getIs_retained() {
        return is_retained;
    }

    public void setIs_retained(boolean is_retained) {
        this.is_retained = is_retained;
    }

    public boolean getIs_hand_delivery() {
        return is_hand_delivery;
    }

    public void setIs_hand_delivery(boolean is_hand_delivery) {
        this.is_hand_delivery = is_hand_delivery;
    }

    public ArrayList<PaymentMode> getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(ArrayList<PaymentMode> payment_details) {
        this.payment_details = payment_details;
    }

    public String getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setPayment_transaction_id(String payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public String getCod_collection_mode() {
        return cod_collection_mode;
    }

    public void setCod_collection_mode(String cod_collection_mode) {
        this.cod_collection_mode = cod_collection_mode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ArrayList<UploadUrl> getPoc_image_list() {
        return poc_image_list;
    }

    public void setPoc_image_list(ArrayList<UploadUrl> poc_image_list) {
        this.poc_image_list = poc_image_list;
    }

    public ArrayList<UploadUrl> getPoc_video_list() {
        return poc_video_list;
    }

    public void setPoc_video_list(ArrayList<UploadUrl> poc_video_list) {
        this.poc_video_list = poc_video_list;
    }

    public ArrayList<ClickedImagesModal> getFinalClickedBulk() {
        return finalClickedBulk;
    }

    public void setFinalClickedBulk(ArrayList<ClickedImagesModal> finalClickedBulk) {
        this.finalClickedBulk = finalClickedBulk;
    }

    public FailedPodConfig getSelectedFailedPodConfig() {
        return selectedFailedPodConfig;
    }

    public void setSelectedFailedPodConfig(FailedPodConfig selectedFailedPodConfig) {
        this.selectedFailedPodConfig = selectedFailedPodConfig;
    }

    public boolean isPartialDelivery() {
        return partialDelivery;
    }

    public void setPartialDelivery(boolean partialDelivery) {
        this.partialDelivery = partialDelivery;
    }

    public boolean isFromReasonScreen() {
        return fromReasonScreen;
    }

    public void setFromReasonScreen(boolean fromReasonScreen) {
        this.fromReasonScreen = fromReasonScreen;
    }

    public boolean isUpdatedThroughSMS() {
        return updatedThroughSMS;
    }

    public void setUpdatedThroughSMS(boolean updatedThroughSMS) {
        this.updatedThroughSMS = updatedThroughSMS;
    }
}
