package com.galvevik.mpossdk.api.data.appsettings;

/**
 * The Integration element of the app settings reply.
 */
public class Integration {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
