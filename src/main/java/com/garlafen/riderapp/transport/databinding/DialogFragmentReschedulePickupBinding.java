/*
 * Binds the dialog_fragment_reschedule_pickup layout, a LinearLayout root with a button, a dismiss
 * image, a time-slot spinner and a date label, to typed fields. Callers inflate through either
 * overload or bind an existing view. bind checks the four children in a fixed order and either
 * returns a fully populated instance or throws naming the first absent id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentReschedulePickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds references; click listeners for the button and the dismiss image must
   * be set by the caller.
   */
  @NonNull
  public final Button btReschedulePickup;

  @NonNull
  public final ImageView ivDismissReschedulePopup;

  /**
   * No adapter is set here, so the spinner shows no time slots until the caller gives it one.
   */
  @NonNull
  public final Spinner spinnerReschedulePickupTimeSlot;

  @NonNull
  public final TextView tvReschedulePickupDate;

  private DialogFragmentReschedulePickupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btReschedulePickup, @NonNull ImageView ivDismissReschedulePopup,
      @NonNull Spinner spinnerReschedulePickupTimeSlot,
      @NonNull TextView tvReschedulePickupDate) {
    this.rootView = rootView;
    this.btReschedulePickup = btReschedulePickup;
    this.ivDismissReschedulePopup = ivDismissReschedulePopup;
    this.spinnerReschedulePickupTimeSlot = spinnerReschedulePickupTimeSlot;
    this.tvReschedulePickupDate = tvReschedulePickupDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error: if both the spinner and the date label are missing, the message
    // names the spinner, because it is checked first.
    missingId: {
      id = R.id.bt_reschedule_pickup;
      Button btReschedulePickup = ViewBindings.findChildViewById(rootView, id);
      if (btReschedulePickup == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_reschedule_popup;
      ImageView ivDismissReschedulePopup = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissReschedulePopup == null) {
        break missingId;
      }

      id = R.id.spinner_reschedule_pickup_time_slot;
      Spinner spinnerReschedulePickupTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReschedulePickupTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_reschedule_pickup_date;
      TextView tvReschedulePickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReschedulePickupDate == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than the missing-view error.
      return new DialogFragmentReschedulePickupBinding((LinearLayout) rootView, btReschedulePickup,
          ivDismissReschedulePopup, spinnerReschedulePickupTimeSlot, tvReschedulePickupDate);
    }
    // getResourceName converts the id left by the failed step into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
