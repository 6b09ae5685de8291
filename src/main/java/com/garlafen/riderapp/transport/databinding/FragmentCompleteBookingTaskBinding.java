/*
 * Binds the complete-booking-task screen: customer search and select rows, a consignment count
 * input, a progress bar, a divider, the submit button and an included toolbar. bind walks the
 * children in a fixed order and turns the included toolbar's view into a nested ToolbarBinding. It
 * then either builds the holder from all the views or throws, naming the first id it could not
 * find. Both inflate overloads end in bind, so a layout that drops or renames any of these ids
 * fails at inflation time, not when a field is first used.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentCompleteBookingTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSearchCustomer;

  /**
   * This field holds a nested binding rather than a view. Callers reach the toolbar's children
   * through it, and its root is the view found under app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteBookingTask;

  /**
   * Because this is an EditText, its contents arrive as text; nothing in this class restricts or
   * parses the value.
   */
  @NonNull
  public final EditText consignmentCount;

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
  public final LinearLayout llTotalConsignments;

  @NonNull
  public final ProgressBar pbAddBookingTask;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvSelectCustomer;

  private FragmentCompleteBookingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearchCustomer, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCompleteBookingTask, @NonNull EditText consignmentCount,
      @NonNull View divider, @NonNull ImageView ivSearchCustomer, @NonNull ImageView ivSelectCustomer,
      @NonNull LinearLayout llSearchCustomer, @NonNull LinearLayout llSelectCustomer,
      @NonNull LinearLayout llTotalConsignments, @NonNull ProgressBar pbAddBookingTask,
      @NonNull TextView tvPickupClientName, @NonNull TextView tvSelectCustomer) {
    this.rootView = rootView;
    this.actvSearchCustomer = actvSearchCustomer;
    this.appToolbar = appToolbar;
    this.btCompleteBookingTask = btCompleteBookingTask;
    this.consignmentCount = consignmentCount;
    this.divider = divider;
    this.ivSearchCustomer = ivSearchCustomer;
    this.ivSelectCustomer = ivSelectCustomer;
    this.llSearchCustomer = llSearchCustomer;
    this.llSelectCustomer = llSelectCustomer;
    this.llTotalConsignments = llTotalConsignments;
    this.pbAddBookingTask = pbAddBookingTask;
    this.tvPickupClientName = tvPickupClientName;
    this.tvSelectCustomer = tvSelectCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so inflate returns this layout's root. If it were true, the parent
    // would come back and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_complete_booking_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBookingTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actv_search_customer;
      // With typed lookups like this one, a view with the right id but a different class fails
      // with ClassCastException at the assignment, not with the missing-view message.
      AutoCompleteTextView actvSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (actvSearchCustomer == null) {
        break missingId;
      }

      // This id comes from in.garlafen.riderapp.tms.R, not this package's R. The included toolbar
      // must keep that id in that resource set, or this lookup fails.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // The toolbar is found as a plain View first. The null check must come before
      // ToolbarBinding.bind so that bind is never handed null.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // An exception thrown from ToolbarBinding.bind propagates unchanged. The labeled block only
      // handles the break statements and catches nothing.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_complete_booking_task;
      Button btCompleteBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteBookingTask == null) {
        break missingId;
      }

      id = R.id.consignment_count;
      EditText consignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (consignmentCount == null) {
        break missingId;
      }

      // The divider is requested as a plain View, so this check only proves the id exists, not
      // what widget it is.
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

      id = R.id.ll_total_consignments;
      LinearLayout llTotalConsignments = ViewBindings.findChildViewById(rootView, id);
      if (llTotalConsignments == null) {
        break missingId;
      }

      id = R.id.pb_add_booking_task;
      ProgressBar pbAddBookingTask = ViewBindings.findChildViewById(rootView, id);
      if (pbAddBookingTask == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      id = R.id.tv_select_customer;
      TextView tvSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCustomer == null) {
        break missingId;
      }

      // The toolbar is stored as its binding, not its view. The cast assumes the layout's top
      // element is a LinearLayout.
      return new FragmentCompleteBookingTaskBinding((LinearLayout) rootView, actvSearchCustomer,
          binding_appToolbar, btCompleteBookingTask, consignmentCount, divider, ivSearchCustomer,
          ivSelectCustomer, llSearchCustomer, llSelectCustomer, llTotalConsignments,
          pbAddBookingTask, tvPickupClientName, tvSelectCustomer);
    }
    // id holds the last assignment before the break, so the message names whichever lookup failed,
    // app_toolbar included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
