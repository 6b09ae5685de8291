/*
 * Attaches an EmptyViewHolder to its layout and detaches it again: the constructor finds the title
 * TextView under the source view and stores it on the holder, and unbind clears both that field
 * and the stored holder.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TmsTaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private TmsTaskListItemAdapter.EmptyViewHolder target;

  public TmsTaskListItemAdapter$EmptyViewHolder_ViewBinding(TmsTaskListItemAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TmsTaskListItemAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws instead of resetting anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
