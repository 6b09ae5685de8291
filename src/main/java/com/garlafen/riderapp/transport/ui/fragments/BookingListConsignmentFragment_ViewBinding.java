/*
 * Binds the views of the consignment list layout into a BookingListConsignmentFragment and undoes
 * that binding later. The constructor looks up each required view and assigns it to the matching
 * field. It gives the add button and the complete button a debouncing listener that forwards to
 * the fragment's onClick. The complete button is held only here, not in a fragment field, so that
 * unbind can remove its listener. unbind may run once; later calls throw.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.garlafen.riderapp.tms.R;

public class BookingListConsignmentFragment_ViewBinding implements Unbinder {
    private BookingListConsignmentFragment target;

    /**
     * Held only so unbind can detach this view's click listener; the next field serves the same
     * purpose.
     */
    private View view7f0a01eb;

    private View view7f0a00a9;

    public BookingListConsignmentFragment_ViewBinding(final BookingListConsignmentFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_added_pickup_consigment, "field 'recyclerView'", RecyclerView.class);
        target.totalConsignments = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_total_consignments, "field 'totalConsignments'", LinearLayout.class);
        View view;
        // The add button is both assigned to a field and wired to onClick, so the description
        // names both; a missing view fails with that text.
        view = Utils.findRequiredView(source, R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", FloatingActionButton.class);
        view7f0a01eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        target.pickupConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.consignment_count, "field 'pickupConsignmentCount'", TextView.class);
        // Only a listener is attached here; no fragment field receives this button.
        view = Utils.findRequiredView(source, R.id.bt_complete_adding_pickup, "method 'onClick'");
        view7f0a00a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookingListConsignmentFragment target = this.target;
        // A second call finds target null and throws instead of touching the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.totalConsignments = null;
        target.floatingActionButton = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.pickupConsignmentCount = null;

        // Removing the listeners drops their references to the fragment.
        view7f0a01eb.setOnClickListener(null);
        view7f0a01eb = null;
        view7f0a00a9.setOnClickListener(null);
        view7f0a00a9 = null;
    }
}
