/*
 * Holds an access token's id and its expiry, both plain strings that are never parsed or checked.
 */
package com.garlafen.riderapp.transport.models;

public class AccessToken {

    private String id;

    private String expiry_at;

    public String getExpiry_at() {
        return expiry_at;
    }

    public void setExpiry_at(String expiry_at) {
        this.expiry_at = expiry_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
