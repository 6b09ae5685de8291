/*
 * Wraps the pickup_scan_consignment_index layout, whose LinearLayout root holds an ImageView and a
 * TextView, into one object with a typed field for each. Either inflate overload builds the tree
 * and passes the root to bind, which finds both children by ID and throws naming the first one
 * absent. The root is exposed twice, as rootView and as rvPickupConsignmentItemParentLayout.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * A view binding for the {@link com.garlafen.riderapp.transport.R.layout#pickup_scan_consignment_index} layout.
 * This class is used to access UI elements within the layout file.
 */
public final class PickupScanConsignmentIndexBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView ivPickupAddConsignmentOptions;
  /**
   * Same instance as rootView; bind fills it by casting the root, not by looking up a child.
   */
  public final LinearLayout rvPickupConsignmentItemParentLayout;
  public final TextView tvPickupConsignmentReferenceNumber;

  private PickupScanConsignmentIndexBinding(LinearLayout rootView,
      ImageView ivPickupAddConsignmentOptions, LinearLayout rvPickupConsignmentItemParentLayout,
      TextView tvPickupConsignmentReferenceNumber) {
    this.rootView = rootView;
    this.ivPickupAddConsignmentOptions = ivPickupAddConsignmentOptions;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvPickupConsignmentReferenceNumber = tvPickupConsignmentReferenceNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PickupScanConsignmentIndexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root through addView only after inflating it unattached, so parent must be non-null
   * when attachToParent is true.
   */
  public static PickupScanConsignmentIndexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickup_scan_consignment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickupScanConsignmentIndexBinding bind(View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Labelled block: a null lookup breaks to the throw after it. If both views are missing, the
    // message names the image ID, because it is checked before the text ID.
    missingId: {
      // Both IDs in this binding come from the in.garlafen.riderapp.tms R class, not from this
      // package's R.
      id = in.garlafen.riderapp.tms.R.id.iv_pickup_add_consignment_options;
      ImageView ivPickupAddConsignmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddConsignmentOptions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of with the
      // missing-view message.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number;
      TextView tvPickupConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentReferenceNumber == null) {
        break missingId;
      }

      return new PickupScanConsignmentIndexBinding((LinearLayout) rootView,
          ivPickupAddConsignmentOptions, rvPickupConsignmentItemParentLayout,
          tvPickupConsignmentReferenceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
