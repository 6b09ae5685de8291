/*
 * Connects the fragment's view fields to views found under a root view and sends clicks on the add
 * and complete buttons to the fragment's onClick. The constructor looks up each view by id and
 * checks its type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every bound field, and a second call throws IllegalStateException.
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

public class PickupAddConsignmentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PickupAddConsignmentFragment target;

    private View addConsignmentButtonView;
    private View completeAddingButtonView;

    public PickupAddConsignmentFragment_ViewBinding(final PickupAddConsignmentFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has another type; the message names the field
        // being bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_added_pickup_consigment, "field 'recyclerView'", RecyclerView.class);
        target.consignmentsCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_consignments_count, "field 'consignmentsCount'", LinearLayout.class);
        // The floating button is both a field and a click source, so it is found once and then
        // cast to its type.
        view = Utils.findRequiredView(source, R.id.fab_add_pickup_consignment, "field 'floatingActionButton' and method 'onClick'");
        target.floatingActionButton = Utils.castView(view, R.id.fab_add_pickup_consignment, "field 'floatingActionButton'", FloatingActionButton.class);
        addConsignmentButtonView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupTaskReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_consignment_awb, "field 'pickupTaskReferenceNumber'", TextView.class);
        target.pickupConsignmentCount = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_count, "field 'pickupConsignmentCount'", TextView.class);
        // The complete button is not kept in a fragment field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.bt_complete_adding_pickup, "method 'onClick'");
        completeAddingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PickupAddConsignmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.consignmentsCount = null;
        target.floatingActionButton = null;
        target.clientName = null;
        target.pickupTaskReferenceNumber = null;
        target.pickupConsignmentCount = null;

        // Removing the listeners stops the views from holding on to the fragment after unbinding.
        addConsignmentButtonView.setOnClickListener(null);
        addConsignmentButtonView = null;
        completeAddingButtonView.setOnClickListener(null);
        completeAddingButtonView = null;
    }
}
