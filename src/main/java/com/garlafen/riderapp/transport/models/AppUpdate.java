/*
 * A plain holder that Gson fills by field name, so each field name is the JSON key it reads. link
 * and app_link_side_load are two separate links stored as given; nothing here chooses between them
 * or checks update_type.
 */
package com.garlafen.riderapp.transport.models;

/**
 * Update details from the app settings (app_update) or from a FORCE_UPDATE error. A null version
 * code means the server sent none.
 */
public class AppUpdate {

    private String update_type;
    private String message;
    private String link;
    private String app_link_side_load;
    /**
     * Both version codes are Integer. Comparing one with an int unboxes it and throws
     * NullPointerException when it is null, so check for null first. For example,
     * latest_version_code absent means the getter returns null, not 0.
     */
    private Integer latest_version_code;
    private Integer min_supported_version_code;

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getApp_link_side_load() {
        return app_link_side_load;
    }

    public void setApp_link_side_load(String app_link_side_load) {
        this.app_link_side_load = app_link_side_load;
    }

    public Integer getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(Integer latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public Integer getMin_supported_version_code() {
        return min_supported_version_code;
    }

    public void setMin_supported_version_code(Integer min_supported_version_code) {
        this.min_supported_version_code = min_supported_version_code;
    }
}
