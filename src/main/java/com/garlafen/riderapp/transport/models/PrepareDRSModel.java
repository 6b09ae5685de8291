package com.garlafen.riderapp.transport.models;

/**
 * The consignments a rider can take on a DRS, split into pre-assigned and open ones.
 */
public class PrepareDRSModel extends ResponseStatus {

    private PrepareDRSData data;

    public PrepareDRSData getData() {
        return data;
    }

    public void setData(PrepareDRSData data) {
        this.data = data;
    }
}
