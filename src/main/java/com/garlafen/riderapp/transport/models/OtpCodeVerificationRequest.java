package com.garlafen.riderapp.transport.models;

/**
 * The OTP the rider typed and the phone number it was sent to.
 */
public class OtpCodeVerificationRequest {

    private String otp;
    private String phone;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
