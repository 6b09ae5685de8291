/*
 * Binds and releases the single title view of the completed-task list's empty-state holder through
 * ButterKnife's Unbinder contract.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CompletedTaskAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CompletedTaskAdapter.EmptyViewHolder target;

  public CompletedTaskAdapter$EmptyViewHolder_ViewBinding(CompletedTaskAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the inflated layout lacks this id.
    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedTaskAdapter.EmptyViewHolder target = this.target;
    // Calling unbind() a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
