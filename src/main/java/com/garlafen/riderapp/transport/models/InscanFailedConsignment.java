/*
 * Describes one consignment entry by three strings, reference_number, reason and message, each
 * null until its setter runs; CnInscaResponse keeps a list of these.
 */
package com.garlafen.riderapp.transport.models;

public class InscanFailedConsignment {
    String reference_number;
    String reason;
    String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getReason() {
        return reason;
    }

    public void setReference_number(String referenceNumber) {
        this.reference_number = referenceNumber;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
