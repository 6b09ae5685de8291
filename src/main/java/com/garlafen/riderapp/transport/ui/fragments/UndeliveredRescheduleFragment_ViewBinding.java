/*
 * Connects an UndeliveredRescheduleFragment to the views of its layout. The constructor looks up
 * each view by id under the source view and stores it in a fragment field. It also attaches click
 * handlers to the proof button and the date row. The binding keeps the fragment and the two
 * clicked views until unbind clears the fragment's fields and detaches both listeners. unbind may
 * be called only once, and the binding cannot be used after it.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class UndeliveredRescheduleFragment_ViewBinding implements Unbinder {
  private UndeliveredRescheduleFragment target;

  /**
   * Kept so unbind can still remove the listener after the fragment's btnAddAttemptProof field is
   * nulled.
   */
  private View btnAddAttemptProofView;

  private View llDateView;

  public UndeliveredRescheduleFragment_ViewBinding(final UndeliveredRescheduleFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field or method in the
    // message, if the id is missing or the view has another type, so a layout change fails when
    // binding rather than later.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    // The debouncing listener keeps a quick double tap from calling onAddProofClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_ref_num, "field 'consignmentRefNum'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.spinnerUndeliveredReason = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_undeliverd_reason, "field 'spinnerUndeliveredReason'", Spinner.class);
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_time_slot, "field 'spinnerTimeSlot'", Spinner.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    // The date row is only clicked and never stored on the fragment, so it is looked up without a
    // type cast.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_date, "method 'onDdDateClick'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDdDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    UndeliveredRescheduleFragment target = this.target;
    // A second unbind fails here, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views it no longer owns.
    target.toolbar = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.tvServiceType = null;
    target.spinnerUndeliveredReason = null;
    target.spinnerTimeSlot = null;
    target.tvDate = null;
    target.llTimeSlot = null;

    // Removing the listeners releases the anonymous classes, which capture the fragment, so the
    // views no longer keep it reachable.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
