/*
 * Binds the item_scanned_cn_loading layout, whose root is a LinearLayout that is also exposed as
 * rvPickupConsignmentItemParentLayout. inflate builds the tree and calls bind, and bind also
 * accepts a tree built elsewhere. bind requires an ImageView and two TextViews under the root and
 * throws an exception naming the first one missing. On success the root and those three views are
 * held as final fields.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ItemScannedCnLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddConsignmentOptions;

  /**
   * Refers to the root view itself, so it is always the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout rvPickupConsignmentItemParentLayout;

  @NonNull
  public final TextView tvAdhocView;

  @NonNull
  public final TextView tvReferenceNum;

  private ItemScannedCnLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddConsignmentOptions,
      @NonNull LinearLayout rvPickupConsignmentItemParentLayout, @NonNull TextView tvAdhocView,
      @NonNull TextView tvReferenceNum) {
    this.rootView = rootView;
    this.ivAddConsignmentOptions = ivAddConsignmentOptions;
    this.rvPickupConsignmentItemParentLayout = rvPickupConsignmentItemParentLayout;
    this.tvAdhocView = tvAdhocView;
    this.tvReferenceNum = tvReferenceNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedCnLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Using the parentless form gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedCnLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from this package's R class, while bind reads its IDs from
    // in.garlafen.riderapp.tms.R. The inflated views must carry those same IDs for bind to succeed.
    View root = inflater.inflate(R.layout.item_scanned_cn_loading, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedCnLoadingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Each lookup here uses in.garlafen.riderapp.tms.R, and the error below resolves that ID
      // through rootView's resources.
      id = in.garlafen.riderapp.tms.R.id.iv_add_consignment_options;
      ImageView ivAddConsignmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivAddConsignmentOptions == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A missing iv_add_consignment_options is therefore
      // reported before a root of the wrong type would throw ClassCastException, and id still
      // holds that ID here.
      LinearLayout rvPickupConsignmentItemParentLayout = (LinearLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.tvAdhocView;
      TextView tvAdhocView = ViewBindings.findChildViewById(rootView, id);
      if (tvAdhocView == null) {
        break missingId;
      }

      // tvReferenceNum is checked last, so it is named in the error only when the two earlier
      // views are present.
      id = in.garlafen.riderapp.tms.R.id.tvReferenceNum;
      TextView tvReferenceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNum == null) {
        break missingId;
      }

      // All four references are non-null here, which matches the constructor's NonNull parameters.
      return new ItemScannedCnLoadingBinding((LinearLayout) rootView, ivAddConsignmentOptions,
          rvPickupConsignmentItemParentLayout, tvAdhocView, tvReferenceNum);
    }
    // The name of whichever lookup failed last before the break becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
