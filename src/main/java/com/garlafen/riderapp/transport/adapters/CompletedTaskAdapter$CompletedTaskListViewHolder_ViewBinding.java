/*
 * Wires the row views of a completed-task list holder to its fields and releases them again, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the inflated row
 * and assigns it straight into the holder's package-visible fields. unbind() later sets the same
 * fields back to null. The two must stay in step: any view added to the holder needs a lookup here
 * and a matching null-out in unbind().
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedTaskAdapter$CompletedTaskListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind() has run, which is how a second unbind() is
   * detected.
   */
  private CompletedTaskAdapter.CompletedTaskListViewHolder target;

  /**
   * source must be the row view the holder wraps, since every lookup searches that view and its
   * descendants.
   */
  public CompletedTaskAdapter$CompletedTaskListViewHolder_ViewBinding(CompletedTaskAdapter.CompletedTaskListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent
    // from the row or the view has another type, so the layout must contain all eighteen ids.
    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    target.tvCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_cod_amount, "field 'tvCodAmount'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llParentTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_parent_time_slot, "field 'llParentTimeSlot'", LinearLayout.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.tvFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
    target.llFailureReason = Utils.findRequiredViewAsType(source, R.id.ll_failure_reason, "field 'llFailureReason'", LinearLayout.class);
    target.tvDeliveredType = Utils.findRequiredViewAsType(source, R.id.tv_delivered_type, "field 'tvDeliveredType'", TextView.class);
    target.btnReAttempt = Utils.findRequiredViewAsType(source, R.id.btn_re_attempt, "field 'btnReAttempt'", Button.class);
  }

  @Override
  public void unbind() {
    CompletedTaskAdapter.CompletedTaskListViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    // Nulling the fields lets the row views be collected even if the holder itself outlives them.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvTaskAddress = null;
    target.tvTaskType = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.llNoOfAttempts = null;
    target.tvNoOfAttemptsCount = null;
    target.tvCodAmount = null;
    target.llNavigate = null;
    target.llCall = null;
    target.llAddress = null;
    target.llParentTimeSlot = null;
    target.llTimeSlot = null;
    target.tvFailureReason = null;
    target.llFailureReason = null;
    target.tvDeliveredType = null;
    target.btnReAttempt = null;
  }
}
