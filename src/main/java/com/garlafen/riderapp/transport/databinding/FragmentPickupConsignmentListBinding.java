/*
 * Binds the pickup consignment list layout, whose root is a FrameLayout, to typed fields for its
 * toolbar, scan button, floating add button, list and two text views. The inflate overloads build
 * the tree and hand it to bind. bind must find all six views before the private constructor runs,
 * and a missing one makes it throw instead of returning a partial binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.riderapp.transport.R;

public final class FragmentPickupConsignmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Made by ToolbarBinding.bind from the found toolbar view; the toolbar's children are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btScanConsignment;

  @NonNull
  public final FloatingActionButton fabAddPickupConsignment;

  @NonNull
  public final RecyclerView rvPickupConsignment;

  @NonNull
  public final TextView tvPickupClientName;

  @NonNull
  public final TextView tvPickupConsignmentAwb;

  private FragmentPickupConsignmentListBinding(@NonNull FrameLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btScanConsignment,
      @NonNull FloatingActionButton fabAddPickupConsignment,
      @NonNull RecyclerView rvPickupConsignment, @NonNull TextView tvPickupClientName,
      @NonNull TextView tvPickupConsignmentAwb) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btScanConsignment = btScanConsignment;
    this.fabAddPickupConsignment = fabAddPickupConsignment;
    this.rvPickupConsignment = rvPickupConsignment;
    this.tvPickupClientName = tvPickupClientName;
    this.tvPickupConsignmentAwb = tvPickupConsignmentAwb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added with parent.addView, so passing true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentPickupConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order toolbar, scan button, FAB, list, client name, AWB text, and the first
   * one missing decides the id named in the exception. The root must be a FrameLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentPickupConsignmentListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The toolbar and FAB ids come from in.garlafen.riderapp.tms.R, and the other ids from this
      // package's R.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_scan_consignment;
      Button btScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btScanConsignment == null) {
        break missingId;
      }

      // Because this id comes from the other package's R, the layout must declare the FAB under
      // that same id, or this lookup misses it and bind throws.
      id = in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment;
      FloatingActionButton fabAddPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPickupConsignment == null) {
        break missingId;
      }

      id = R.id.rv_pickup_consignment;
      RecyclerView rvPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupConsignment == null) {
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

      return new FragmentPickupConsignmentListBinding((FrameLayout) rootView, binding_appToolbar,
          btScanConsignment, fabAddPickupConsignment, rvPickupConsignment, tvPickupClientName,
          tvPickupConsignmentAwb);
    }
    // id still holds the value set just before the failing check. For example, if the FAB was
    // found but rv_pickup_consignment was not, the message names rv_pickup_consignment and the two
    // text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
