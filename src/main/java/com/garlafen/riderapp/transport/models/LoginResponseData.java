/*
 * Bundles what a login reply carries: an AccessToken, AppConfigurationData settings, a Hub, a
 * Rider as worker, and two booleans for outstation display and OTP. Each object field is null and
 * each flag false until filled.
 */
package com.garlafen.riderapp.transport.models;

public class LoginResponseData {

    private AccessToken access_token;
    private AppConfigurationData app_settings;
    private Hub hub;

    private Rider worker;
    private boolean show_outstation;
    /**
     * Has a getter but no setter, so code outside this class can only read it.
     */
    private boolean ask_otp;

    public boolean isAsk_otp() {
        return ask_otp;
    }

    public Rider getWorker() {
        return worker;
    }

    public void setWorker(Rider worker) {
        this.worker = worker;
    }

    public Hub getHub() {
        return hub;
    }

    public void setHub(Hub hub) {
        this.hub = hub;
    }

    public boolean isShow_outstation() {
        return show_outstation;
    }

    public void setShow_outstation(boolean show_outstation) {
        this.show_outstation = show_outstation;
    }

    public AppConfigurationData getApp_settings() {
        return app_settings;
    }

    public void setApp_settings(AppConfigurationData app_settings) {
        this.app_settings = app_settings;
    }

    public AccessToken getAccess_token() {
        return access_token;
    }

    public void setAccess_token(AccessToken access_token) {
        this.access_token = access_token;
    }

}
