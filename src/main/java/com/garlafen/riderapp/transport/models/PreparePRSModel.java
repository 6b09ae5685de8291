package com.garlafen.riderapp.transport.models;

/**
 * The pickup tasks a rider can take on a PRS, split into pre-assigned and open ones.
 */
public class PreparePRSModel extends ResponseStatus {

    private PreparePRSData data;

    public PreparePRSData getData() {
        return data;
    }

    public void setData(PreparePRSData data) {
        this.data = data;
    }
}
