/*
 * Binds the views of fragment_payment_list. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up four children by id in a fixed order and builds the binding only
 * when all of them are found. The root is cast to LinearLayout, so binding a view of another type
 * throws ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

/**
 * Holds the views of fragment_payment_list. Every field is non-null once built, because bind throws
 * instead of returning a partial binding.
 */
public final class FragmentPaymentListBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private, so callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final ProgressBar pbPaymentLoader;

  @NonNull
  public final Button btnProceedPayment;

  private FragmentPaymentListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentAmount, @NonNull RecyclerView rvPaymentMethods, @NonNull ProgressBar pbPaymentLoader, @NonNull Button btnProceedPayment) {
    this.rootView = rootView;
    this.tvPaymentAmount = tvPaymentAmount;
    this.rvPaymentMethods = rvPaymentMethods;
    this.pbPaymentLoader = pbPaymentLoader;
    this.btnProceedPayment = btnProceedPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params written on the layout's root element are not applied,
    // because LayoutInflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root (not the parent) is what bind receives.
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    // Passing true for attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // The first view not found is named in the NullPointerException below.
    int id;
    missingId: {
      // Ids are checked in this order. If both rv_payment_methods and btn_proceed_payment are
      // missing, the exception names rv_payment_methods.
      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.pb_payment_loader;
      ProgressBar pbPaymentLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbPaymentLoader == null) {
        break missingId;
      }

      id = R.id.btn_proceed_payment;
      Button btnProceedPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedPayment == null) {
        break missingId;
      }

      // All four lookups succeeded here, so the constructor never receives null.
      return new FragmentPaymentListBinding((LinearLayout) rootView, tvPaymentAmount, rvPaymentMethods, pbPaymentLoader, btnProceedPayment);
    }
    // getResourceName gives the full name, for example com.garlafen.payment:id/tv_payment_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
