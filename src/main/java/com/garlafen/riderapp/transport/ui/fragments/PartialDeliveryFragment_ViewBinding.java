/*
 * Wires the view fields of PartialDeliveryFragment to views found by id inside a source view, and
 * connects both footer text views to the fragment's onClick. The constructor looks up every
 * required view and casts it to its field's type. It also keeps the two clickable footer views in
 * private fields so that unbind can later null every fragment field and detach those two
 * listeners. Unbind works only once after construction, because a second call finds target already
 * null and throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PartialDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is how a repeated unbind is detected.
   */
  private PartialDeliveryFragment target;

  /**
   * Kept apart from the fragment field so unbind can still reach this view to remove its listener
   * after the fragment fields are nulled.
   */
  private View footerDeliveredView;

  private View footerUnDeliveredView;

  public PartialDeliveryFragment_ViewBinding(final PartialDeliveryFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, so every id bound here
    // must exist in the inflated layout.
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
    View view;
        // The lookup and the cast are split because the same view is needed both as the fragment
        // field and as the host of the click listener.
        view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    target.tvFooterDelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    footerDeliveredView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind clears the listener; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both footers call the same onClick and pass the clicked view, so the fragment has to
        // tell them apart by that view.
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered' and method 'onClick'");
    target.tvFooterUnDelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUnDelivered'", TextView.class);
    footerUnDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
    target.cbMain = Utils.findRequiredViewAsType(source, R.id.cb_main, "field 'cbMain'", AppCompatCheckBox.class);
    target.rlQtyDelivered = Utils.findRequiredViewAsType(source, R.id.rl_qty_delivered, "field 'rlQtyDelivered'", RelativeLayout.class);
    target.llNumberOfPieceRow = Utils.findRequiredViewAsType(source, R.id.ll_number_of_piece_row, "field 'llNumberOfPieceRow'", LinearLayout.class);
    target.llOldHeaderRow = Utils.findRequiredViewAsType(source, R.id.ll_old_header_row, "field 'llOldHeaderRow'", LinearLayout.class);
    target.llQtyDetailRow = Utils.findRequiredViewAsType(source, R.id.ll_qty_detail_row, "field 'llQtyDetailRow'", LinearLayout.class);
    target.tvConsignmentReferenceNumberPartial = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number_partial, "field 'tvConsignmentReferenceNumberPartial'", TextView.class);
    target.tvQtyRetailVal = Utils.findRequiredViewAsType(source, R.id.tv_qty_detail_val, "field 'tvQtyRetailVal'", TextView.class);
    target.llItemDetails = Utils.findRequiredViewAsType(source, R.id.llItemDetails, "field 'llItemDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the clearing starts, so any
    // later call throws instead of clearing twice.
    PartialDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNumber = null;
    target.tvFooterDelivered = null;
    target.tvFooterUnDelivered = null;
    target.toolbar = null;
    target.rvPieces = null;
    target.llTaskDetail = null;
    target.tvPieces = null;
    target.cbMain = null;
    target.rlQtyDelivered = null;
    target.llNumberOfPieceRow = null;
    target.llOldHeaderRow = null;
    target.llQtyDetailRow = null;
    target.tvConsignmentReferenceNumberPartial = null;
    target.tvQtyRetailVal = null;
    target.llItemDetails = null;

    // Removing the listeners releases the fragment reference each anonymous listener captured; the
    // private copies are used because the fragment's own fields are already null at this point.
    footerDeliveredView.setOnClickListener(null);
    footerDeliveredView = null;
    footerUnDeliveredView.setOnClickListener(null);
    footerUnDeliveredView = null;
  }
}
