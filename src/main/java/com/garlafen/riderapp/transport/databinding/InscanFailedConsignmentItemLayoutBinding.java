/*
 * Binds the inscan_failed_consignment_item_layout layout: inflate or a caller supplies the tree,
 * and bind checks that its LinearLayout root holds both the failure-reason and reference-number
 * TextViews before exposing them as final fields.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Created only by bind through the private constructor; each field stays bound to the same view
 * for the binding's life.
 */
public final class InscanFailedConsignmentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvRefNum;

  private InscanFailedConsignmentItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFailureReason, @NonNull TextView tvRefNum) {
    this.rootView = rootView;
    this.tvFailureReason = tvFailureReason;
    this.tvRefNum = tvRefNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root. When attachToParent is true,
    // addView then joins it to parent, which must not be null.
    View root = inflater.inflate(R.layout.inscan_failed_consignment_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InscanFailedConsignmentItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // tv_failure_reason is checked before tv_refNum, so if both are absent only tv_failure_reason
    // is reported.
    missingId: {
      id = R.id.tv_failure_reason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_refNum;
      TextView tvRefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNum == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a wrong root type
      // shows up as ClassCastException only when both IDs are present.
      return new InscanFailedConsignmentItemLayoutBinding((LinearLayout) rootView, tvFailureReason,
          tvRefNum);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
