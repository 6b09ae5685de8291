package com.garlafen.riderapp.transport.models;

/**
 * Log-in request: the rider's user name and password, the device time and, when the device gives one, its IMEI.
 */
public class User {

    private String username;
    private String password;
    private String mobileTime;
    private String imei;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileTime() {
        return mobileTime;
    }

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
