/*
 * Request body with a single field, the new password, which nothing here checks.
 */
package com.garlafen.riderapp.transport.models;

public class ChangePasswordRequest {

    private String new_password;

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
