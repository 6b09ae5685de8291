/*
 * Fills the empty-list holder's title field from a row view and clears it again on unbind; the
 * binding keeps its holder only until unbind, which may run only once.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskListItemAdapter.EmptyViewHolder target;

  public TaskListItemAdapter$EmptyViewHolder_ViewBinding(TaskListItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskListItemAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
