/*
 * Connects PickupConsignmentListFragment's annotated fields to views under a given root, and
 * forwards clicks on the scan button and the add button to the fragment's onClick.
 * ButterKnife.bind in the fragment returns this instance as its Unbinder. The constructor does
 * every lookup; unbind clears each field and listener the constructor set and may be called only
 * once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.garlafen.riderapp.tms.R;

public class PickupConsignmentListFragment_ViewBinding implements Unbinder {
    private PickupConsignmentListFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are nulled.
     */
    private View btnScanConsignmentView;
    private View floatingActionButtonView;

    @UiThread
    public PickupConsignmentListFragment_ViewBinding(final PickupConsignmentListFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the layout lacks
        // the id or the view has another type, so a layout mismatch fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_scan_consignment, "field 'btnScanConsignment' and method 'onClick'");
        target.btnScanConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_scan_consignment, "field 'btnScanConsignment'", Button.class);
        btnScanConsignmentView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", FloatingActionButton.class);
        floatingActionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        PickupConsignmentListFragment target = this.target;

        // A second call throws, because target is set to null just below on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.btnScanConsignment = null;
        target.floatingActionButton = null;
        btnScanConsignmentView.setOnClickListener(null);
        btnScanConsignmentView = null;
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;
    }
}
