/*
 * Holds two upload URL strings, a signed one and a plain one, through plain accessors that do no
 * validation.
 */
package com.garlafen.riderapp.transport.models;

public class AppStateURLData {
    private String stateUploadSignedURL;
    private String stateUploadUrl;

    public String getStateUploadSignedURL() {
        return stateUploadSignedURL;
    }

    public void setStateUploadSignedURL(String stateUploadSignedURL) {
        this.stateUploadSignedURL = stateUploadSignedURL;
    }

    public String getStateUploadUrl() {
        return stateUploadUrl;
    }

    public void setStateUploadUrl(String stateUploadUrl) {
        this.stateUploadUrl = stateUploadUrl;
    }
}
