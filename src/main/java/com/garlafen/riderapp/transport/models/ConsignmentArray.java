package com.garlafen.riderapp.transport.models;

/**
 * <h1>CN Array Model</h1>
 * That class is used to storing of consignments with it's destination pincode and service type.
 */
public class ConsignmentArray {

    /**
     * No constructor sets anything, so service type, destination pincode and reference number all
     * return null until their setters run.
     */
    private String serviceType;
    public String getServiceType() {
        return serviceType;
    }

    private String destinationPincode;

    private String referenceNumber;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setDestinationPincode(String destinationPincode) {
        this.destinationPincode = destinationPincode;
    }
    public String getDestinationPincode() {
        return destinationPincode;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
