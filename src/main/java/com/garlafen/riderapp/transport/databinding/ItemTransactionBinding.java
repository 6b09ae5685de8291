/*
 * Binds a transaction row whose root is a ConstraintLayout holding four text views. inflate
 * creates the layout and delegates to bind, which finds each text view by id in the order the
 * fields are declared and throws a NullPointerException naming the first one absent. Only a
 * complete set of views produces a binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTxnAmount;

  @NonNull
  public final TextView tvTxnDate;

  @NonNull
  public final TextView tvTxnId;

  @NonNull
  public final TextView tvTxnType;

  private ItemTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTxnAmount,
      @NonNull TextView tvTxnDate, @NonNull TextView tvTxnId, @NonNull TextView tvTxnType) {
    this.rootView = rootView;
    this.tvTxnAmount = tvTxnAmount;
    this.tvTxnDate = tvTxnDate;
    this.tvTxnId = tvTxnId;
    this.tvTxnType = tvTxnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the row gets the parent's layout params but
    // the returned view is the row itself; addView is needed only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Breaking out of this block leaves id at the failed lookup. If tvTxnId is missing,
    // tvTxnAmount and tvTxnDate are found first, then id becomes R.id.tvTxnId and the break
    // reports that name.
    missingId: {
      id = R.id.tvTxnAmount;
      TextView tvTxnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnAmount == null) {
        break missingId;
      }

      id = R.id.tvTxnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.tvTxnId;
      TextView tvTxnId = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnId == null) {
        break missingId;
      }

      id = R.id.tvTxnType;
      TextView tvTxnType = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnType == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ItemTransactionBinding((ConstraintLayout) rootView, tvTxnAmount, tvTxnDate,
          tvTxnId, tvTxnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
