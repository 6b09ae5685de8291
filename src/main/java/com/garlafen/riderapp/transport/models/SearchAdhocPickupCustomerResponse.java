package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The ad-hoc pickup customers that match the search text.
 */
public class SearchAdhocPickupCustomerResponse extends ResponseStatus {

    private List<PickupCustomer> data;

    public List<PickupCustomer> getData() {
        return data;
    }

    public void setData(List<PickupCustomer> data) {
        this.data = data;
    }
}
