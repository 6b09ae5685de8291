/*
 * Response wrapper adding a CnInscaResponse payload, held in data, to the inherited status fields.
 */
package com.garlafen.riderapp.transport.models;

public class CnInScanResponseModel extends ResponseStatus {

    private CnInscaResponse data;

    public CnInscaResponse getData() {
        return data;
    }

    public void setData(CnInscaResponse data) {
        this.data = data;
    }
}
