package com.garlafen.riderapp.transport.adapters;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.BookingCustomer;
import com.garlafen.riderapp.transport.models.SearchBookingCustomerResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Online customer search for the booking screen. Each typed text is sent to getBookingCustomer on
 * the filter's worker thread, and the codes of the customers found are offered. The listener is
 * told, on that worker thread, when a search starts and ends. getBookingCustomerForCode hands back
 * the customer behind a chosen code.
 */
public class BookingAutoCompleteArrayAdapter extends CodeSearchArrayAdapter<BookingCustomer> {

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    private final LoaderShowHideListener loaderShowHideListener;

    public BookingAutoCompleteArrayAdapter(Context context, int resource, LoaderShowHideListener loaderShowHideListener) {
        super(context, resource);
        this.loaderShowHideListener = loaderShowHideListener;
    }

    /**
     * Null when no customer of the last search has this code.
     */
    public BookingCustomer getBookingCustomerForCode(String code) {
        return itemForCode(code);
    }

    @Override
    protected String codeOf(BookingCustomer customer) {
        return customer.getCode();
    }

    @Override
    protected List<BookingCustomer> fetch(String search) throws IOException {
        Response<SearchBookingCustomerResponse> response = RiderApplication.riderService
                .getBookingCustomer(HeaderGenerator.createHeaderMap(context), search).execute();
        return response.isSuccessful() && response.body() != null ? response.body().getData() : null;
    }

    @Override
    protected void onSearchStarted() {
        if (loaderShowHideListener != null) {
            loaderShowHideListener.show();
        }
    }

    @Override
    protected void onSearchEnded() {
        if (loaderShowHideListener != null) {
            loaderShowHideListener.hide();
        }
    }
}
