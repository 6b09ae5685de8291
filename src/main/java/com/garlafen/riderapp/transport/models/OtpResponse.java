/*
 * Adds one OTP pattern string, with its getter and setter, to what ResponseStatus provides.
 */
package com.garlafen.riderapp.transport.models;

public class OtpResponse extends ResponseStatus {

    private String otp_regex;
    public String getOtp_regex() {
        return otp_regex;
    }

    public void setOtp_regex(String otp_regex) {
        this.otp_regex = otp_regex;
    }
}
