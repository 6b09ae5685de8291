/*
 * Holds the seven attributes of a Retailer element as plain text, one setter per attribute.
 * Nothing is parsed or checked: an attribute the element lacks leaves its field null, and a
 * repeated call replaces the earlier value.
 */
package com.galvevik.mpossdk.api;

/**
 * The Retailer element of a reconciliation result, filled from its attributes.
 */
public class Retailer {
    private String name;
    private String nameArb;
    private String address1;
    private String address2;
    private String addressArb1;
    private String addressArb2;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameArb(String nameArb) {
        this.nameArb = nameArb;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddressArb1(String addressArb1) {
        this.addressArb1 = addressArb1;
    }

    public void setAddressArb2(String addressArb2) {
        this.addressArb2 = addressArb2;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
