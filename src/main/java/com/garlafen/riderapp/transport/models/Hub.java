package com.garlafen.riderapp.transport.models;

/**
 * The rider's hub as the login answer gives it.
 */
public class Hub {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
