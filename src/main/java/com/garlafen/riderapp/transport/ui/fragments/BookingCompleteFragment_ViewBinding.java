/*
 * Wires the views of a booking-complete layout into a BookingCompleteFragment and undoes that
 * wiring later. The constructor looks up each required view by id in the given root, casts it to
 * the field's type and assigns it to the fragment. Four of these views also get a debouncing click
 * listener that forwards to the fragment's onClick, and those four are kept in fields so unbind
 * can detach their listeners. After a single unbind call, all of the fragment's view fields are
 * null.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class BookingCompleteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private BookingCompleteFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the three view fields
     * below serve the same purpose.
     */
    private View view7f0a00aa;

    private View view7f0a0297;

    private View view7f0a036b;

    private View view7f0a005c;

    public BookingCompleteFragment_ViewBinding(final BookingCompleteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from source or the view has another type, so a layout lacking any of these views
        // cannot be bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
        View view;
        // One local variable is reused for each clickable view: it is looked up, cast into the
        // fragment field, stored for unbind, then given its listener.
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_complete_booking_task, "field 'btCompleteBooking' and method 'onClick'");
        target.btCompleteBooking = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_complete_booking_task, "field 'btCompleteBooking'", Button.class);
        view7f0a00aa = view;
        // The debouncing listener collapses rapid repeat taps into one call, then passes the
        // tapped view to the fragment's single onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
        target.ivSelectCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
        view7f0a0297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
        target.llSelectCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
        view7f0a036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.actv_search_customer, "field 'actvSearchCustomer' and method 'onClick'");
        target.actvSearchCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
        view7f0a005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound without listeners.
        target.ivSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
        target.llSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
        target.clientName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_pickup_client_name, "field 'clientName'", TextView.class);
        target.pickupConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.consignment_count, "field 'pickupConsignmentCount'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BookingCompleteFragment target = this.target;
        // Guards against a second call, which would otherwise dereference view fields already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSelectCustomer = null;
        target.btCompleteBooking = null;
        target.ivSelectCustomer = null;
        target.llSelectCustomer = null;
        target.actvSearchCustomer = null;
        target.ivSearchCustomer = null;
        target.llSearchCustomer = null;
        target.clientName = null;
        target.pickupConsignmentCount = null;
        target.progressBar = null;

        // Removing the listeners means these views no longer reach the fragment through the
        // anonymous listeners that call target.onClick.
        view7f0a00aa.setOnClickListener(null);
        view7f0a00aa = null;
        view7f0a0297.setOnClickListener(null);
        view7f0a0297 = null;
        view7f0a036b.setOnClickListener(null);
        view7f0a036b = null;
        view7f0a005c.setOnClickListener(null);
        view7f0a005c = null;
    }
}
