package com.garlafen.riderapp.transport.models;

/**
 * data holds the worker, hub, app settings and access token; it is null when the login is refused.
 */
public class LoginResponse extends ResponseStatus {

    private LoginResponseData data;

    public LoginResponseData getData() {
        return data;
    }

    public void setData(LoginResponseData data) {
        this.data = data;
    }
}
