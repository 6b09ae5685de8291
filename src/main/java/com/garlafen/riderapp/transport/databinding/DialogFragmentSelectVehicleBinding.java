/*
 * Binds the select-vehicle dialog layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up a spinner, two buttons and a
 * header text view beneath that root and packs them, with the root, into an immutable instance.
 * Because bind returns only after all four lookups succeed, a caller gets every view or an
 * exception, never a partial binding. Callers then use the public fields and place getRoot() in a
 * dialog or parent.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentSelectVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerTrips;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOkay;

  @NonNull
  public final TextView tvPartialDeliveryHeader;

  private DialogFragmentSelectVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerTrips, @NonNull Button tvCancel, @NonNull Button tvOkay,
      @NonNull TextView tvPartialDeliveryHeader) {
    this.rootView = rootView;
    this.spinnerTrips = spinnerTrips;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
    this.tvPartialDeliveryHeader = tvPartialDeliveryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attachment happens through addView below,
    // after the root has layout params generated from parent. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelectVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The first three IDs come from in.garlafen.riderapp.tms.R and the last from this module's R.
      // All four must exist in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.spinner_trips;
      Spinner spinnerTrips = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTrips == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_okay;
      Button tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_partial_delivery_header;
      TextView tvPartialDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialDeliveryHeader == null) {
        break missingId;
      }

      return new DialogFragmentSelectVehicleBinding((LinearLayout) rootView, spinnerTrips, tvCancel,
          tvOkay, tvPartialDeliveryHeader);
    }
    // Reached only through a break. For example, if the spinner is found but tv_cancel is absent,
    // id still holds tv_cancel's ID, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
