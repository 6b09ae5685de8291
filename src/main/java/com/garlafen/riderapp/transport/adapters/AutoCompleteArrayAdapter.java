package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.PickupCustomer;
import com.garlafen.riderapp.transport.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Online customer search for the ad hoc pickup screen. Each typed text is sent to
 * getAdHocCustomer on the filter's worker thread, and the codes of the customers found are offered.
 * getPickupCustomerForCode hands back the customer behind a chosen code.
 */
public class AutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    private final Context context;
    private final List<PickupCustomer> customers = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public AutoCompleteArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public String getItem(int position) {
        return codes.get(position);
    }

    /**
     * Null when no customer of the last search has this code.
     */
    public PickupCustomer getPickupCustomerForCode(String code) {
        for (PickupCustomer customer : customers) {
            if (customer.getCode() != null && customer.getCode().equalsIgnoreCase(code)) {
                return customer;
            }
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null && constraint.length() > 0) {
                    List<PickupCustomer> found = searchCustomers(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    customers.clear();
                    codes.clear();
                    customers.addAll((List<PickupCustomer>) results.values);
                    for (PickupCustomer customer : customers) {
                        codes.add(customer.getCode());
                    }
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private List<PickupCustomer> searchCustomers(String search) {
        List<PickupCustomer> found = new ArrayList<>();
        try {
            Response<SearchAdhocPickupCustomerResponse> response = RiderApplication.riderService
                    .getAdHocCustomer(HeaderGenerator.createHeaderMap(context), search).execute();
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                found.addAll(response.body().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return found;
    }
}
