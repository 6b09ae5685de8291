/*
 * Holds typed references to the views of the undelivered or rescheduled screen, whose root is a
 * RelativeLayout. inflate creates the undeliverd_rescheduled_layout and passes its root to bind,
 * which finds each required view by id in a fixed order. The included toolbar is found as a plain
 * View and handed to ToolbarBinding.bind, so its own children are checked there and exposed
 * through a nested ToolbarBinding. A missing view ends in a NullPointerException naming its id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class UndeliverdRescheduledLayoutBinding implements ViewBinding {
  /**
   * Root of the screen; rlMainRelative refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's children are reached through its fields,
   * for example appToolbar.tvToolbarLabel, and its root through appToolbar.getRoot().
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final LinearLayout llUndeliveredReason;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final Spinner spinnerTimeSlot;

  @NonNull
  public final Spinner spinnerUndeliverdReason;

  @NonNull
  public final LinearLayout taskUndeliveredHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRefNum;

  @NonNull
  public final TextView tvServiceType;

  /**
   * Private so instances exist only after bind has found every view, including the nested toolbar
   * binding.
   */
  private UndeliverdRescheduledLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull ImageView ivDate, @NonNull LinearLayout llDate, @NonNull LinearLayout llTimeSlot,
      @NonNull LinearLayout llUndeliveredReason, @NonNull RelativeLayout rlMainRelative,
      @NonNull Spinner spinnerTimeSlot, @NonNull Spinner spinnerUndeliverdReason,
      @NonNull LinearLayout taskUndeliveredHeader, @NonNull TextView tvDate,
      @NonNull TextView tvRefNum, @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.ivDate = ivDate;
    this.llDate = llDate;
    this.llTimeSlot = llTimeSlot;
    this.llUndeliveredReason = llUndeliveredReason;
    this.rlMainRelative = rlMainRelative;
    this.spinnerTimeSlot = spinnerTimeSlot;
    this.spinnerUndeliverdReason = spinnerUndeliverdReason;
    this.taskUndeliveredHeader = taskUndeliveredHeader;
    this.tvDate = tvDate;
    this.tvRefNum = tvRefNum;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent; when
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.undeliverd_rescheduled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order matters for error reporting: the toolbar is checked first, so a broken toolbar is
   * reported before any missing field of this screen.
   */
  @NonNull
  public static UndeliverdRescheduledLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This id comes from the in.garlafen.riderapp.tms R class and must equal the id used in the
      // layout.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // Fetched as a plain View so any type passes here; ToolbarBinding.bind then requires it to
      // be a LinearLayout holding every toolbar child.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // A missing toolbar child throws from inside ToolbarBinding.bind. The message then names
      // that child's id, and the remaining lookups below never run.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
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

      // The root is used directly instead of being searched for among its children. If it is not a
      // RelativeLayout, this cast throws ClassCastException before the later lookups run.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.spinner_time_slot;
      Spinner spinnerTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeSlot == null) {
        break missingId;
      }

      id = R.id.spinner_undeliverd_reason;
      Spinner spinnerUndeliverdReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUndeliverdReason == null) {
        break missingId;
      }

      id = R.id.task_undelivered_header;
      LinearLayout taskUndeliveredHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskUndeliveredHeader == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ref_num;
      TextView tvRefNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRefNum == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root passes in both as rootView and as
      // rlMainRelative.
      return new UndeliverdRescheduledLayoutBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, ivDate, llDate, llTimeSlot, llUndeliveredReason, rlMainRelative,
          spinnerTimeSlot, spinnerUndeliverdReason, taskUndeliveredHeader, tvDate, tvRefNum,
          tvServiceType);
    }
    // id holds the last id assigned, which is the one whose lookup came back null; a failure
    // inside the nested toolbar bind never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
