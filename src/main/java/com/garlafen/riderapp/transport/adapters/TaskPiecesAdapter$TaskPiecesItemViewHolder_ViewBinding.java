/*
 * Fills each view field of a piece row holder by looking up its id in the row view, and clears
 * them all again on unbind. The constructor needs a source view whose layout has every listed id
 * with the matching widget type. Otherwise the lookup fails with an exception that names the
 * field. unbind may run only once per binding.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding implements Unbinder {
  private TaskPiecesAdapter.TaskPiecesItemViewHolder target;

  @UiThread
  public TaskPiecesAdapter$TaskPiecesItemViewHolder_ViewBinding(
      TaskPiecesAdapter.TaskPiecesItemViewHolder target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when a lookup fails. Besides
    // the id, the widget class must match: cbItem must be an AppCompatCheckBox, and
    // btnViewRefImage must be a TextView even though it acts as a button.
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces_count, "field 'tvPieces'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", AppCompatCheckBox.class);
    target.llParentItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_item, "field 'llParentItem'", LinearLayout.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivDecrement = Utils.findRequiredViewAsType(source, R.id.iv_decrement, "field 'ivDecrement'", ImageView.class);
    target.ivIncrement = Utils.findRequiredViewAsType(source, R.id.iv_increment, "field 'ivIncrement'", ImageView.class);
    target.tvQtyDelivered = Utils.findRequiredViewAsType(source, R.id.tv_qty_delivered, "field 'tvQtyDelivered'", TextView.class);
    target.rlQtyDelivered = Utils.findRequiredViewAsType(source, R.id.rl_qty_delivered, "field 'rlQtyDelivered'", RelativeLayout.class);
    target.llDetailPieceView = Utils.findRequiredViewAsType(source, R.id.llDetailPieceView, "field 'llDetailPieceView'", LinearLayout.class);
    target.llNormalPieceView = Utils.findRequiredViewAsType(source, R.id.llNormalPieceView, "field 'llNormalPieceView'", LinearLayout.class);
    // The detail layout uses camel-case ids. tvPiecesValue maps to id tvPieces and tvQtyValue to
    // id tvQty. These are not the same views as the holder fields tvPieces and tvQty, which map to
    // tv_pieces_count and tv_qty.
    target.tvPiecesValue = Utils.findRequiredViewAsType(source, R.id.tvPieces, "field 'tvPiecesValue'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tvProductCode, "field 'tvProductCode'", TextView.class);
    target.tvQtyValue = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQtyValue'", TextView.class);
    target.tvCOD = Utils.findRequiredViewAsType(source, R.id.tvCOD, "field 'tvCOD'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llrefImage = Utils.findRequiredViewAsType(source, R.id.llrefImage, "field 'llrefImage'", LinearLayout.class);
    target.btnViewRefImage = Utils.findRequiredViewAsType(source, R.id.btnViewRefImage, "field 'btnViewRefImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPiecesAdapter.TaskPiecesItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so a repeated call hits the check above
    // and throws instead of running twice.
    this.target = null;

    target.tvPieces = null;
    target.tvDetails = null;
    target.cbItem = null;
    target.llParentItem = null;
    target.tvQty = null;
    target.tvPrice = null;
    target.ivDecrement = null;
    target.ivIncrement = null;
    target.tvQtyDelivered = null;
    target.rlQtyDelivered = null;
    target.llDetailPieceView = null;
    target.llNormalPieceView = null;
    target.tvPiecesValue = null;
    target.tvProductCode = null;
    target.tvQtyValue = null;
    target.tvCOD = null;
    target.tvDescription = null;
    target.llrefImage = null;
    target.btnViewRefImage = null;
  }
}
