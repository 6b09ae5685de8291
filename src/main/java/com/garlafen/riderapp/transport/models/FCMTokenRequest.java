/*
 * Request body carrying a single string, the fcm_token, and nothing else.
 */
package com.garlafen.riderapp.transport.models;

public class FCMTokenRequest {

    private String fcm_token;

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
