package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.BookingCustomer;
import com.garlafen.riderapp.transport.models.SearchBookingCustomerResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Online customer search for the booking screen. Each typed text is sent to getBookingCustomer on
 * the filter's worker thread, and the codes of the customers found are offered. The listener is
 * told, on that worker thread, when a search starts and ends. getBookingCustomerForCode hands back
 * the customer behind a chosen code.
 */
public class BookingAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    private final Context context;
    private final LoaderShowHideListener loaderShowHideListener;
    private final List<BookingCustomer> customers = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public BookingAutoCompleteArrayAdapter(Context context, int resource, LoaderShowHideListener loaderShowHideListener) {
        super(context, resource);
        this.context = context;
        this.loaderShowHideListener = loaderShowHideListener;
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
    public BookingCustomer getBookingCustomerForCode(String code) {
        for (BookingCustomer customer : customers) {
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
                    List<BookingCustomer> found = searchCustomers(constraint.toString());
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
                    customers.addAll((List<BookingCustomer>) results.values);
                    for (BookingCustomer customer : customers) {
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

    private List<BookingCustomer> searchCustomers(String search) {
        List<BookingCustomer> found = new ArrayList<>();
        if (loaderShowHideListener != null) {
            loaderShowHideListener.show();
        }
        try {
            Response<SearchBookingCustomerResponse> response = RiderApplication.riderService
                    .getBookingCustomer(HeaderGenerator.createHeaderMap(context), search).execute();
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                found.addAll(response.body().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (loaderShowHideListener != null) {
                loaderShowHideListener.hide();
            }
        }
        return found;
    }
}
