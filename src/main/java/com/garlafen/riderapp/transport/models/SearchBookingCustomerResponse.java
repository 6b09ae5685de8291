package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * The booking customers that match the search text.
 */
public class SearchBookingCustomerResponse extends ResponseStatus {

    private List<BookingCustomer> data;

    public List<BookingCustomer> getData() {
        return data;
    }

    public void setData(List<BookingCustomer> data) {
        this.data = data;
    }
}
