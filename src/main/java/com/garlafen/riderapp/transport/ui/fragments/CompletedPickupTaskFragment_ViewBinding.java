/*
 * Binds CompletedPickupTaskFragment's list, count, title and toolbar fields to views found by id
 * in the inflated layout, and unbind nulls them again. findRequiredViewAsType throws when a view
 * is absent or of another type, so each id must exist there.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedPickupTaskFragment_ViewBinding implements Unbinder {
  private CompletedPickupTaskFragment target;

  public CompletedPickupTaskFragment_ViewBinding(CompletedPickupTaskFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_completed_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvCompletedPickupTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_task_count, "field 'tvCompletedPickupTaskCount'", TextView.class);
    target.tvCompletedPickupConsignmentTitle =
            Utils.findRequiredViewAsType(source, R.id.tv_completed_pickup_title, "field 'tvCompletedPickupConsignmentTitle'", TextView.class);
    // The toolbar id comes from in.garlafen.riderapp.tms.R and must match the field's @BindView.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CompletedPickupTaskFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeat unbind call fails here with
    // an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTaskList = null;
    target.tvCompletedPickupTaskCount = null;
    target.tvCompletedPickupConsignmentTitle = null;
    target.toolbar = null;
  }
}
