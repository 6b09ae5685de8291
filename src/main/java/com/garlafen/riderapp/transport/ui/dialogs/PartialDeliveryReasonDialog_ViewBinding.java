/*
 * Connects PartialDeliveryReasonDialog to its inflated layout by filling each view field from
 * source and attaching click listeners. The two clicked views are kept so unbind can detach their
 * listeners; unbind also nulls every field and may run only once per binding.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

/**
 * Binds the dialog's views and clicks: tv_okay runs onOkayClick and tv_cancel runs onCancelClick.
 * Each required lookup throws if the id is missing from the inflated layout.
 */
public class PartialDeliveryReasonDialog_ViewBinding implements Unbinder {
  private PartialDeliveryReasonDialog target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View viewTvOkay;
  private View viewTvCancel;

  public PartialDeliveryReasonDialog_ViewBinding(final PartialDeliveryReasonDialog target, View
      source) {
    this.target = target;

    target.rvNpr = Utils.findRequiredViewAsType(source, R.id.rv_npr, "field 'rvNpr'", RecyclerView
        .class);
    View view;
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay' and method 'onOkayClick'");
    target.tvOkay = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay'", TextView.class);
    viewTvOkay = view;
    // The debouncing listener drops rapid repeat taps, so onOkayClick does not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClick();
      }
    });
    target.tvPartialDelivery = Utils.findRequiredViewAsType(source, R.id.tv_partial_delivery,
        "field 'tvPartialDelivery'", TextView.class);
    target.tvPartialDeliveryHeading = Utils.findRequiredViewAsType(source,
        R.id.tv_partial_delivery_header,
        "field 'tvPartialDeliveryHeading'", TextView.class);
    target.llParentReasonSection = Utils.findRequiredViewAsType(source,
        R.id.ll_partial_parent_child_reason_section,
        "field 'llParentReasonSection'", LinearLayout.class);
    target.tvUndeliveredReasonsParentSelectText = Utils.findRequiredViewAsType(source,
        R.id.tv_undelivered_parent_reasons_select_text,
        "field 'tvUndeliveredReasonsParentSelectText'", TextView.class);
    target.spinnerParentReason = Utils.findRequiredViewAsType(source,
        R.id.spinner_parent_undeliverd_reason,
        "field 'spinnerParentReason'", AppCompatSpinner.class);
    target.parentLinearLayoutSpinnerView = Utils.findRequiredViewAsType(source,
        R.id.ll_parent_undelivered_reason,
        "field 'parentLinearLayoutSpinnerView'", LinearLayout.class);
    target.spinnerReason = Utils.findRequiredViewAsType(source, R.id.spinner_undeliverd_reason,
        "field 'spinnerReason'", AppCompatSpinner.class);
    target.svNpr = Utils.findRequiredViewAsType(source, R.id.sv_npr, "field 'svNpr'", ScrollView.class);
    // tv_cancel has no field on the dialog; it is looked up only to attach onCancelClick.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_cancel, "method 'onCancelClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartialDeliveryReasonDialog target = this.target;
    // A second unbind throws, since target was nulled by the first; the dialog calls it once per
    // view in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNpr = null;
    target.tvOkay = null;
    target.tvPartialDelivery = null;
    target.tvPartialDeliveryHeading = null;
    target.llParentReasonSection = null;
    target.tvUndeliveredReasonsParentSelectText = null;
    target.spinnerParentReason = null;
    target.parentLinearLayoutSpinnerView = null;
    target.spinnerReason = null;
    target.svNpr = null;

    // Detaching the listeners stops later taps from reaching a dialog whose view fields are now
    // null.
    viewTvOkay.setOnClickListener(null);
    viewTvOkay = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
