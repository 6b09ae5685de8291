/*
 * Binds CompletedPickupConsignmentListFragment's list, count, title and toolbar fields to their
 * views by id when constructed, and nulls them again in unbind. Each lookup is required, so a
 * layout lacking one of these ids fails at binding time.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedPickupConsignmentListFragment_ViewBinding implements Unbinder {
  private CompletedPickupConsignmentListFragment target;

  @UiThread
  public CompletedPickupConsignmentListFragment_ViewBinding(
      CompletedPickupConsignmentListFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvCompletedPickupTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_count, "field 'tvCompletedPickupTaskCount'", TextView.class);
    target.tvCompletedPickupConsignmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_title, "field 'tvCompletedPickupConsignmentTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedPickupConsignmentListFragment target = this.target;
    // The target is nulled first, so any later unbind on this object throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.tvCompletedPickupTaskCount = null;
    target.tvCompletedPickupConsignmentTitle = null;
    target.toolbar = null;
  }
}
