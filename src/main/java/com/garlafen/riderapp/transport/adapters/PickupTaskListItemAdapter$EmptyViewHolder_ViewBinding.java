/*
 * Fills the empty-state holder's title TextView from its inflated row, and on unbind releases that
 * view and the holder reference.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding implements Unbinder
{
  private PickupTaskListItemAdapter.EmptyViewHolder target;

  public PickupTaskListItemAdapter$EmptyViewHolder_ViewBinding(PickupTaskListItemAdapter.EmptyViewHolder target,
      View source)
  {
    this.target = target;

    target.tvEmptyRecyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_recycler_view_title, "field 'tvEmptyRecyclerViewTitle'", TextView.class);
  }

  @Override
  public void unbind()
  {
    PickupTaskListItemAdapter.EmptyViewHolder target = this.target;
    // Unbinding works once per binding: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyRecyclerViewTitle = null;
  }
}
