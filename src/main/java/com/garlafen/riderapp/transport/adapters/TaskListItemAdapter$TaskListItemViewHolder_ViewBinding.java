/*
 * Connects each view field of a task row holder to the view with the matching id inside the
 * inflated row, and releases those fields on unbind. The constructor does every lookup at once, so
 * the holder's fields are set before the adapter binds any data. unbind nulls the same fields and
 * drops the holder, and a second call throws.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TaskListItemAdapter$TaskListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as released.
   */
  private TaskListItemAdapter.TaskListItemViewHolder target;

  /**
   * source must be the inflated task row: findRequiredViewAsType fails with an exception that
   * carries the field description if an id is absent or the view is not of the requested class.
   */
  public TaskListItemAdapter$TaskListItemViewHolder_ViewBinding(
      TaskListItemAdapter.TaskListItemViewHolder target, View source) {
    this.target = target;

    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    // Field names and ids differ for some entries, e.g. codAmount comes from tv_cod_amount and
    // attemptCount from tv_no_of_attempts_count; the description string carries the field name
    // into any error message.
    target.codAmount = Utils.findRequiredViewAsType(source, R.id.tv_cod_amount, "field 'codAmount'", TextView.class);
    target.attemptCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'attemptCount'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llCodAmount = Utils.findRequiredViewAsType(source, R.id.ll_cod_amount, "field 'llCodAmount'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.img_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.llRescheduled = Utils.findRequiredViewAsType(source, R.id.ll_rescheduled, "field 'llRescheduled'", LinearLayout.class);
    target.tvRescheduled = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled, "field 'tvRescheduled'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    target.tvConsignmentNotes = Utils.findRequiredViewAsType(source, R.id.tv_consignment_notes, "field 'tvConsignmentNotes'", TextView.class);
    target.llConsignmentNotes = Utils.findRequiredViewAsType(source, R.id.ll_consignment_notes, "field 'llConsignmentNotes'", LinearLayout.class);
    target.llParentTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_parent_time_slot, "field 'llParentTimeSlot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the holder to a local before nulling the field, so its views can still be cleared
    // after the binding is marked released.
    TaskListItemAdapter.TaskListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty fields the constructor set, so the holder keeps no reference to the
    // row's views.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvTaskAddress = null;
    target.tvTaskType = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.codAmount = null;
    target.attemptCount = null;
    target.llTimeSlot = null;
    target.llAddress = null;
    target.llCodAmount = null;
    target.llCall = null;
    target.tvTimeSlot = null;
    target.ivTimeSlot = null;
    target.llRescheduled = null;
    target.tvRescheduled = null;
    target.llNavigate = null;
    target.tvConsignmentNotes = null;
    target.llConsignmentNotes = null;
    target.llParentTimeSlot = null;
  }
}
