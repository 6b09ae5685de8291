/*
 * Holds two upload URL strings, eventsUploadSignedURL and eventsUploadUrl; nothing links them
 * here, so each is set and read on its own and is null until set.
 */
package com.garlafen.riderapp.transport.models;

public class EventFileURLData {
    private String eventsUploadSignedURL;
    private String eventsUploadUrl;

    public String getEventsUploadSignedURL() {
        return eventsUploadSignedURL;
    }

    public void setEventsUploadSignedURL(String eventsUploadSignedURL) {
        this.eventsUploadSignedURL = eventsUploadSignedURL;
    }

    public String getEventsUploadUrl() {
        return eventsUploadUrl;
    }

    public void setEventsUploadUrl(String eventsUploadUrl) {
        this.eventsUploadUrl = eventsUploadUrl;
    }
}
