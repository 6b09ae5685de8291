/*
 * Describes one booking consignment: reference number, delivery location, service type, declared
 * value, risk surcharge settings, piece count, scan details, image path and load type. Several
 * fields start with defaults: serviceable true, one piece, load type DOCUMENT, unchecked, and
 * surcharge not applicable. The class implements Serializable, so Java serialization of an
 * instance also needs its Location to be serializable. Setter names do not always match their
 * fields, for example setDeclaredValue and setRiskSurchargeApplicable.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingConsignment implements Serializable {

    @SerializedName("reference_number")
    private String reference_number;

    /**
     * Gson maps the JSON key deliverylocation, which has no underscore, to this field; changing
     * the annotation value changes the key that is read and written.
     */
    @SerializedName("deliverylocation")
    private Location delivery_location;

    /**
     * The accessors named service_type_id read and write this field, while Gson, with no
     * annotation, uses the field name booking_service_type_id as the JSON key.
     */
    private String booking_service_type_id;


    private String service_type_name;


    private String declared_value;

    private String risk_surcharge_type;

    /**
     * Starts false, so no risk surcharge applies until setRiskSurchargeApplicable is called.
     */
    private boolean is_risk_surcharge_applicable = false;

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public boolean isServiceable() {
       return isServiceable;
    }

    /**
     * Declared below its accessors and starts true, so a consignment counts as serviceable until
     * setServiceable(false) is called.
     */
    private boolean isServiceable = true;

    public void setRiskSurchargeType(String risk_surcharge_type) {
        this.risk_surcharge_type = risk_surcharge_type;
    }

    public String getRiskSurchargeType() {
        return risk_surcharge_type;
    }

    public int getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(int num_pieces) {
        this.num_pieces = num_pieces;
    }

    /**
     * Starts at one piece; the setter accepts any int, including zero or negative values.
     */
    private int num_pieces = 1;


    public boolean isIs_risk_surcharge_applicable() {
        return is_risk_surcharge_applicable;
    }

    public void setRiskSurchargeApplicable(boolean is_risk_surcharge_applicable) {
        this.is_risk_surcharge_applicable = is_risk_surcharge_applicable;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getDeclared_value() {
        return declared_value;
    }

    public void setDeclaredValue(String value) {
        declared_value = value;
    }

    public Location getDelivery_location() {
        return delivery_location;
    }

    public String getService_type_id() {
        return booking_service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    /**
     * A boxed Boolean that starts false; setTaskIsChecked accepts null, after which the getter
     * returns null and unboxing it would throw.
     */
    private Boolean taskIsChecked = false;

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    private String scan_time;

    private String riderId;

    public String getScan_time() {
        return scan_time;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setReference_number(final String reference_number) {
        this.reference_number = reference_number;
    }

    public void setDelivery_location(final Location delivery_location) {
        this.delivery_location = delivery_location;
    }

    public void setService_type_id(final String service_type_id) {
        this.booking_service_type_id = service_type_id;
    }

    public void setService_type_name(final String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setTaskIsChecked(final Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public void setScan_time(final String scan_time) {
        this.scan_time = scan_time;
    }

    public void setRiderId(final String riderId) {
        this.riderId = riderId;
    }

    @Override
    public String toString() {
        // The label reads PickupConsignment, and location, declared value, surcharge, piece count,
        // image path and load type are left out of the text.
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", booking_service_type_id='" + booking_service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", riderId='" + riderId + '\'' +
                '}';
    }

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Starts as DOCUMENT and changes only through setLoad_type or through deserialization that
     * supplies a value.
     */
    private String load_type = "DOCUMENT";

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }
}
