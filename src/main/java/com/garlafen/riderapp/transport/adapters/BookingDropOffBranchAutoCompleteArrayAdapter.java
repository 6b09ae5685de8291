package com.garlafen.riderapp.transport.adapters;

import android.content.Context;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.DropOffBranch;
import com.garlafen.riderapp.transport.models.SearchDropOffBranchResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Online drop-off branch search for completing a booking. Each typed text is sent to
 * getDropOffBranch on the filter's worker thread, and the codes of the branches found are offered.
 * The listener is told, on that worker thread, when a search starts and ends.
 * getDropOffBranchForCode hands back the branch behind a chosen code.
 */
public class BookingDropOffBranchAutoCompleteArrayAdapter extends CodeSearchArrayAdapter<DropOffBranch> {

    public interface BookingCompleteLoaderShowHideListener {
        void show();

        void hide();
    }

    private final BookingCompleteLoaderShowHideListener loaderShowHideListener;

    public BookingDropOffBranchAutoCompleteArrayAdapter(Context context, int resource, BookingCompleteLoaderShowHideListener loaderShowHideListener) {
        super(context, resource);
        this.loaderShowHideListener = loaderShowHideListener;
    }

    /**
     * Null when no branch of the last search has this code.
     */
    public DropOffBranch getDropOffBranchForCode(String code) {
        return itemForCode(code);
    }

    @Override
    protected String codeOf(DropOffBranch branch) {
        return branch.getBranchCode();
    }

    @Override
    protected List<DropOffBranch> fetch(String search) throws IOException {
        Response<SearchDropOffBranchResponse> response = RiderApplication.riderService
                .getDropOffBranch(HeaderGenerator.createHeaderMap(context), search).execute();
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
