package com.galvevik.mpossdk.api.data.appsettings;

/**
 * The KeysVersion element of the app settings reply.
 */
public class KeysVersion {
    private String host;
    private String ssl;

    public void setHost(String host) {
        this.host = host;
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }
}
