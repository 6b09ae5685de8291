/*
 * Carries one OTP regex string, which is null until setOtp_regex is called.
 */
package com.garlafen.riderapp.transport.events;

public class OtpRequestEvent {

    private String otp_regex;

    public String getOtp_regex() {
        return otp_regex;
    }

    public void setOtp_regex(String otp_regex) {
        this.otp_regex = otp_regex;
    }
}
