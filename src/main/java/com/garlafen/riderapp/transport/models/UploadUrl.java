package com.garlafen.riderapp.transport.models;

/**
 * Where one proof-of-delivery photo or video was uploaded.
 */
public class UploadUrl {

    private String url;

    public UploadUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
