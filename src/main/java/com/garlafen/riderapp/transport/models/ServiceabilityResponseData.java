/*
 * Gives one reference number's serviceability result: a serviceable flag, false by default, and a
 * reason string, null until set.
 */
package com.garlafen.riderapp.transport.models;

public class ServiceabilityResponseData {
    private String referenceNumber;
    private boolean serviceable;

    private String reason;


    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReason(String reason) {this.reason = reason;}


    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public String getReason(){return reason;}

    /**
     * Prints the reference number, serviceable flag and reason in that order, under the label
     * PincodeServiceabilityResponseData.
     */
    @Override
    public String toString() {
        return "PincodeServiceabilityResponseData{" +
                "referenceNumber=" + referenceNumber +
                "serviceable=" + serviceable +
                "'reason=" + reason+
                '\'' +
                '}';
    }
}
