/*
 * Fills the fragment's bound view fields from the inflated layout, and sends clicks on the header
 * checkbox, the proof header and the next button to the fragment's single onClick. The constructor
 * sets the fields and keeps each clickable view. unbind nulls the fields, detaches the listeners,
 * and can run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class PartialDeliveryAttemptProofFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which marks the binding as used.
   */
  private PartialDeliveryAttemptProofFragment target;

  private View cbMainView;

  private View btnAddAttemptProofHeaderView;

  private View buttonView;

  public PartialDeliveryAttemptProofFragment_ViewBinding(
      final PartialDeliveryAttemptProofFragment target, View source) {
    this.target = target;

    // The findRequired calls throw when a view is absent or of another type, so a layout mismatch
    // fails here instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPieces = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_piece_card_attempt_proof_list, "field 'rvPieces'", RecyclerView.class);
    View view;
    target.cbMain = Utils.castView(view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.cn_header_main, "field 'cbMain' and method 'onClick'"), com.garlafen.riderapp.transport.R.id.cn_header_main, "field 'cbMain'", AppCompatCheckBox.class);
    cbMainView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectedQty = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.txt_selected_qty, "field 'tvSelectedQty'", TextView.class);
    target.btnAddAttemptProofHeader = Utils.castView(view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof_header, "field 'btnAddAttemptProofHeader' and method 'onClick'"), com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof_header, "field 'btnAddAttemptProofHeader'", LinearLayout.class);
    btnAddAttemptProofHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.button = Utils.castView(view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_next_proceed, "field 'button' and method 'onClick'"), com.garlafen.riderapp.transport.R.id.btn_next_proceed, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartialDeliveryAttemptProofFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvPieces = null;
    target.cbMain = null;
    target.tvSelectedQty = null;
    target.btnAddAttemptProofHeader = null;
    target.button = null;

    // Listeners are removed so these views no longer hold a reference to the fragment.
    cbMainView.setOnClickListener(null);
    cbMainView = null;
    btnAddAttemptProofHeaderView.setOnClickListener(null);
    btnAddAttemptProofHeaderView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
