/*
 * Holds the four flags of the Configuration element as text, without interpreting them; an absent
 * flag leaves its field null and a repeated one keeps the last value.
 */
package com.galvevik.mpossdk.api.data.appsettings;

/**
 * The Configuration element of the app settings reply.
 */
public class Configuration {
    private String autoRecon;
    private String instantRecon;
    private String instantAdvice;
    private String GUI;

    public void setAutoRecon(String autoRecon) {
        this.autoRecon = autoRecon;
    }

    public void setInstantRecon(String instantRecon) {
        this.instantRecon = instantRecon;
    }

    public void setInstantAdvice(String instantAdvice) {
        this.instantAdvice = instantAdvice;
    }

    public void setGUI(String GUI) {
        this.GUI = GUI;
    }
}
