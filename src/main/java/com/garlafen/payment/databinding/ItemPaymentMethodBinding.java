/*
 * Binds one row of item_payment_method: inflate inflates the row, and bind finds its single
 * RadioButton under the root, throwing with the id's name if it is absent. Given a parent and
 * false for attachToParent, the parent builds the row's layout params but does not add the row.
 */
package com.garlafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.payment.R;

/**
 * Holds one row of the payment list (item_payment_method).
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after bind; it is the row's only bound child.
   */
  @NonNull
  public final RadioButton rbPaymentMethod;

  private ItemPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbPaymentMethod) {
    this.rootView = rootView;
    this.rbPaymentMethod = rbPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root (not the parent) is what bind receives.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    // With attachToParent true the row is added here, so adding it to another parent afterwards
    // throws IllegalStateException, because a view can have only one parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // The first view not found is named in the NullPointerException below.
    int id;
    missingId: {
      id = R.id.rb_payment_method;
      RadioButton rbPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentMethod == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemPaymentMethodBinding((LinearLayout) rootView, rbPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
