/*
 * Binds the views of fragment_qr_code, whose root is a ScrollView. inflate inflates the layout and
 * passes its root to bind. bind checks nine children by id, one after another, and builds the
 * binding only when every one is found. Because inflating and binding are split, a view inflated
 * elsewhere can be bound by calling bind directly with the layout's root.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

/**
 * Holds the views of fragment_qr_code. Every field is non-null once built, because bind throws
 * instead of returning a partial binding.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentReference;

  @NonNull
  public final TextView tvPaymentMessage;

  @NonNull
  public final ImageView ivQrCode;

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

  private FragmentQrCodeBinding(@NonNull ScrollView rootView, @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentReference, @NonNull TextView tvPaymentMessage, @NonNull ImageView ivQrCode, @NonNull ProgressBar pbPaymentLoader, @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentTimer, @NonNull Button btnCheckPaymentStatus, @NonNull Button btnCancelPayment) {
    this.rootView = rootView;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentReference = tvPaymentReference;
    this.tvPaymentMessage = tvPaymentMessage;
    this.ivQrCode = ivQrCode;
    this.pbPaymentLoader = pbPaymentLoader;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentTimer = tvPaymentTimer;
    this.btnCheckPaymentStatus = btnCheckPaymentStatus;
    this.btnCancelPayment = btnCancelPayment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are dropped, and the caller
    // must set them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root (not the parent) is what bind receives.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    // addView runs before bind, so if a child is missing, the exception comes after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // The first view not found is named in the NullPointerException below.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // so an id set on the ScrollView would not be found here.
    missingId: {
      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_reference;
      TextView tvPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReference == null) {
        break missingId;
      }

      id = R.id.tv_payment_message;
      TextView tvPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMessage == null) {
        break missingId;
      }

      // ivQrCode is looked up fourth. If it and tv_payment_timer are both missing, the error names
      // iv_qr_code, the earlier check.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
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

      // The ScrollView cast throws ClassCastException if bind is given a root of another type;
      // every child passed here has been found.
      return new FragmentQrCodeBinding((ScrollView) rootView, tvPaymentAmount, tvPaymentReference, tvPaymentMessage, ivQrCode, pbPaymentLoader, tvPaymentStatus, tvPaymentTimer, btnCheckPaymentStatus, btnCancelPayment);
    }
    // id still holds the value from the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
