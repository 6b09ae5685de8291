/*
 * Holds a task's address, contact phones and coordinates as plain fields, with no formatting or
 * checks. It implements Serializable so it can travel inside Serializable holders such as
 * ConsignmentLoading, whose location field refers to it. Every field is a String or a Double, both
 * Serializable themselves, so the whole object serializes without extra handling.
 */
package com.garlafen.riderapp.transport.models;

import java.io.Serializable;

/**
 * A task's address and contact. lat and lng stay null when the server sends no coordinates.
 */
public class Location implements Serializable {

    private String name;
    private String phone;
    /**
     * alternate_phone is a second number besides phone. Both are strings, so formatting and
     * leading zeros are kept exactly as sent.
     */
    private String alternate_phone;
    /**
     * The address comes as up to four free lines plus street_number, city, country and pincode.
     * Any of these may be null, since nothing here fills in a default.
     */
    private String address_line_1;
    private String address_line_2;
    private String address_line_3;
    private String address_line_4;
    private String street_number;
    private String city;
    private String country;
    /**
     * pincode is a String, so a code with a leading zero or with letters keeps its exact form.
     */
    private String pincode;
    /**
     * lat and lng are boxed Doubles, so a check such as getLat() != null must come before
     * unboxing. A null unboxed into a double throws NullPointerException.
     */
    private Double lat;
    private Double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlternate_phone() {
        return alternate_phone;
    }

    public void setAlternate_phone(String alternate_phone) {
        this.alternate_phone = alternate_phone;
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

    public String getAddress_line_3() {
        return address_line_3;
    }

    public void setAddress_line_3(String address_line_3) {
        this.address_line_3 = address_line_3;
    }

    public String getAddress_line_4() {
        return address_line_4;
    }

    public void setAddress_line_4(String address_line_4) {
        this.address_line_4 = address_line_4;
    }

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
