/*
 * Mirrors the backend's error body as plain fields. It has a no-argument constructor for building
 * from a body and a two-argument one for building an error in the app. The remaining fields hold
 * update links, version codes and a popup title. The class shares its simple name with
 * java.lang.Error, so code in this package that means the JVM type must write its full name.
 */
package com.garlafen.riderapp.transport.models;

/**
 * The backend's error body ({"error": {...}}). statusCode is the HTTP-like code the app checks
 * (401, 403); reason names the case (FORCE_UPDATE, WRONG_TIME, REQUEST_FORBIDDEN).
 */
public class Error {

    private String name;
    /**
     * status and statusCode are separate ints, and both read 0 when the body leaves them out.
     */
    private int status;
    private String message;
    private int statusCode;
    private String code;
    private String reason;
    private String app_link;
    private String app_link_side_load;
    /**
     * The two version codes are Integer, not int, so an absent value stays null. Unboxing one into
     * an int without a null check throws NullPointerException.
     */
    private Integer latest_version_code;
    private Integer min_supported_version_code;
    private String popup_title;

    /**
     * Leaves every field at its default: null for the objects, 0 for the two ints.
     */
    public Error() {
    }

    /**
     * Builds an error from only a code and a message. For example, new Error(401, msg) gives
     * getStatusCode() 401 while getReason() and both version codes stay null and getStatus() stays
     * 0.
     */
    public Error(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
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

    public String getPopup_title() {
        return popup_title;
    }

    public void setPopup_title(String popup_title) {
        this.popup_title = popup_title;
    }
}
