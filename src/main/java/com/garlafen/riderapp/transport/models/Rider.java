/*
 * Plain mutable record of the worker and the device in use, with snake_case fields such as org_id
 * beside camelCase ones such as hubCode. Each getter and setter follows its field's own spelling,
 * for example getWorker_code and getHubCode, and reads or replaces one field with no checks.
 */
package com.garlafen.riderapp.transport.models;

/**
 * The logged-in worker. id, name, worker_code and worker_phone come from the login response;
 * hubCode, org_id, imei and the device fields are filled in by the app before the rider is stored.
 */
public class Rider {

    /**
     * All nine fields are Strings that start as null, and nothing here requires any of them, so
     * readers must allow for null.
     */
    private String id;
    private String name;
    private String worker_code;
    private String worker_phone;
    /**
     * Unlike the snake_case fields around it, this name is camelCase, and its accessors keep that
     * spelling.
     */
    private String hubCode;
    private String org_id;
    private String imei;
    private String deviceName;
    private String deviceOSVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorker_code() {
        return worker_code;
    }

    public void setWorker_code(String worker_code) {
        this.worker_code = worker_code;
    }

    public String getWorker_phone() {
        return worker_phone;
    }

    public void setWorker_phone(String worker_phone) {
        this.worker_phone = worker_phone;
    }

    public String getHubCode() {
        return hubCode;
    }

    public void setHubCode(String hubCode) {
        this.hubCode = hubCode;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }
}
