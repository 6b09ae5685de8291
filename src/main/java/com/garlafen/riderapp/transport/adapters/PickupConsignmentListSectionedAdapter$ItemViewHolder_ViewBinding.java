/*
 * Connects the four row views of PickupConsignmentListSectionedAdapter.ItemViewHolder to the given
 * root view and releases them on unbind. The constructor looks up each view by id and assigns it
 * to the matching holder field. unbind sets the same fields back to null and can run only once.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PickupConsignmentListSectionedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PickupConsignmentListSectionedAdapter.ItemViewHolder target;

  public PickupConsignmentListSectionedAdapter$ItemViewHolder_ViewBinding(
      PickupConsignmentListSectionedAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException that names the field if the id is missing
    // from source or the view has another type.
    target.eBookingNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignment_ebooking_number, "field 'eBookingNumber'", TextView.class);
    target.referenceNumber = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number, "field 'referenceNumber'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_pickup_add_consignment_edit, "field 'ivEdit'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.rv_pickup_consignment_item_parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickupConsignmentListSectionedAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eBookingNumber = null;
    target.referenceNumber = null;
    target.ivEdit = null;
    target.parentLayout = null;
  }
}
