/*
 * Collects the views of the pickup_failed_select_reason layout into one object, so callers reach
 * each child through a typed public field instead of repeated ID lookups. Either inflate overload
 * builds the tree from that layout and passes its root to bind. bind finds every required child by
 * ID and returns a filled instance, or throws naming the first ID it could not find. The root
 * RelativeLayout is stored twice, as rootView and as rlUndeliveredSelectReasonMainLayout, and the
 * toolbar is exposed as its own nested binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * A view binding for the {@link com.garlafen.riderapp.transport.R.layout#pickup_failed_select_reason} layout.
 * This class is used to access UI elements within the layout file.
 */
public final class PickupFailedSelectReasonBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * rlUndeliveredSelectReasonMainLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Nested binding over the toolbar view found under the root, so the toolbar's children are
   * reached through that object rather than through this class.
   */
  public final ToolbarBinding appToolbar;
  public final Button btnAddAttemptProof;
  public final TextView llClientName;
  public final LinearLayout pickupFailureHeader;
  public final TextView pickupTaskNum;
  /**
   * Always the same instance as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  public final RelativeLayout rlUndeliveredSelectReasonMainLayout;
  public final RecyclerView rvUndeliveredReasons;
  public final TextView tvServiceType;
  public final TextView tvUndeliveredReasonsSelectText;

  private PickupFailedSelectReasonBinding(
      RelativeLayout rootView,
      ToolbarBinding appToolbar,
      Button btnAddAttemptProof,
      TextView llClientName,
      LinearLayout pickupFailureHeader,
      TextView pickupTaskNum,
      RelativeLayout rlUndeliveredSelectReasonMainLayout,
      RecyclerView rvUndeliveredReasons,
      TextView tvServiceType,
      TextView tvUndeliveredReasonsSelectText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.llClientName = llClientName;
    this.pickupFailureHeader = pickupFailureHeader;
    this.pickupTaskNum = pickupTaskNum;
    this.rlUndeliveredSelectReasonMainLayout = rlUndeliveredSelectReasonMainLayout;
    this.rvUndeliveredReasons = rvUndeliveredReasons;
    this.tvServiceType = tvServiceType;
    this.tvUndeliveredReasonsSelectText = tvUndeliveredReasonsSelectText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the tree is built unattached and the root element's layout attributes
   * from the XML are not applied to any container.
   */
  public static PickupFailedSelectReasonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and calls addView itself, so parent still supplies
   * layout parameters; parent must be non-null when attachToParent is true, because addView is
   * called on it directly.
   */
  public static PickupFailedSelectReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickup_failed_select_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickupFailedSelectReasonBinding bind(View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks to the code after it, and only a run through every
    // lookup reaches the return.
    missingId: {
      // The toolbar ID comes from the in.garlafen.riderapp.tms R class, not this package's R. The
      // toolbar's own children are then bound by ToolbarBinding.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      TextView llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.pickup_failure_header;
      LinearLayout pickupFailureHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupFailureHeader == null) {
        break missingId;
      }

      id = R.id.pickup_task_num;
      TextView pickupTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (pickupTaskNum == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view exception.
      RelativeLayout rlUndeliveredSelectReasonMainLayout = (RelativeLayout) rootView;

      id = R.id.rv_undelivered_reasons;
      RecyclerView rvUndeliveredReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvUndeliveredReasons == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_reasons_select_text;
      TextView tvUndeliveredReasonsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredReasonsSelectText == null) {
        break missingId;
      }

      return new PickupFailedSelectReasonBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, llClientName, pickupFailureHeader, pickupTaskNum,
          rlUndeliveredSelectReasonMainLayout, rvUndeliveredReasons, tvServiceType,
          tvUndeliveredReasonsSelectText);
    }
    // Reached only by a break, with id holding the ID that failed. Lookups run in field order, so
    // if both pickup_task_num and tv_service_type were absent, the message would name
    // pickup_task_num, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
