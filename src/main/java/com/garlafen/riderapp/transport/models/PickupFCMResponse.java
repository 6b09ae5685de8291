package com.garlafen.riderapp.transport.models;

/**
 * Answer to a pickup task check after a push message: the task itself in data.
 */
public class PickupFCMResponse extends ResponseStatus {

    private PickupTask data;

    public PickupTask getData() {
        return data;
    }

    public void setData(PickupTask data) {
        this.data = data;
    }
}
