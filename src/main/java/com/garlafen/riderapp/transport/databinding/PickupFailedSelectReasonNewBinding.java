/*
 * Collects the views of the pickup_failed_select_reason_new layout into one object, with a typed
 * public field for each required child, including three spinners, a date EditText and several
 * LinearLayout rows. Either inflate overload builds the tree from that layout and hands the root
 * to bind. bind checks eighteen IDs in field order and returns a filled instance only if all of
 * them are found; otherwise it throws naming the first missing ID. The root RelativeLayout is both
 * rootView and rlUndeliveredSelectReasonMainLayout, and the toolbar is wrapped in a nested
 * ToolbarBinding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * A view binding for the {@link com.garlafen.riderapp.transport.R.layout#pickup_failed_select_reason_new} layout.
 * This class is used to access UI elements within the layout file.
 */
public final class PickupFailedSelectReasonNewBinding implements ViewBinding {

  /**
   * Root of the inflated tree returned by getRoot; the same object is also held in
   * rlUndeliveredSelectReasonMainLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the toolbar view, giving access to the toolbar's own children.
   */
  public final ToolbarBinding appToolbar;
  public final Button btnAddAttemptProof;
  public final LinearLayout container;
  public final TextView llClientName;
  public final LinearLayout llDate;
  public final LinearLayout llParentUndeliveredReason;
  public final LinearLayout llTimeSlot;
  public final LinearLayout llUndeliveredReason;
  public final LinearLayout pickupFailureHeader;
  public final TextView pickupTaskNum;
  public final EditText reschDateView;
  /**
   * Same instance as rootView, filled in bind by casting the root rather than by an ID lookup.
   */
  public final RelativeLayout rlUndeliveredSelectReasonMainLayout;
  public final AppCompatSpinner spinnerParentUndeliverdReason;
  public final AppCompatSpinner spinnerTimeSlot;
  public final AppCompatSpinner spinnerUndeliverdReason;
  public final TextView tvResch;
  public final TextView tvServiceType;
  public final TextView tvUndeliveredParentReasonsSelectText;
  public final TextView tvUndeliveredReasonsSelectText;

  private PickupFailedSelectReasonNewBinding(
      RelativeLayout rootView,
      ToolbarBinding appToolbar,
      Button btnAddAttemptProof,
      LinearLayout container,
      TextView llClientName,
      LinearLayout llDate,
      LinearLayout llParentUndeliveredReason,
      LinearLayout llTimeSlot,
      LinearLayout llUndeliveredReason,
      LinearLayout pickupFailureHeader,
      TextView pickupTaskNum,
      EditText reschDateView,
      RelativeLayout rlUndeliveredSelectReasonMainLayout,
      AppCompatSpinner spinnerParentUndeliverdReason,
      AppCompatSpinner spinnerTimeSlot,
      AppCompatSpinner spinnerUndeliverdReason,
      TextView tvResch,
      TextView tvServiceType,
      TextView tvUndeliveredParentReasonsSelectText,
      TextView tvUndeliveredReasonsSelectText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.container = container;
    this.llClientName = llClientName;
    this.llDate = llDate;
    this.llParentUndeliveredReason = llParentUndeliveredReason;
    this.llTimeSlot = llTimeSlot;
    this.llUndeliveredReason = llUndeliveredReason;
    this.pickupFailureHeader = pickupFailureHeader;
    this.pickupTaskNum = pickupTaskNum;
    this.reschDateView = reschDateView;
    this.rlUndeliveredSelectReasonMainLayout = rlUndeliveredSelectReasonMainLayout;
    this.spinnerParentUndeliverdReason = spinnerParentUndeliverdReason;
    this.spinnerTimeSlot = spinnerTimeSlot;
    this.spinnerUndeliverdReason = spinnerUndeliverdReason;
    this.tvResch = tvResch;
    this.tvServiceType = tvServiceType;
    this.tvUndeliveredParentReasonsSelectText = tvUndeliveredParentReasonsSelectText;
    this.tvUndeliveredReasonsSelectText = tvUndeliveredReasonsSelectText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the tree unattached for the caller to place.
   */
  public static PickupFailedSelectReasonNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. When attachToParent is true, the root is added with addView
   * afterwards, which requires a non-null parent, and bind runs after the add.
   */
  public static PickupFailedSelectReasonNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickup_failed_select_reason_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Entry point for a tree that is already inflated; rootView must contain every listed ID, or the
   * call throws.
   */
  public static PickupFailedSelectReasonNewBinding bind(View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Labelled block: any null lookup breaks out to the throw below, and only a path through all
    // eighteen lookups reaches the return.
    missingId: {
      // Resolved through the in.garlafen.riderapp.tms R class rather than this package's R. The
      // toolbar subtree is bound separately by ToolbarBinding.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind is called before the remaining lookups below, so it runs even if a
      // later ID turns out to be missing.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_client_name;
      TextView llClientName = ViewBindings.findChildViewById(rootView, id);
      if (llClientName == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_parent_undelivered_reason;
      LinearLayout llParentUndeliveredReason = ViewBindings.findChildViewById(rootView, id);
      if (llParentUndeliveredReason == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_undelivered_reason;
      LinearLayout llUndeliveredReason = ViewBindings.findChildViewById(rootView, id);
      if (llUndeliveredReason == null) {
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

      id = R.id.resch_date_view;
      EditText reschDateView = ViewBindings.findChildViewById(rootView, id);
      if (reschDateView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout rlUndeliveredSelectReasonMainLayout = (RelativeLayout) rootView;

      id = R.id.spinner_parent_undeliverd_reason;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view with this ID that is not an AppCompatSpinner raises ClassCastException instead of
      // taking the missing-ID path.
      AppCompatSpinner spinnerParentUndeliverdReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerParentUndeliverdReason == null) {
        break missingId;
      }

      id = R.id.spinner_time_slot;
      AppCompatSpinner spinnerTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeSlot == null) {
        break missingId;
      }

      id = R.id.spinner_undeliverd_reason;
      AppCompatSpinner spinnerUndeliverdReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUndeliverdReason == null) {
        break missingId;
      }

      id = R.id.tvResch;
      TextView tvResch = ViewBindings.findChildViewById(rootView, id);
      if (tvResch == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_parent_reasons_select_text;
      TextView tvUndeliveredParentReasonsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredParentReasonsSelectText == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_reasons_select_text;
      TextView tvUndeliveredReasonsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredReasonsSelectText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; rootView and rlUndeliveredSelectReasonMainLayout
      // receive the same RelativeLayout.
      return new PickupFailedSelectReasonNewBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, container, llClientName, llDate, llParentUndeliveredReason,
          llTimeSlot, llUndeliveredReason, pickupFailureHeader, pickupTaskNum, reschDateView,
          rlUndeliveredSelectReasonMainLayout, spinnerParentUndeliverdReason, spinnerTimeSlot,
          spinnerUndeliverdReason, tvResch, tvServiceType, tvUndeliveredParentReasonsSelectText,
          tvUndeliveredReasonsSelectText);
    }
    // Reached only by a break, with id holding the last ID tried. If llDate and spinnerTimeSlot
    // were both absent, the search stops at ll_date, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the resource name appended; getResourceName itself
    // throws Resources.NotFoundException if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
