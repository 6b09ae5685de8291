package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Online search behind an auto-complete field. Each typed text is searched on the filter's worker
 * thread, and the codes of the items found are offered; itemForCode hands back the item behind a
 * chosen code. The three search adapters differ only in what they fetch and which code they show.
 */
public abstract class CodeSearchArrayAdapter<T> extends ArrayAdapter<String> implements Filterable {

    protected final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    protected CodeSearchArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /** The items the server finds for the text, or null; runs on the filter's worker thread. */
    protected abstract List<T> fetch(String search) throws Exception;

    protected abstract String codeOf(T item);

    /** Told on the filter's worker thread when a search starts and when it ends. */
    protected void onSearchStarted() {
    }

    protected void onSearchEnded() {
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
     * Null when no item of the last search has this code.
     */
    protected T itemForCode(String code) {
        for (T item : items) {
            if (codeOf(item) != null && codeOf(item).equalsIgnoreCase(code)) {
                return item;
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
                    List<T> found = search(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    items.clear();
                    codes.clear();
                    items.addAll((List<T>) results.values);
                    for (T item : items) {
                        codes.add(codeOf(item));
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

    private List<T> search(String search) {
        List<T> found = new ArrayList<>();
        onSearchStarted();
        try {
            List<T> data = fetch(search);
            if (data != null) {
                found.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            onSearchEnded();
        }
        return found;
    }
}
