/*
 * Wraps the spinner_bank_list_item layout, whose root is a single TextView, so that tvBankName and
 * getRoot() both return that view.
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

public final class SpinnerBankListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBankName;

  private SpinnerBankListItemBinding(@NonNull TextView rootView, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the item with no parent, so no parent layout params are generated for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_bank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBankListItemBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is rootView; the casts
    // below would otherwise let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bank name view itself; a root that is not a TextView throws
    // ClassCastException.
    TextView tvBankName = (TextView) rootView;

    return new SpinnerBankListItemBinding((TextView) rootView, tvBankName);
  }
}
