/*
 * A name, address and type name for an extra contact, with getters and setters only. Every field
 * is a String, so the class serializes with no custom code.
 */
package com.garlafen.riderapp.transport.models;

import java.io.Serializable;

/**
 * Serializable because Consignment, which holds it, travels in bundles.
 */
public class AlternateContact implements Serializable {

    private String name;
    private String address;
    private String type_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
