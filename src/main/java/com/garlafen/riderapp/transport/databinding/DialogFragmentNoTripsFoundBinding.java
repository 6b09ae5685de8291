/*
 * Binds the dialog_fragment_no_trips_found layout, a LinearLayout root with one Button and a
 * header TextView, to typed fields. Both inflate overloads end in bind, which looks up the two
 * children and throws NullPointerException naming the first one missing.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogFragmentNoTripsFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view found under tv_okay must be a Button, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button tvOkay;

  @NonNull
  public final TextView tvPartialDeliveryHeader;

  private DialogFragmentNoTripsFoundBinding(@NonNull LinearLayout rootView,
      @NonNull Button tvOkay, @NonNull TextView tvPartialDeliveryHeader) {
    this.rootView = rootView;
    this.tvOkay = tvOkay;
    this.tvPartialDeliveryHeader = tvPartialDeliveryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNoTripsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNoTripsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; it is never attached here.
    View root = inflater.inflate(R.layout.dialog_fragment_no_trips_found, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNoTripsFoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tv_okay resolves through the in.garlafen.riderapp.tms R class, while the header uses this
      // package's R. The lookup stops at the first view that is absent.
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

      // Casts the root, which throws ClassCastException unless the layout's root is a
      // LinearLayout.
      return new DialogFragmentNoTripsFoundBinding((LinearLayout) rootView, tvOkay,
          tvPartialDeliveryHeader);
    }
    // id names whichever lookup failed: tv_okay when the button is absent, otherwise the header
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
