/*
 * Binds the last-transaction layout, whose root is a ConstraintLayout. It provides typed fields
 * for an included toolbar, a button, an empty-state text, a progress bar, the transactions
 * RecyclerView and three text views. inflate creates the tree and hands it to bind, which looks up
 * each required child in turn and stops at the first missing one by throwing with its resource
 * name. A returned object therefore has every public field non-null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentLastTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included toolbar view; it is built by ToolbarBinding.bind during bind.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btDepoist;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBarCredit;

  @NonNull
  public final RecyclerView rvLastTxns;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvTotalCashBalance;

  private FragmentLastTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btDepoist, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBarCredit, @NonNull RecyclerView rvLastTxns,
      @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView tvTotalCashBalance) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btDepoist = btDepoist;
    this.emptyView = emptyView;
    this.progressBarCredit = progressBarCredit;
    this.rvLastTxns = rvLastTxns;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tvTotalCashBalance = tvTotalCashBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root itself, not parent, and that root is what bind
    // searches. When attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_last_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar id is taken from in.garlafen.riderapp.tms.R while the other ids use this
      // package's R. The layout's toolbar id must match that value.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      // From here on, each id comes from this package's R and must name a view of the matching
      // type in the layout.
      id = R.id.btDepoist;
      Button btDepoist = ViewBindings.findChildViewById(rootView, id);
      if (btDepoist == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBarCredit;
      ProgressBar progressBarCredit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCredit == null) {
        break missingId;
      }

      id = R.id.rvLastTxns;
      RecyclerView rvLastTxns = ViewBindings.findChildViewById(rootView, id);
      if (rvLastTxns == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvTotalCashBalance;
      TextView tvTotalCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCashBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLastTransactionBinding((ConstraintLayout) rootView, binding_appToolbar,
          btDepoist, emptyView, progressBarCredit, rvLastTxns, textView3, textView5,
          tvTotalCashBalance);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // child's id. For example, it names tvTotalCashBalance when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
