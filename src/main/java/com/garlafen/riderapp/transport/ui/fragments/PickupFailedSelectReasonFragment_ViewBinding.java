/*
 * Looks up the views of the pickup-failed reason screen inside a given root view, stores them in
 * the fragment's fields, and routes clicks on the add-proof button to the fragment's
 * onAddProofClick. The constructor does all lookups and wiring at once; unbind undoes them and may
 * run only once per instance.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class PickupFailedSelectReasonFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private PickupFailedSelectReasonFragment target;

  /**
   * Kept apart from the fragment's button field so unbind can still detach the listener after that
   * field has been set to null.
   */
  private View viewAddAttemptProof;

  public PickupFailedSelectReasonFragment_ViewBinding(
      final PickupFailedSelectReasonFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the imported R class, while every other id here is qualified with
    // the transport module's R; each required lookup throws if the view is missing, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUndeliveredReasonsSelectText = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_undelivered_reasons_select_text, "field 'tvUndeliveredReasonsSelectText'", TextView.class);
    target.rvUndeliveredReasons = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_undelivered_reasons, "field 'rvUndeliveredReasons'", RecyclerView.class);
    // Fetched as a plain View first because the same view feeds both the typed field and the click
    // listener; castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof' and method 'onAddProofClick'");
    target.btnAddAttemptProof = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_add_attempt_proof, "field 'btnAddAttemptProof'", Button.class);
    viewAddAttemptProof = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one quick double tap calls
    // onAddProofClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProofClick();
      }
    });
    target.client_name = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_client_name, "field 'client_name'", TextView.class);
    target.pickup_task_num = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.pickup_task_num, "field 'pickup_task_num'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_undelivered_select_reason_main_layout, "field 'mainRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PickupFailedSelectReasonFragment target = this.target;
    // A second unbind on the same instance ends here with an exception instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUndeliveredReasonsSelectText = null;
    target.rvUndeliveredReasons = null;
    target.btnAddAttemptProof = null;
    target.client_name = null;
    target.pickup_task_num = null;
    target.serviceType = null;
    target.mainRelative = null;

    // Removing the listener breaks the path from the button back to the fragment through the
    // anonymous listener.
    viewAddAttemptProof.setOnClickListener(null);
    viewAddAttemptProof = null;
  }
}
