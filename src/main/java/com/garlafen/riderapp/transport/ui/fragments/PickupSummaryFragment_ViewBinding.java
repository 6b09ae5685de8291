/*
 * Assigns and clears PickupSummaryFragment's view fields. ButterKnife.bind in the fragment's
 * onCreateView creates this binding, whose constructor looks up each view by id in the inflated
 * root. The fragment keeps it as its Unbinder and calls unbind in onDestroyView, which sets the
 * same fields back to null.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;

public class PickupSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as already cleared.
   */
  private PickupSummaryFragment target;

  public PickupSummaryFragment_ViewBinding(PickupSummaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field
    // description is used in that error message.
    target.tvTotalConsignment = Utils.findRequiredViewAsType(source, R.id.tv_total_consignment, "field 'tvTotalConsignment'", TextView.class);
    target.tvTotalBooking = Utils.findRequiredViewAsType(source, R.id.tv_total_booking, "field 'tvTotalBooking'", TextView.class);
    target.tvClientTotalBooking = Utils.findRequiredViewAsType(source, R.id.tv_client_total_booking, "field 'tvClientTotalBooking'", TextView.class);
    target.tvClientTotalConsignment = Utils.findRequiredViewAsType(source, R.id.tv_client_total_consigment, "field 'tvClientTotalConsignment'", TextView.class);
    target.tvNonClientTotalBooking = Utils.findRequiredViewAsType(source, R.id.tv_non_client_total_booking, "field 'tvNonClientTotalBooking'", TextView.class);
    target.tvNonClientTotalConsignment = Utils.findRequiredViewAsType(source, R.id.tv_non_client_total_consignment, "field 'tvNonClientTotalConsignment'", TextView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.recyclerViewTasksPickup = Utils.findRequiredViewAsType(source, R.id.listTasksPickup, "field 'recyclerViewTasksPickup'", RecyclerView.class);
    target.tvTaskSpinner = Utils.findRequiredViewAsType(source, R.id.tvTaskTypePickup, "field 'tvTaskSpinner'", BoxedTextInputLayout.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", BoxedTextInputLayout.class);
  }

  @Override
  public void unbind() {
    PickupSummaryFragment target = this.target;
    // A second unbind throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be garbage-collected while the fragment instance
    // stays alive.
    target.tvTotalConsignment = null;
    target.tvTotalBooking = null;
    target.tvClientTotalBooking = null;
    target.tvClientTotalConsignment = null;
    target.tvNonClientTotalBooking = null;
    target.tvNonClientTotalConsignment = null;
    target.tvEmptyView = null;
    target.recyclerViewTasksPickup = null;
    target.tvTaskSpinner = null;
    target.tvSelectDate = null;
  }
}
