/*
 * Adds one boolean, otp_required, to what ResponseStatus holds; it reads false unless set.
 */
package com.garlafen.riderapp.transport.models;

public class DutyChangeResponse extends ResponseStatus {
    private boolean otp_required;

    public boolean isOtp_required() {
        return otp_required;
    }

    public void setOtp_required(boolean otp_required) {
        this.otp_required = otp_required;
    }
}
