/*
 * Holds two URL strings, pathUrl and addressLabelUrl, each read and written through its own getter
 * and setter and null until set.
 */
package com.garlafen.riderapp.transport.models;

public class DirectBookingImageUrl {

    private String pathUrl;
    private String addressLabelUrl;

    public String getPathUrl() {
        return pathUrl;
    }

    public String getAddressLabelUrl() {
        return addressLabelUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setAddressLabelUrl(String addressLabelUrl) {
        this.addressLabelUrl = addressLabelUrl;
    }
}
