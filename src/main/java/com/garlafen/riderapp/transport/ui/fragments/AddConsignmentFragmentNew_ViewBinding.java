/*
 * Connects the layout's views to AddConsignmentFragmentNew. Each view is looked up by id in the
 * given root, stored in the fragment's field, and given a click listener that calls onClick or
 * onDoneClicked. Every lookup is required, so a missing id fails at bind time instead of leaving a
 * null field. unbind reverses this by clearing the fragment's fields and every listener, and it
 * may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class AddConsignmentFragmentNew_ViewBinding implements Unbinder {
  private AddConsignmentFragmentNew target;

  /**
   * Each view with a listener is kept here only so unbind can detach that listener.
   */
  private View view7f0a04a5;

  private View view7f0a0471;

  private View view7f0a009f;

  private View view7f0a02cd;

  private View view7f0a02ce;

  public AddConsignmentFragmentNew_ViewBinding(final AddConsignmentFragmentNew target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the tms R class, while the other ids use the transport R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen' and method 'onClick'");
    target.rvAddConsignmentNewScreen = Utils.castView(view, com.garlafen.riderapp.transport.R.id.rv_add_consignment_new_screen, "field 'rvAddConsignmentNewScreen'", RecyclerView.class);
    view7f0a04a5 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout' and method 'onClick'");
    target.rlAddConsignmentNewFullLayout = Utils.castView(view, com.garlafen.riderapp.transport.R.id.rl_add_consignment_new_full_layout, "field 'rlAddConsignmentNewFullLayout'", RelativeLayout.class);
    view7f0a0471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddConsignmentEnterAwb = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_add_consignment_enter_awb, "field 'etAddConsignmentEnterAwb'", EditText.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd' and method 'onClick'");
    target.btAddConsignmentAdd = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_add_consignment_add, "field 'btAddConsignmentAdd'", Button.class);
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field, with no listener attached.
    target.llAddConsignmentManualInput = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_current_version_info, "field 'llAddConsignmentManualInput'", LinearLayout.class);
    // Done has no field, only a listener that calls onDoneClicked.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_add_consignment_new_lower_done, "method 'onDoneClicked'");
    view7f0a02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_add_consignment_new_scan, "method 'onClick'");
    view7f0a02ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddConsignmentFragmentNew target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAddConsignmentNewScreen = null;
    target.rlAddConsignmentNewFullLayout = null;
    target.etAddConsignmentEnterAwb = null;
    target.btAddConsignmentAdd = null;
    target.llAddConsignmentManualInput = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    view7f0a04a5.setOnClickListener(null);
    view7f0a04a5 = null;
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
    view7f0a02cd.setOnClickListener(null);
    view7f0a02cd = null;
    view7f0a02ce.setOnClickListener(null);
    view7f0a02ce = null;
  }
}
