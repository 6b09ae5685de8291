/*
 * Holds one message string in mssg, null until set.
 */
package com.garlafen.riderapp.transport.models;

public class SnackBarAction {
    String mssg;

    public String getMssg() {
        return mssg;
    }

    public void setMssg(String mssg) {
        this.mssg = mssg;
    }
}
