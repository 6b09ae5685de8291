/*
 * Fills each view field of a pickup-task row holder by looking up its id in the inflated row. On
 * unbind it sets the same fields back to null and drops the holder. The constructor runs when the
 * holder calls ButterKnife.bind, so the fields are set before any task data is bound.
 * taskMoreOption is not filled here, because the holder looks that view up itself.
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

public class PickupTaskListItemAdapter$TaskListItemViewHolder_ViewBinding implements Unbinder
{
  /**
   * The holder being filled. It becomes null once unbind has run, and that is how a repeated
   * unbind is detected.
   */
  private PickupTaskListItemAdapter.TaskListItemViewHolder target;

  public PickupTaskListItemAdapter$TaskListItemViewHolder_ViewBinding(PickupTaskListItemAdapter.TaskListItemViewHolder target,
      View source)
  {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not of the requested
    // class, and the quoted text names the field in that error. A layout that lacks any of these
    // ids therefore fails while the holder is being built.
    target.cbTaskList = Utils.findRequiredViewAsType(source, R.id.cb_task_list, "field 'cbTaskList'", AppCompatCheckBox.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvConsignmentWeight = Utils.findRequiredViewAsType(source, R.id.tv_consignment_weight, "field 'tvConsignmentWeight'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tvTaskDate'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_task_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.llPendingTaskListContent = Utils.findRequiredViewAsType(source, R.id.ll_pending_task_list_content, "field 'llPendingTaskListContent'", LinearLayout.class);
    target.rlTaskListParent = Utils.findRequiredViewAsType(source, R.id.rl_task_list_parent, "field 'rlTaskListParent'", RelativeLayout.class);
    target.ivIsSynced = Utils.findRequiredViewAsType(source, R.id.iv_is_synced, "field 'ivIsSynced'", ImageView.class);
    target.tvTaskRetainedTag = Utils.findRequiredViewAsType(source, R.id.tv_task_retained_tag, "field 'tvTaskRetainedTag'", TextView.class);
    target.llNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.ll_no_of_attempts, "field 'llNoOfAttempts'", LinearLayout.class);
    target.tvNoOfAttemptsCount = Utils.findRequiredViewAsType(source, R.id.tv_no_of_attempts_count, "field 'tvNoOfAttemptsCount'", TextView.class);
    // The field name and the id differ here: codImage is bound to iv_cod.
    target.codImage = Utils.findRequiredViewAsType(source, R.id.iv_cod, "field 'codImage'", ImageView.class);
    target.tvOngoingTask = Utils.findRequiredViewAsType(source, R.id.tv_ongoing_task, "field 'tvOngoingTask'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    PickupTaskListItemAdapter.TaskListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind can succeed only once per binding.
    this.target = null;

    // Nulling every field drops this holder's references to the row's views.
    target.cbTaskList = null;
    target.tvTaskTitle = null;
    target.tvConsignmentWeight = null;
    target.tvClientName = null;
    target.tvTaskAddress = null;
    target.tvTaskDate = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.llPendingTaskListContent = null;
    target.rlTaskListParent = null;
    target.ivIsSynced = null;
    target.tvTaskRetainedTag = null;
    target.llNoOfAttempts = null;
    target.tvNoOfAttemptsCount = null;
    target.codImage = null;
    target.tvOngoingTask = null;
    target.llWeight = null;
  }
}
