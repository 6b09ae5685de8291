/*
 * Wraps the spinner_dropdown_item_custom layout, whose root is a single CheckedTextView, and
 * returns that view both as text1 and as the root.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.riderapp.transport.R;

public final class SpinnerDropdownItemCustomBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownItemCustomBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item comes back unattached and without layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by addView below, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.spinner_dropdown_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemCustomBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming rootView, because the casts below would accept null without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as text1; a root that is not a CheckedTextView throws ClassCastException
    // here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownItemCustomBinding((CheckedTextView) rootView, text1);
  }
}
