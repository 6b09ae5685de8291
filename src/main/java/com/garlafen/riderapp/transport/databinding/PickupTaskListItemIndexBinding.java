/*
 * Binds one pickup task list row. inflate builds the row layout and hands its root to bind, which
 * looks up each named child under that root and stores it in a final public field, so callers
 * reach the views without repeating id lookups. The root must be a LinearLayout, and it serves
 * both as getRoot's value and as llItemParent. If any required child is absent, bind throws a
 * NullPointerException naming that id, so every binding that exists has all its fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class PickupTaskListItemIndexBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConginmentCount;

  @NonNull
  public final ImageView ivPickupAddress;

  @NonNull
  public final ImageView ivPickupId;

  @NonNull
  public final ImageView ivSuccessFailed;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llConsignentCount;

  /**
   * This is the same object as rootView, not a separate child. It is never looked up, so it can
   * never be the id reported as missing.
   */
  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final LinearLayout llPickupAddress;

  @NonNull
  public final LinearLayout llPickupId;

  @NonNull
  public final LinearLayout llSuccessFailed;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final TextView tvCompletedPickupTaskType;

  @NonNull
  public final TextView tvConginmentCount;

  @NonNull
  public final TextView tvItemClientName;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupId;

  @NonNull
  public final TextView tvSuccessFailed;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Private, so instances come only from bind, after every argument has already been checked
   * against null.
   */
  private PickupTaskListItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConginmentCount, @NonNull ImageView ivPickupAddress,
      @NonNull ImageView ivPickupId, @NonNull ImageView ivSuccessFailed,
      @NonNull ImageView ivTimeSlot, @NonNull LinearLayout llConsignentCount,
      @NonNull LinearLayout llItemParent, @NonNull LinearLayout llPickupAddress,
      @NonNull LinearLayout llPickupId, @NonNull LinearLayout llSuccessFailed,
      @NonNull LinearLayout llTimeSlot, @NonNull TextView tvCompletedPickupTaskType,
      @NonNull TextView tvConginmentCount, @NonNull TextView tvItemClientName,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupId,
      @NonNull TextView tvSuccessFailed, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.ivConginmentCount = ivConginmentCount;
    this.ivPickupAddress = ivPickupAddress;
    this.ivPickupId = ivPickupId;
    this.ivSuccessFailed = ivSuccessFailed;
    this.ivTimeSlot = ivTimeSlot;
    this.llConsignentCount = llConsignentCount;
    this.llItemParent = llItemParent;
    this.llPickupAddress = llPickupAddress;
    this.llPickupId = llPickupId;
    this.llSuccessFailed = llSuccessFailed;
    this.llTimeSlot = llTimeSlot;
    this.tvCompletedPickupTaskType = tvCompletedPickupTaskType;
    this.tvConginmentCount = tvConginmentCount;
    this.tvItemClientName = tvItemClientName;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupId = tvPickupId;
    this.tvSuccessFailed = tvSuccessFailed;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's XML layout
   * attributes take effect only once some container gives it params.
   */
  @NonNull
  public static PickupTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupTaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params, and attaching is done by hand below, so inflate returns the row's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.pickup_task_list_item_index, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupTaskListItemIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so a break leaves it holding exactly the view that failed.
    // The order of steps matters only when several ids are absent, because then the earliest in
    // this sequence is the one reported.
    missingId: {
      id = R.id.iv_conginment_count;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null instead of throwing when the id is absent.
      ImageView ivConginmentCount = ViewBindings.findChildViewById(rootView, id);
      if (ivConginmentCount == null) {
        break missingId;
      }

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

      id = R.id.iv_success_failed;
      ImageView ivSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessFailed == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_consignent_count;
      LinearLayout llConsignentCount = ViewBindings.findChildViewById(rootView, id);
      if (llConsignentCount == null) {
        break missingId;
      }

      // No lookup is done here, because the row's root is this layout itself. A root of any other
      // type throws ClassCastException before any later lookup runs.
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

      id = R.id.ll_success_failed;
      LinearLayout llSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessFailed == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_type;
      TextView tvCompletedPickupTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPickupTaskType == null) {
        break missingId;
      }

      id = R.id.tv_conginment_count;
      TextView tvConginmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConginmentCount == null) {
        break missingId;
      }

      id = R.id.tv_item_client_name;
      TextView tvItemClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClientName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_id;
      TextView tvPickupId = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupId == null) {
        break missingId;
      }

      id = R.id.tv_success_failed;
      TextView tvSuccessFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFailed == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      return new PickupTaskListItemIndexBinding((LinearLayout) rootView, ivConginmentCount,
          ivPickupAddress, ivPickupId, ivSuccessFailed, ivTimeSlot, llConsignentCount, llItemParent,
          llPickupAddress, llPickupId, llSuccessFailed, llTimeSlot, tvCompletedPickupTaskType,
          tvConginmentCount, tvItemClientName, tvPickupAddress, tvPickupId, tvSuccessFailed,
          tvTimeSlot);
    }
    // Example: if only tv_pickup_id is absent, every earlier check passes and id still holds
    // R.id.tv_pickup_id. getResourceName then gives a name of the form package:id/tv_pickup_id,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so no caller ever holds a half-bound
    // row. The exception also propagates out of inflate, which calls bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
