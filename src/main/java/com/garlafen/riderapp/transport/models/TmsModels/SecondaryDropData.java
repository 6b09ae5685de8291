/*
 * Holds one secondary drop point, meaning a hub with its contact details, address, coordinates,
 * check-in flag and the consignments assigned to it. It is a plain bean: every field is read and
 * written only through its getter and setter, and no method checks or derives anything. It
 * implements Serializable, so an instance can travel through Java serialization as long as each
 * Consignment in the list is serializable too.
 */
package com.garlafen.riderapp.transport.models.TmsModels;

import com.garlafen.riderapp.transport.models.Consignment;

import java.io.Serializable;
import java.util.ArrayList;

public class SecondaryDropData implements Serializable {

    /**
     * Kept as a String and set on its own, so nothing keeps it equal to the size of the
     * consignments list.
     */
    private String consignments_count;
    /**
     * The getter and setter hand over this same list rather than a copy, so changes a caller makes
     * to it are seen by this object.
     */
    private ArrayList<Consignment> consignments;
    private String hub_id;
    private String hub_name;
    private String hub_contact_phone;
    private String hub_contact_name;
    private String hub_address_string;
    /**
     * A primitive boolean, so it reads false until setChecked_in is called.
     */
    private boolean checked_in;
    /**
     * lat and lng are doubles that start at 0.0, but their setters take a float, so any stored
     * value carries only float precision once widened.
     */
    private double lat;
    private double lng;

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getHub_name() {
        return hub_name;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public String getHub_contact_phone() {
        return hub_contact_phone;
    }

    public void setHub_contact_phone(String hub_contact_phone) {
        this.hub_contact_phone = hub_contact_phone;
    }

    public String getHub_contact_name() {
        return hub_contact_name;
    }

    public void setHub_contact_name(String hub_contact_name) {
        this.hub_contact_name = hub_contact_name;
    }

    public String getHub_address_string() {
        return hub_address_string;
    }

    public void setHub_address_string(String hub_address_string) {
        this.hub_address_string = hub_address_string;
    }

    public String getConsignments_count() {
        return consignments_count;
    }

    public void setConsignments_count(String consignments_count) {
        this.consignments_count = consignments_count;
    }

    public ArrayList<Consignment> getConsignments() {
        return consignments;
    }

    public boolean isChecked_in() {
        return checked_in;
    }

    public void setChecked_in(boolean checked_in) {
        this.checked_in = checked_in;
    }

    public void setConsignments(ArrayList<Consignment> consignments) {
        this.consignments = consignments;
    }

    public double getLat() {
        return lat;
    }

    /**
     * A double cannot be passed here without a cast to float.
     */
    public void setLat(float lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }
}
