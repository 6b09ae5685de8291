package com.garlafen.riderapp.transport.models;

/**
 * A customer that an ad-hoc pickup can be created for, listed in the app settings' customer_list.
 */
public class PickupCustomer {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
