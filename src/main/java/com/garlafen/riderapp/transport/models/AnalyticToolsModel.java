/*
 * Holds an on/off flag and a key string for each of five analytics or monitoring services, matched
 * by name prefix. Flags default to false and keys default to null, so a service whose flag was
 * never set reads as disabled. The accessors only read and write their field and do no checking.
 */
package com.garlafen.riderapp.transport.models;

public class AnalyticToolsModel {
    /**
     * Nothing here ties a flag to its key, so a flag can be true while the matching key is still
     * null.
     */
    private boolean is_newrelic_enabled;
    private boolean is_logentries_enabled;
    private boolean is_appdynamics_enabled;
    private boolean is_sentry_enabled;
    private boolean is_taplytics_enabled;

    /**
     * Each key pairs with the flag that has the same service prefix, for example sentry_key with
     * is_sentry_enabled.
     */
    private String newrelic_key;
    private String appdynamics_key;
    private String logentries_key;
    private String sentry_key;
    private String taplytics_key;

    /**
     * The getter names keep the field's is_ prefix after the usual is, which gives names like
     * isIs_newrelic_enabled.
     */
    public boolean isIs_newrelic_enabled() {
        return is_newrelic_enabled;
    }

    public boolean isIs_logentries_enabled() {
        return is_logentries_enabled;
    }

    public boolean isIs_appdynamics_enabled() {
        return is_appdynamics_enabled;
    }

    public boolean isIs_sentry_enabled() {
        return is_sentry_enabled;
    }

    public boolean isIs_taplytics_enabled() {
        return is_taplytics_enabled;
    }

    public String getNewrelic_key() {
        return newrelic_key;
    }

    public String getAppdynamics_key() {
        return appdynamics_key;
    }

    public String getLogentries_key() {
        return logentries_key;
    }

    public String getSentry_key() {
        return sentry_key;
    }

    public String getTaplytics_key() {
        return taplytics_key;
    }

    public void setIs_newrelic_enabled(boolean is_newrelic_enabled) {
        this.is_newrelic_enabled = is_newrelic_enabled;
    }

    public void setIs_logentries_enabled(boolean is_logentries_enabled) {
        this.is_logentries_enabled = is_logentries_enabled;
    }

    public void setIs_appdynamics_enabled(boolean is_appdynamics_enabled) {
        this.is_appdynamics_enabled = is_appdynamics_enabled;
    }

    public void setIs_sentry_enabled(boolean is_sentry_enabled) {
        this.is_sentry_enabled = is_sentry_enabled;
    }

    public void setIs_taplytics_enabled(boolean is_taplytics_enabled) {
        this.is_taplytics_enabled = is_taplytics_enabled;
    }

    public void setNewrelic_key(String newrelic_key) {
        this.newrelic_key = newrelic_key;
    }

    public void setAppdynamics_key(String appdynamics_key) {
        this.appdynamics_key = appdynamics_key;
    }

    public void setLogentries_key(String logentries_key) {
        this.logentries_key = logentries_key;
    }

    public void setSentry_key(String sentry_key) {
        this.sentry_key = sentry_key;
    }

    public void setTaplytics_key(String taplytics_key) {
        this.taplytics_key = taplytics_key;
    }
}
