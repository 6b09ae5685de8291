package com.garlafen.riderapp.transport.utils.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Joins a Spinner to a HintAdapter: init() shows the hint, and each pick of a real item is passed
 * to the callback with its position in the adapter's list. The hint row calls nothing.
 */
public class HintSpinner<T> {

    public interface Callback<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private final Spinner spinner;
    private final HintAdapter<T> adapter;
    private final Callback<T> callback;

    public HintSpinner(Spinner spinner, HintAdapter<T> adapter, Callback<T> callback) {
        this.spinner = spinner;
        this.adapter = adapter;
        this.callback = callback;
    }

    public void init() {
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getHintPosition(), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isHint(position) && callback != null) {
                    callback.onItemSelected(position, adapter.getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
