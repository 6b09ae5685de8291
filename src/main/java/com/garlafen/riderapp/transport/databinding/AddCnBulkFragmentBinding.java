/*
 * Binds the bulk consignment-adding screen, a FrameLayout root holding a nested toolbar, a list, a
 * floating add button, a complete button and a footer with counts. inflate loads the layout and
 * passes it to bind, and bind may also be called on a view inflated elsewhere. bind walks the
 * required ids in a fixed order, turns the toolbar's view into its own ToolbarBinding, and either
 * builds the instance from all found views or throws naming the first id it could not find. Every
 * field is final, so a binding reflects one layout instance for its lifetime.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.riderapp.transport.R;

public final class AddCnBulkFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingPickup;

  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final FloatingActionButton fabAddPickupConsignment;

  @NonNull
  public final LinearLayout llConsignmentsCount;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final RelativeLayout rlDeliveryFooter;

  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvPickupConsignmentCount;

  /**
   * Private, so instances come only from bind after every reference has been found non-null.
   */
  private AddCnBulkFragmentBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btCompleteAddingPickup, @NonNull View dividerTaskDetailFooter,
      @NonNull FloatingActionButton fabAddPickupConsignment,
      @NonNull LinearLayout llConsignmentsCount, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull RelativeLayout rlDeliveryFooter, @NonNull RecyclerView rvAddedPickupConsigment,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvPickupConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingPickup = btCompleteAddingPickup;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.llConsignmentsCount = llConsignmentsCount;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.rlDeliveryFooter = rlDeliveryFooter;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvPickupConsignmentCount = tvPickupConsignmentCount;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, cast from the View given there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCnBulkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCnBulkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attachment happens below only when asked, and then
    // parent must be non-null, since addView on a null parent throws.
    View root = inflater.inflate(R.layout.add_cn_bulk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCnBulkFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can report which view was absent;
    // the first absent id wins and later views are never searched.
    missingId: {
      // Some ids come from in.garlafen.riderapp.tms.R and others from this package's R; each must
      // match the id the layout really uses or the lookup misses.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and handed to ToolbarBinding.bind, and the field
      // stores that nested binding rather than the view.
      ToolbarBinding bindingAppToolbar = ToolbarBinding.bind(appToolbar);

      id = in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup;
      Button btCompleteAddingPickup = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteAddingPickup == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment;
      FloatingActionButton fabAddPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.ll_consignments_count;
      LinearLayout llConsignmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentsCount == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rl_delivery_footer;
      RelativeLayout rlDeliveryFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryFooter == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_count;
      TextView tvPickupConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here even after all lookups succeeded.
      return new AddCnBulkFragmentBinding((FrameLayout) rootView, bindingAppToolbar,
          btCompleteAddingPickup, dividerTaskDetailFooter, fabAddPickupConsignment,
          llConsignmentsCount, llTaskDetailFooter, rlDeliveryFooter, rvAddedPickupConsigment,
          tvFooterDelivered, tvFooterUndelivered, tvPickupConsignmentCount);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message, and an id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
