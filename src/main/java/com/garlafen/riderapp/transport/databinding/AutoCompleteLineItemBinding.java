/*
 * Binds a layout that is a single TextView: the root and text1 are the same view, so no id lookup
 * happens and bind can only fail on a null root or a root of another type.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.riderapp.transport.R;

import java.util.Objects;

public final class AutoCompleteLineItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private AutoCompleteLineItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.auto_complete_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteLineItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView before the cast is
    // reached.
    Objects.requireNonNull(rootView, "rootView");

    // Both fields receive this one TextView; a root that is not a TextView throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new AutoCompleteLineItemBinding((TextView) rootView, text1);
  }
}
