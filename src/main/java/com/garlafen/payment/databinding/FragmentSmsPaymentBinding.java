/*
 * Binds the views of fragment_sms_payment. inflate inflates the layout and hands its root to bind.
 * bind resolves seven children by id in turn and returns a binding only if all are present;
 * otherwise it throws, naming the first id that was not found. Ids such as tv_payment_amount are
 * shared with the module's other layouts, but each lookup searches only below the root it is
 * given, so views from another screen are never picked up.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

/**
 * Holds the views of fragment_sms_payment. Every field is non-null once built, because bind throws
 * instead of returning a partial binding.
 */
public final class FragmentSmsPaymentBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentMessage;

  @NonNull
  public final ProgressBar pbPaymentLoader;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvPaymentTimer;

  @NonNull
  public final Button btnCheckPaymentStatus;

  @NonNull
  public final Button btnCancelPayment;

  private FragmentSmsPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentMessage, @NonNull ProgressBar pbPaymentLoader, @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentTimer, @NonNull Button btnCheckPaymentStatus, @NonNull Button btnCancelPayment) {
    this.rootView = rootView;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentMessage = tvPaymentMessage;
    this.pbPaymentLoader = pbPaymentLoader;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentTimer = tvPaymentTimer;
    this.btnCheckPaymentStatus = btnCheckPaymentStatus;
    this.btnCancelPayment = btnCancelPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root (not the parent) is what bind receives.
    View root = inflater.inflate(R.layout.fragment_sms_payment, parent, false);
    // A true flag with a null parent reaches addView on null, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsPaymentBinding bind(@NonNull View rootView) {
    // The first view not found is named in the NullPointerException below.
    int id;
    missingId: {
      // Checks run in field order. A layout lacking both pb_payment_loader and btn_cancel_payment
      // fails with a message naming pb_payment_loader, the third id checked.
      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_message;
      TextView tvPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMessage == null) {
        break missingId;
      }

      id = R.id.pb_payment_loader;
      ProgressBar pbPaymentLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbPaymentLoader == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // tv_payment_timer is the fifth lookup; reaching it means the four before it were found.
      id = R.id.tv_payment_timer;
      TextView tvPaymentTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTimer == null) {
        break missingId;
      }

      id = R.id.btn_check_payment_status;
      Button btnCheckPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPaymentStatus == null) {
        break missingId;
      }

      id = R.id.btn_cancel_payment;
      Button btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      // Reached only when all seven views are found. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentSmsPaymentBinding((LinearLayout) rootView, tvPaymentAmount, tvPaymentMessage, pbPaymentLoader, tvPaymentStatus, tvPaymentTimer, btnCheckPaymentStatus, btnCancelPayment);
    }
    // getResourceName throws Resources.NotFoundException instead of reaching the
    // NullPointerException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
