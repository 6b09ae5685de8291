package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.DropOffBranch;
import com.garlafen.riderapp.transport.models.SearchDropOffBranchResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Online drop-off branch search for completing a booking. Each typed text is sent to
 * getDropOffBranch on the filter's worker thread, and the codes of the branches found are offered.
 * The listener is told, on that worker thread, when a search starts and ends.
 * getPickupCustomerForCode hands back the branch behind a chosen code.
 */
public class BookingDropOffBranchAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    public interface BookingCompleteLoaderShowHideListener {
        void show();

        void hide();
    }

    private final Context context;
    private final BookingCompleteLoaderShowHideListener loaderShowHideListener;
    private final List<DropOffBranch> branches = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public BookingDropOffBranchAutoCompleteArrayAdapter(Context context, int resource, BookingCompleteLoaderShowHideListener loaderShowHideListener) {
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
     * Null when no branch of the last search has this code.
     */
    public DropOffBranch getPickupCustomerForCode(String code) {
        for (DropOffBranch branch : branches) {
            if (branch.getBranchCode() != null && branch.getBranchCode().equalsIgnoreCase(code)) {
                return branch;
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
                    List<DropOffBranch> found = searchBranches(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    branches.clear();
                    codes.clear();
                    branches.addAll((List<DropOffBranch>) results.values);
                    for (DropOffBranch branch : branches) {
                        codes.add(branch.getBranchCode());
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

    private List<DropOffBranch> searchBranches(String search) {
        List<DropOffBranch> found = new ArrayList<>();
        if (loaderShowHideListener != null) {
            loaderShowHideListener.show();
        }
        try {
            Response<SearchDropOffBranchResponse> response = RiderApplication.riderService
                    .getDropOffBranch(HeaderGenerator.createHeaderMap(context), search).execute();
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
