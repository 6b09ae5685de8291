/*
 * Wraps the direct-delivery consignment list layout so its views are found once and kept in final
 * fields. inflate builds the view tree and passes its root to bind. bind finds the toolbar,
 * completion button, header, RecyclerView and count text under that root, and calls the private
 * constructor only when every one is present. bind can also be called alone on a view inflated
 * elsewhere. A missing required view ends in a NullPointerException that names its resource id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentDirectDeliveryConsignmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btCompleteAddingConsignment;

  @NonNull
  public final LinearLayout consignmentDetailHeader;

  @NonNull
  public final RecyclerView rvAddedConsigment;

  @NonNull
  public final TextView tvConsignmentCount;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked for null there.
   */
  private FragmentDirectDeliveryConsignmentListBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btCompleteAddingConsignment,
      @NonNull LinearLayout consignmentDetailHeader, @NonNull RecyclerView rvAddedConsigment,
      @NonNull TextView tvConsignmentCount) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btCompleteAddingConsignment = btCompleteAddingConsignment;
    this.consignmentDetailHeader = consignmentDetailHeader;
    this.rvAddedConsigment = rvAddedConsigment;
    this.tvConsignmentCount = tvConsignmentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it; attaching is
    // always a separate addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_direct_delivery_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R, not this package's R. If no view has it,
      // the if below is skipped and control falls out of the block with this id still set.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar != null) {
        ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);
        id = R.id.bt_complete_adding_consignment;
        Button btCompleteAddingConsignment = ViewBindings.findChildViewById(rootView, id);
        if (btCompleteAddingConsignment == null) {
          break missingId;
        }

        id = R.id.consignment_detail_header;
        LinearLayout consignmentDetailHeader = ViewBindings.findChildViewById(rootView, id);
        if (consignmentDetailHeader == null) {
          break missingId;
        }

        id = R.id.rv_added_consigment;
        RecyclerView rvAddedConsigment = ViewBindings.findChildViewById(rootView, id);
        if (rvAddedConsigment == null) {
          break missingId;
        }

        id = R.id.tv_consignment_count;
        TextView tvConsignmentCount = ViewBindings.findChildViewById(rootView, id);
        if (tvConsignmentCount == null) {
          break missingId;
        }

        // The root is cast to LinearLayout only after every child is found, so a root of another
        // type throws ClassCastException instead of the missing-view error.
        return new FragmentDirectDeliveryConsignmentListBinding((LinearLayout) rootView,
            binding_appToolbar, btCompleteAddingConsignment, consignmentDetailHeader,
            rvAddedConsigment, tvConsignmentCount);
      }
    }
    // Example: a layout without tv_consignment_count gets here with id equal to
    // R.id.tv_consignment_count, and the message ends in that resource's full name, of the form
    // package:id/tv_consignment_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
