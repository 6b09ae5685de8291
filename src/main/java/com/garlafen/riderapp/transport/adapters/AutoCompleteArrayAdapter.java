package com.garlafen.riderapp.transport.adapters;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.PickupCustomer;
import com.garlafen.riderapp.transport.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Online customer search for the ad hoc pickup screen. Each typed text is sent to
 * getAdHocCustomer on the filter's worker thread, and the codes of the customers found are offered.
 * getPickupCustomerForCode hands back the customer behind a chosen code.
 */
public class AutoCompleteArrayAdapter extends CodeSearchArrayAdapter<PickupCustomer> {

    public AutoCompleteArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Null when no customer of the last search has this code.
     */
    public PickupCustomer getPickupCustomerForCode(String code) {
        return itemForCode(code);
    }

    @Override
    protected String codeOf(PickupCustomer customer) {
        return customer.getCode();
    }

    @Override
    protected List<PickupCustomer> fetch(String search) throws IOException {
        Response<SearchAdhocPickupCustomerResponse> response = RiderApplication.riderService
                .getAdHocCustomer(HeaderGenerator.createHeaderMap(context), search).execute();
        return response.isSuccessful() && response.body() != null ? response.body().getData() : null;
    }
}
