/*
 * Carries the device time as a string, sent under the key mobile_time through the Gson annotation.
 */
package com.garlafen.riderapp.transport.models;

import com.google.gson.annotations.SerializedName;

public class DutyStatus {

    @SerializedName("mobile_time")
    private String mobileTime;

    public String getMobileTime() {
        return mobileTime;
    }

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }
}
