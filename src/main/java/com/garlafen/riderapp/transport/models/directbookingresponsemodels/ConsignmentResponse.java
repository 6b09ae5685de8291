/*
 * Gson maps the snake_case JSON keys onto the camelCase fields through the SerializedName
 * annotations. The Java field names can therefore change freely, but the annotation values must
 * stay as they are.
 */
package com.garlafen.riderapp.transport.models.directbookingresponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * One booked consignment: its reference number and the URL of its address label.
 */
public class ConsignmentResponse {

    @SerializedName("reference_number")
    private String referenceNumber;
    @SerializedName("address_label_url")
    private String addressLabelUrl;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getAddressLabelUrl() {
        return addressLabelUrl;
    }

    public void setAddressLabelUrl(String addressLabelUrl) {
        this.addressLabelUrl = addressLabelUrl;
    }
}
