/*
 * Connects CompletedPickupTaskDetailsFragment to its inflated layout: the constructor looks up
 * each required view in source by id and stores it in the fragment's matching field, and unbind
 * sets those fields back to null. findRequiredViewAsType throws when a view is missing or of
 * another type, naming the quoted field in its message, so every id used here must exist in the
 * layout.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedPickupTaskDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CompletedPickupTaskDetailsFragment target;

  public CompletedPickupTaskDetailsFragment_ViewBinding(CompletedPickupTaskDetailsFragment target,
      View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_consignment_list_item, "field 'rvTaskList'", RecyclerView.class);
    // The toolbar id comes from in.garlafen.riderapp.tms.R, not the local R. It must match the id
    // used in the field's @BindView.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTaskClientName =
        Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskClientName'", TextView.class);
    target.ivTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.iv_pickup_id, "field 'ivTaskReferenceNumber'", ImageView.class);
    target.tvTaskReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvTaskReferenceNumber'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_type, "field 'tvTaskType'", TextView.class);
    target.tvTaskTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTaskTimeSlot'", TextView.class);
    target.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvTaskAddress'", TextView.class);
    target.ivTaskAddress = Utils.findRequiredViewAsType(source, R.id.iv_pickup_address, "field 'ivTaskAddress'", ImageView.class);
    target.tvTaskConsignmentCountWeight =
        Utils.findRequiredViewAsType(source, R.id.tv_pickup_consignmeny_count_weight, "field 'tvTaskConsignmentCountWeight'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before the views are cleared, so a second unbind hits the
    // null check and throws instead of clearing twice.
    CompletedPickupTaskDetailsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // From here on the fragment's view fields are null until a new binding is made.
    target.rvTaskList = null;
    target.toolbar = null;
    target.tvTaskClientName = null;
    target.ivTaskReferenceNumber = null;
    target.tvTaskReferenceNumber = null;
    target.tvTaskType = null;
    target.tvTaskTimeSlot = null;
    target.tvTaskAddress = null;
    target.ivTaskAddress = null;
    target.tvTaskConsignmentCountWeight = null;
  }
}
