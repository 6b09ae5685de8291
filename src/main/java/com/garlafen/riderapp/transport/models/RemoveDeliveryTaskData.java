/*
 * Carries just a reference number, null until set, and serves as the data part of
 * RemoveDeliveryTaskResponse.
 */
package com.garlafen.riderapp.transport.models;

public class RemoveDeliveryTaskData {
    private String reference_number;

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }
}
