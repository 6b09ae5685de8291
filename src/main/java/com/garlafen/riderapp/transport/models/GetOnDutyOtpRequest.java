/*
 * Request body with one field, the phone number the OTP is asked for.
 */
package com.garlafen.riderapp.transport.models;

public class GetOnDutyOtpRequest {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
