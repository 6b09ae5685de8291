/*
 * Fills the one text view of the empty-message row holder, looking it up by id in the row view.
 * unbind clears that field and drops the holder, and a second unbind throws.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TaskPiecesAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.EmptyViewHolder target;

  @UiThread
  public TaskPiecesAdapter$EmptyViewHolder_ViewBinding(TaskPiecesAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // holds another view type.
    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPiecesAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
