package com.garlafen.riderapp.transport.models;

/**
 * One developer setting row, read by position. status 1 means the setting is on; value holds its
 * text.
 */
public class DeveloperSettingsDB {

    private int id;
    private String name;
    private String value;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
