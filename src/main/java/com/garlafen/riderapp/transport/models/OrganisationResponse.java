/*
 * Extends ResponseStatus with one OrganisationData field, data, null until set through setData.
 */
package com.garlafen.riderapp.transport.models;

public class OrganisationResponse extends ResponseStatus {

    private OrganisationData data;

    public OrganisationData getData() {
        return data;
    }

    public void setData(OrganisationData data) {
        this.data = data;
    }

}
