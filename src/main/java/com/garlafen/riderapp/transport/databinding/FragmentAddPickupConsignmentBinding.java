/*
 * Holds typed references to the views of the fragment_add_pickup_consignment layout, which has a
 * FrameLayout root. The inflate overloads inflate that layout and delegate to bind. bind looks up
 * eleven views in order and stops at the first one that is absent. Half the ids come from
 * in.garlafen.riderapp.tms.R, so those values must equal the ids assigned in the inflated layout.
 * A successful bind passes every reference to the private constructor, so no field of an instance
 * is ever null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.riderapp.transport.R;

public final class FragmentAddPickupConsignmentBinding implements ViewBinding {
  /**
   * The FrameLayout root. No public field refers to it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested ToolbarBinding, not a View. Reach the toolbar's inner views through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingPickup;

  @NonNull
  public final TextView consignmentCount;

  /**
   * A Material FloatingActionButton. If the layout declares this id on a different view class,
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabAddPickupConsignment;

  @NonNull
  public final LinearLayout llConsignmentsCount;

  @NonNull
  public final LinearLayout llTotalConsignments;

  @NonNull
  public final RecyclerView rvAddedPickupConsigment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  @NonNull
  public final TextView tvPickupConsignmentCount;

  private FragmentAddPickupConsignmentBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompleteAddingPickup,
      @NonNull TextView consignmentCount,
      @NonNull FloatingActionButton fabAddPickupConsignment,
      @NonNull LinearLayout llConsignmentsCount, @NonNull LinearLayout llTotalConsignments,
      @NonNull RecyclerView rvAddedPickupConsigment, @NonNull TextView tvPickupClientName,
      @NonNull TextView tvPickupConsignmentAwb, @NonNull TextView tvPickupConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingPickup = btCompleteAddingPickup;
    this.consignmentCount = consignmentCount;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.llConsignmentsCount = llConsignmentsCount;
    this.llTotalConsignments = llTotalConsignments;
    this.rvAddedPickupConsigment = rvAddedPickupConsigment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
    this.tvPickupConsignmentCount = tvPickupConsignmentCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params. The caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A requested attach goes through addView on parent,
    // so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.fragment_add_pickup_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupConsignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search. When a break leaves the block, it still names the first
    // view found missing.
    missingId: {
      // Several ids in this method come from in.garlafen.riderapp.tms.R. Views are matched by int
      // id, so each must equal the id in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup;
      Button btCompleteAddingPickup = ViewBindings.findChildViewById(rootView, id);
      if (btCompleteAddingPickup == null) {
        break missingId;
      }

      id = R.id.consignment_count;
      TextView consignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (consignmentCount == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment;
      // The inferred generic type makes this an unchecked cast, checked at this assignment. A
      // mismatched view class surfaces here as ClassCastException.
      FloatingActionButton fabAddPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.ll_consignments_count;
      LinearLayout llConsignmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentsCount == null) {
        break missingId;
      }

      id = R.id.ll_total_consignments;
      LinearLayout llTotalConsignments = ViewBindings.findChildViewById(rootView, id);
      if (llTotalConsignments == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.rv_added_pickup_consigment;
      RecyclerView rvAddedPickupConsigment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsigment == null) {
        break missingId;
      }

      id = R.id.tv_pickup_client_name;
      TextView tvPickupClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_consignment_awb;
      TextView tvPickupConsignmentAwb = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentAwb == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_count;
      TextView tvPickupConsignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmentCount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A missing child is therefore
      // reported before a non-FrameLayout root is.
      return new FragmentAddPickupConsignmentBinding((FrameLayout) rootView, binding_appToolbar,
          btCompleteAddingPickup, consignmentCount, fabAddPickupConsignment,
          llConsignmentsCount, llTotalConsignments, rvAddedPickupConsigment, tvPickupClientName,
          tvPickupConsignmentAwb, tvPickupConsignmentCount);
    }
    // Reached only by a break. getResourceName turns the failing id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
