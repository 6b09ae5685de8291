/*
 * Fills the four row views of a PieceListViewHolder from its layout and sets those fields back to
 * null on unbind.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PieceListAdapter$PieceListViewHolder_ViewBinding implements Unbinder {
  private PieceListAdapter.PieceListViewHolder target;

  public PieceListAdapter$PieceListViewHolder_ViewBinding(PieceListAdapter.PieceListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, and the
    // message names the field.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item_piece_list, "field 'llItem'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.piece_item_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.piece_item_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.piece_item_tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    PieceListAdapter.PieceListViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
