/*
 * Gives typed access to the views of the task_list_item_index layout, whose root is a
 * RelativeLayout, for one task row with its button, checkbox, call and navigate controls and a set
 * of labelled detail rows. Either inflate overload builds the layout and passes its root to bind,
 * and bind can also wrap a view inflated elsewhere. bind looks up 33 required children by id in a
 * fixed order and takes the root itself as rlTaskListParent. It calls the private constructor only
 * after all of these succeed. The first absent id aborts binding with an exception that names it.
 * Every field is final, so a binding never changes after bind returns.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class TaskListItemIndexBinding implements ViewBinding {
  /**
   * rootView and rlTaskListParent end up as the same RelativeLayout object, because bind uses the
   * root for both. A change made through one is seen through the other.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReAttempt;

  /**
   * The view with this id must be an AppCompatCheckBox or a subclass of it. The result of
   * findChildViewById is cast on assignment in bind, so a view of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbTaskList;

  @NonNull
  public final RelativeLayout consignmentNum;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgTimeSlot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCodAmount;

  @NonNull
  public final LinearLayout llConsignmentNotes;

  @NonNull
  public final LinearLayout llFailureReason;

  @NonNull
  public final LinearLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfAttempts;

  @NonNull
  public final LinearLayout llParentTimeSlot;

  @NonNull
  public final LinearLayout llPendingTaskListContent;

  @NonNull
  public final LinearLayout llRescheduled;

  @NonNull
  public final LinearLayout llTaskListItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final LinearLayout llTimeSlot;

  /**
   * Filled from the root itself and not through an id lookup, so no missing-view error can come
   * from this field.
   */
  @NonNull
  public final RelativeLayout rlTaskListParent;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCodAmount;

  @NonNull
  public final TextView tvConsignmentNotes;

  @NonNull
  public final TextView tvDeliveredType;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvNavigate;

  @NonNull
  public final TextView tvNoOfAttemptsCount;

  @NonNull
  public final TextView tvNoOfAttemptsText;

  @NonNull
  public final TextView tvRescheduled;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * Takes 35 views in a fixed order that must match the call at the end of bind. Many parameters
   * share a type, with fourteen LinearLayouts and thirteen TextViews, so swapping two of the same
   * type would still compile but would quietly bind the wrong views.
   */
  private TaskListItemIndexBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReAttempt,
      @NonNull AppCompatCheckBox cbTaskList, @NonNull RelativeLayout consignmentNum,
      @NonNull ImageView imgCall, @NonNull ImageView imgNavigate, @NonNull ImageView imgTimeSlot,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llCodAmount, @NonNull LinearLayout llConsignmentNotes,
      @NonNull LinearLayout llFailureReason, @NonNull LinearLayout llNavCall,
      @NonNull LinearLayout llNavigate, @NonNull LinearLayout llNoOfAttempts,
      @NonNull LinearLayout llParentTimeSlot, @NonNull LinearLayout llPendingTaskListContent,
      @NonNull LinearLayout llRescheduled, @NonNull LinearLayout llTaskListItemHolder,
      @NonNull LinearLayout llTaskType, @NonNull LinearLayout llTimeSlot,
      @NonNull RelativeLayout rlTaskListParent, @NonNull TextView tvCall,
      @NonNull TextView tvCodAmount, @NonNull TextView tvConsignmentNotes,
      @NonNull TextView tvDeliveredType, @NonNull TextView tvFailureReason,
      @NonNull TextView tvNavigate, @NonNull TextView tvNoOfAttemptsCount,
      @NonNull TextView tvNoOfAttemptsText, @NonNull TextView tvRescheduled,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskType,
      @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.btnReAttempt = btnReAttempt;
    this.cbTaskList = cbTaskList;
    this.consignmentNum = consignmentNum;
    this.imgCall = imgCall;
    this.imgNavigate = imgNavigate;
    this.imgTimeSlot = imgTimeSlot;
    this.llAddress = llAddress;
    this.llCall = llCall;
    this.llCodAmount = llCodAmount;
    this.llConsignmentNotes = llConsignmentNotes;
    this.llFailureReason = llFailureReason;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfAttempts = llNoOfAttempts;
    this.llParentTimeSlot = llParentTimeSlot;
    this.llPendingTaskListContent = llPendingTaskListContent;
    this.llRescheduled = llRescheduled;
    this.llTaskListItemHolder = llTaskListItemHolder;
    this.llTaskType = llTaskType;
    this.llTimeSlot = llTimeSlot;
    this.rlTaskListParent = rlTaskListParent;
    this.tvCall = tvCall;
    this.tvCodAmount = tvCodAmount;
    this.tvConsignmentNotes = tvConsignmentNotes;
    this.tvDeliveredType = tvDeliveredType;
    this.tvFailureReason = tvFailureReason;
    this.tvNavigate = tvNavigate;
    this.tvNoOfAttemptsCount = tvNoOfAttemptsCount;
    this.tvNoOfAttemptsText = tvNoOfAttemptsText;
    this.tvRescheduled = tvRescheduled;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
  }

  /**
   * Returns the root with its RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not applied as
   * layout params.
   */
  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here. The inflater does not add the view,
    // so the root goes to bind as it is.
    View root = inflater.inflate(R.layout.task_list_item_index, parent, false);
    // Attaching happens only on request, and then parent must be non-null because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that rootView contains every required child and returns a binding over them, or throws
   * without creating any binding.
   */
  @NonNull
  public static TaskListItemIndexBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps from this labelled block to the error code below. The return is
    // reached only when all 33 lookups succeed.
    missingId: {
      // id is reassigned before every lookup so that a break leaves it holding the id that failed.
      // Order decides what is reported: if both ll_call and tv_call are absent, the break happens
      // at ll_call and only that id is named.
      id = R.id.btn_re_attempt;
      Button btnReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (btnReAttempt == null) {
        break missingId;
      }

      id = R.id.cb_task_list;
      AppCompatCheckBox cbTaskList = ViewBindings.findChildViewById(rootView, id);
      if (cbTaskList == null) {
        break missingId;
      }

      id = R.id.consignment_num;
      RelativeLayout consignmentNum = ViewBindings.findChildViewById(rootView, id);
      if (consignmentNum == null) {
        break missingId;
      }

      // img_call, img_navigate, ll_call, ll_nav_call, ll_navigate, tv_call and tv_navigate are
      // also looked up by StopListItemBinding. They resolve to the same R.id constants, but each
      // bind searches only its own rootView, so the two bindings do not interfere.
      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.img_time_slot;
      ImageView imgTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_cod_amount;
      LinearLayout llCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_consignment_notes;
      LinearLayout llConsignmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.ll_failure_reason;
      LinearLayout llFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (llFailureReason == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      LinearLayout llNavCall = ViewBindings.findChildViewById(rootView, id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.ll_no_of_attempts;
      LinearLayout llNoOfAttempts = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfAttempts == null) {
        break missingId;
      }

      id = R.id.ll_parent_time_slot;
      LinearLayout llParentTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llParentTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_pending_task_list_content;
      LinearLayout llPendingTaskListContent = ViewBindings.findChildViewById(rootView, id);
      if (llPendingTaskListContent == null) {
        break missingId;
      }

      id = R.id.ll_rescheduled;
      LinearLayout llRescheduled = ViewBindings.findChildViewById(rootView, id);
      if (llRescheduled == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_holder;
      LinearLayout llTaskListItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlot == null) {
        break missingId;
      }

      // The root is cast here, between the LinearLayout and TextView lookups. A root that is not a
      // RelativeLayout throws a ClassCastException only after the twenty lookups above have
      // passed, and any missing view among those is reported first instead.
      RelativeLayout rlTaskListParent = (RelativeLayout) rootView;

      // The remaining text lookups follow the same pattern, setting id before each find so that a
      // break still reports the correct name.
      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cod_amount;
      TextView tvCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCodAmount == null) {
        break missingId;
      }

      id = R.id.tv_consignment_notes;
      TextView tvConsignmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentNotes == null) {
        break missingId;
      }

      id = R.id.tv_delivered_type;
      TextView tvDeliveredType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredType == null) {
        break missingId;
      }

      id = R.id.tv_failure_reason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_count;
      TextView tvNoOfAttemptsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsCount == null) {
        break missingId;
      }

      id = R.id.tv_no_of_attempts_text;
      TextView tvNoOfAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfAttemptsText == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled;
      TextView tvRescheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduled == null) {
        break missingId;
      }

      id = R.id.tv_task_address;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlTaskListParent, which is why the
      // two fields always hold the same object.
      return new TaskListItemIndexBinding((RelativeLayout) rootView, btnReAttempt, cbTaskList,
          consignmentNum, imgCall, imgNavigate, imgTimeSlot, llAddress, llCall, llCodAmount,
          llConsignmentNotes, llFailureReason, llNavCall, llNavigate, llNoOfAttempts,
          llParentTimeSlot, llPendingTaskListContent, llRescheduled, llTaskListItemHolder,
          llTaskType, llTimeSlot, rlTaskListParent, tvCall, tvCodAmount, tvConsignmentNotes,
          tvDeliveredType, tvFailureReason, tvNavigate, tvNoOfAttemptsCount, tvNoOfAttemptsText,
          tvRescheduled, tvTaskAddress, tvTaskTitle, tvTaskType, tvTimeSlot);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null, turned
    // here into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id name signals the absent view to the caller of inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
