/*
 * Binds the completed pickup task details layout for view binding, following the same path as the
 * other bindings: inflate loads the layout and calls bind. bind resolves sixteen views, including
 * a nested toolbar binding and a RecyclerView, by searching under the root. It stops at the first
 * missing id and throws a NullPointerException that names it. llItemParent is not looked up but
 * taken from the root itself, so it and rootView refer to the same LinearLayout.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentCompletedPicupTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final ImageView ivPickupAddress;

  @NonNull
  public final ImageView ivPickupId;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llClientName;

  /**
   * The same object as rootView, set without a lookup in bind.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupId;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final RecyclerView rvCompletedConsignmentListItem;

  @NonNull
  public final TextView tvCompletedPickupTaskType;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupConsignmenyCountWeight;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvPickupTaskDetailConsumerName;

  @NonNull
  public final TextView tvTimeSlot;

  private FragmentCompletedPicupTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull ImageView ivPickupAddress,
      @NonNull ImageView ivPickupId, @NonNull ImageView ivTimeSlot,
      @NonNull LinearLayout llClientName, @NonNull LinearLayout llItemParent,
      @NonNull LinearLayout llPickupAddress, @NonNull LinearLayout llPickupId,
      @NonNull LinearLayout llTimeSlot, @NonNull RecyclerView rvCompletedConsignmentListItem,
      @NonNull TextView tvCompletedPickupTaskType, @NonNull TextView tvPickupAddress,
      @NonNull TextView tvPickupConsignmenyCountWeight, @NonNull TextView tvPickupId,
      @NonNull TextView tvPickupTaskDetailConsumerName, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.ivPickupAddress = ivPickupAddress;
    this.ivPickupId = ivPickupId;
    this.ivTimeSlot = ivTimeSlot;
    this.llClientName = llClientName;
    this.llItemParent = llItemParent;
    this.llPickupAddress = llPickupAddress;
    this.llPickupId = llPickupId;
    this.llTimeSlot = llTimeSlot;
    this.rvCompletedConsignmentListItem = rvCompletedConsignmentListItem;
    this.tvCompletedPickupTaskType = tvCompletedPickupTaskType;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupConsignmenyCountWeight = tvPickupConsignmenyCountWeight;
    this.tvPickupId = tvPickupId;
    this.tvPickupTaskDetailConsumerName = tvPickupTaskDetailConsumerName;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when requested, so bind gets the layout root.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_completed_picup_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedPicupTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break from this block reports the exact view that was
    // missing.
    missingId: {
      // The toolbar id comes from the other R class; the rest use this module's R.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, in.garlafen.riderapp.tms.R.id.app_toolbar);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after it is found, before the other views are looked up.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.iv_pickup_address;
      ImageView ivPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupAddress == null) {
        break missingId;
      }

      id = R.id.iv_pickup_id;
      ImageView ivPickupId = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupId == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      LinearLayout llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      // No lookup is done here. findChildViewById only searches below the root and would never
      // match the root's own id, so the root is cast and used directly. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llItemParent = (LinearLayout) rootView;

      id = R.id.ll_pickup_address;
      LinearLayout llPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickupAddress == null) {
        break missingId;
      }

      id = R.id.ll_pickup_id;
      LinearLayout llPickupId = ViewBindings.findChildViewById(rootView, id);
      if (llPickupId == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.rv_completed_consignment_list_item;
      RecyclerView rvCompletedConsignmentListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCompletedConsignmentListItem == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_type;
      TextView tvCompletedPickupTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPickupTaskType == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      // The id name is spelled as it is in the layout, and this lookup depends on that spelling.
      id = R.id.tv_pickup_consignmeny_count_weight;
      TextView tvPickupConsignmenyCountWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupConsignmenyCountWeight == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_pickup_task_detail_consumer_name;
      TextView tvPickupTaskDetailConsumerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTaskDetailConsumerName == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return means all fifteen lookups succeeded.
      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Order must match the private constructor exactly. Many parameters share a type, so
      // swapping two would still compile but bind the wrong view.
      return new FragmentCompletedPicupTaskDetailsBinding((LinearLayout) rootView,
          binding_appToolbar, ivPickupAddress, ivPickupId, ivTimeSlot, llClientName, llItemParent,
          llPickupAddress, llPickupId, llTimeSlot, rvCompletedConsignmentListItem,
          tvCompletedPickupTaskType, tvPickupAddress, tvPickupConsignmenyCountWeight, tvPickupId,
          tvPickupTaskDetailConsumerName, tvTimeSlot);
    }
    // Reached only through a break. The numeric id becomes its package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    // Each view bound here is required; a layout missing any one of them cannot produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
