/*
 * Connects an UndeliveredSelectReasonFragment to its layout views. The constructor finds each
 * required view by id under the source view and stores it in a fragment field. Only the add-proof
 * button gets a click handler, which calls onAddProofClick. The spinners, text views and date,
 * time-slot and parent-reason layouts are stored for the fragment's own use. The binding keeps the
 * fragment and the button until unbind clears all fifteen fields and the listener, and unbind may
 * be called only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class UndeliveredSelectReasonFragment_ViewBinding implements Unbinder {
  private UndeliveredSelectReasonFragment target;

  /**
   * Held apart from the fragment's btnAddAttemptProof field so the listener can still be removed
   * after that field is nulled.
   */
  private View btnAddAttemptProofView;

  public UndeliveredSelectReasonFragment_ViewBinding(final UndeliveredSelectReasonFragment target,
      View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the tms R class, while every other id comes from the transport R
    // class. A lookup that finds no view, or one of the wrong type, throws IllegalStateException
    // naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
    target.tvUndeliveredReasonsParentSelectText = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_undelivered_parent_reasons_select_text, "field 'tvUndeliveredReasonsParentSelectText'", TextView.class);
    // Both reason spinners are cast to AppCompatSpinner, so the layout must use that class or a
    // subclass for the cast to succeed.
    target.spinnerReason = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_undeliverd_reason, "field 'spinnerReason'", AppCompatSpinner.class);
    target.spinnerParentReason = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_parent_undeliverd_reason, "field 'spinnerParentReason'", AppCompatSpinner.class);
    // One lookup serves both the field and the click handler, so its description names both for
    // the error message.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    btnAddAttemptProofView = view;
    // Debouncing keeps a quick double tap from calling onAddProofClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_client_name, "field 'consignmentRefNum'", TextView.class);
    target.pickup_task_num = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.reschDateView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.resch_date_view, "field 'reschDateView'", EditText.class);
    target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.spinner_time_slot, "field 'spinnerTimeSlot'", AppCompatSpinner.class);
    // The date layout is stored as a field here with no click handler attached.
    target.dateLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_date, "field 'dateLayout'", LinearLayout.class);
    target.timeSlotLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_time_slot, "field 'timeSlotLayout'", LinearLayout.class);
    target.parentLineatLayoutSpinnerView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_parent_undelivered_reason, "field 'parentLineatLayoutSpinnerView'", LinearLayout.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UndeliveredSelectReasonFragment target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its views without holding references to
    // them.
    target.toolbar = null;
    target.tvUndeliveredReasonsSelectText = null;
    target.tvUndeliveredReasonsParentSelectText = null;
    target.spinnerReason = null;
    target.spinnerParentReason = null;
    target.btnAddAttemptProof = null;
    target.consignmentRefNum = null;
    target.pickup_task_num = null;
    target.serviceType = null;
    target.reschDateView = null;
    target.spinnerTimeSlot = null;
    target.dateLayout = null;
    target.timeSlotLayout = null;
    target.parentLineatLayoutSpinnerView = null;
    target.mainRelative = null;

    // Detaching the listener releases the anonymous class, which captures the fragment through the
    // constructor's final parameter.
    btnAddAttemptProofView.setOnClickListener(null);
    btnAddAttemptProofView = null;
  }
}
