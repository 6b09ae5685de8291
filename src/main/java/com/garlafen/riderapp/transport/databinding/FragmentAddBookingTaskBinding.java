/*
 * Binds the add-booking-task layout: a customer search field with its icon and label, a customer
 * selection row with its icon and text, a divider, a create button, a progress bar and a toolbar.
 * inflate loads the layout and passes the root to bind. bind looks up each view in field order,
 * wraps the toolbar in a ToolbarBinding, and throws naming the first view it cannot find.
 * Otherwise every field of the returned binding is non-null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Instances come only from bind, because the constructor is private; unlike the other screens, the
 * root has no second field alias, only getRoot.
 */
public final class FragmentAddBookingTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AutoCompleteTextView shows a suggestion dropdown only once an adapter is set on it, and
   * none is set in this class.
   */
  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * Callers reach the toolbar's inner views through this nested binding, not through a raw View.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCreateBookingTask;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSearchCustomer;

  @NonNull
  public final ImageView ivSelectCustomer;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final LinearLayout llSelectCustomer;

  @NonNull
  public final ProgressBar pbAddBookingTask;

  @NonNull
  public final TextView tvCustomerSearchLabel;

  @NonNull
  public final TextView tvSelectCustomer;

  /**
   * Reached only after every lookup in bind has succeeded, so none of its arguments is null.
   */
  private FragmentAddBookingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCreateBookingTask, @NonNull View divider, @NonNull ImageView ivSearchCustomer,
      @NonNull ImageView ivSelectCustomer, @NonNull LinearLayout llSearchCustomer,
      @NonNull LinearLayout llSelectCustomer, @NonNull ProgressBar pbAddBookingTask,
      @NonNull TextView tvCustomerSearchLabel, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCreateBookingTask = btCreateBookingTask;
    this.divider = divider;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.pbAddBookingTask = pbAddBookingTask;
    this.tvCustomerSearchLabel = tvCustomerSearchLabel;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentAddBookingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it; attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_add_booking_task, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBookingTaskBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to report its resource name.
    int id;
    // id always holds the most recent ID tried. For example, if actv_search_customer is found but
    // the toolbar is not, id holds the tms app_toolbar ID at the break, and the message reports
    // that name.
    missingId: {
      id = R.id.actv_search_customer;
      AutoCompleteTextView actvSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      // The toolbar ID comes from in.garlafen.riderapp.tms.R, not this package's R. It is bound as a
      // ToolbarBinding, so its inner views are reached through that object.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ToolbarBinding.bind throws surfaces ahead
      // of a missing view later in this list.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_create_booking_task;
      Button btCreateBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (btCreateBookingTask == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_search_customer;
      ImageView ivSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCustomer == null) {
        break missingId;
      }

      id = R.id.iv_select_customer;
      ImageView ivSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCustomer == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ll_select_customer;
      LinearLayout llSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCustomer == null) {
        break missingId;
      }

      id = R.id.pb_add_booking_task;
      ProgressBar pbAddBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (pbAddBookingTask == null) {
        break missingId;
      }

      id = R.id.tv_customer_search_label;
      TextView tvCustomerSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSearchLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new FragmentAddBookingTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCreateBookingTask, divider, ivSearchCustomer, ivSelectCustomer,
          llSearchCustomer, llSelectCustomer, pbAddBookingTask, tvCustomerSearchLabel,
          tvSelectCustomer);
    }
    // getResourceName returns the package:type/entry form, so the message names both the ID and
    // the package it comes from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
