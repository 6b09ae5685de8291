/*
 * Binds an AddBookingTaskFragment to its layout. The constructor finds ten required views, assigns
 * them to the fragment's fields, and attaches debounced click listeners to five of them, all
 * forwarding to the fragment's onClick. Those five clickable views are also kept here so that
 * unbind can detach their listeners after nulling the fragment's fields. unbind works once; a
 * second call throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class AddBookingTaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  private AddBookingTaskFragment target;

  /**
   * Each click-view field keeps a view that received a listener, so unbind can remove it. Each one
   * is the same object stored in the corresponding fragment field.
   */
  private View createBookingClickView;

  private View selectCustomerIconClickView;

  private View selectCustomerLayoutClickView;

  private View searchCustomerIconClickView;

  private View searchCustomerLayoutClickView;

  public AddBookingTaskFragment_ViewBinding(final AddBookingTaskFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the imported R class; all other ids come from the transport
    // module's R class. Each lookup throws, naming the quoted field, if the view is absent or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectCustomer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_select_customer, "field 'tvSelectCustomer'", TextView.class);
    // findRequiredView followed by castView yields one view that serves both as the field value
    // and as the click source.
    View view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_create_booking_task, "field 'btCreateBooking' and method 'onClick'");
    target.btCreateBooking = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_create_booking_task, "field 'btCreateBooking'", Button.class);
    createBookingClickView = view;
    // All five listeners call the same onClick, which branches on the view id. The debouncing
    // listener ignores further clicks until the main thread has moved past the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_select_customer, "field 'ivSelectCustomer' and method 'onClick'");
    target.ivSelectCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.iv_select_customer, "field 'ivSelectCustomer'", ImageView.class);
    selectCustomerIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_select_customer, "field 'llSelectCustomer' and method 'onClick'");
    target.llSelectCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_select_customer, "field 'llSelectCustomer'", LinearLayout.class);
    selectCustomerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field gets no listener here; the fragment reads its text later through this
    // field.
    target.actvSearchCustomer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.actv_search_customer, "field 'actvSearchCustomer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_search_customer, "field 'ivSearchCustomer' and method 'onClick'");
    target.ivSearchCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.iv_search_customer, "field 'ivSearchCustomer'", ImageView.class);
    searchCustomerIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_search_customer, "field 'llSearchCustomer' and method 'onClick'");
    target.llSearchCustomer = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_search_customer, "field 'llSearchCustomer'", LinearLayout.class);
    searchCustomerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerSearchLabel = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_customer_search_label, "field 'tvCustomerSearchLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.pb_add_booking_task, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddBookingTaskFragment target = this.target;
    // Because target is cleared first, a repeated call fails at this check instead of
    // dereferencing the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSelectCustomer = null;
    target.btCreateBooking = null;
    target.ivSelectCustomer = null;
    target.llSelectCustomer = null;
    target.actvSearchCustomer = null;
    target.ivSearchCustomer = null;
    target.llSearchCustomer = null;
    target.tvCustomerSearchLabel = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from holding references to this binding and the
    // fragment after the fragment's view is destroyed.
    createBookingClickView.setOnClickListener(null);
    createBookingClickView = null;
    selectCustomerIconClickView.setOnClickListener(null);
    selectCustomerIconClickView = null;
    selectCustomerLayoutClickView.setOnClickListener(null);
    selectCustomerLayoutClickView = null;
    searchCustomerIconClickView.setOnClickListener(null);
    searchCustomerIconClickView = null;
    searchCustomerLayoutClickView.setOnClickListener(null);
    searchCustomerLayoutClickView = null;
  }
}
