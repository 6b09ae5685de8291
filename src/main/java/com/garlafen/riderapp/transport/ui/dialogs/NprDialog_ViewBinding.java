/*
 * Binds NprDialog's views from its inflated root and routes Okay and Cancel taps to it. NprDialog
 * creates this through ButterKnife.bind in onViewCreated and releases it through unbind in
 * onDestroyView.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

/**
 * Binds rvNpr, tvOkay, tvCancel and svNpr. tvOkay calls onClick() and tvCancel calls onCancelClick().
 * Every id is required and throws if absent or of another type.
 */
public class NprDialog_ViewBinding implements Unbinder {
  private NprDialog target;

  /**
   * These two fields keep the tv_okay and tv_cancel views so unbind can clear their listeners.
   */
  private View view7f0a067b;

  private View view7f0a0611;

  @UiThread
  public NprDialog_ViewBinding(final NprDialog target, View source) {
    this.target = target;

    View view;
    target.rvNpr = Utils.findRequiredViewAsType(source, R.id.rv_npr, "field 'rvNpr'", RecyclerView.class);
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay' and method 'onClick'");
    target.tvOkay = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_okay, "field 'tvOkay'", TextView.class);
    view7f0a067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's onClick() takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a0611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.svNpr = Utils.findRequiredViewAsType(source, R.id.sv_npr, "field 'svNpr'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NprDialog target = this.target;
    // A second unbind throws. NprDialog only checks for a null unbinder, so unbind must run once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNpr = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.svNpr = null;

    // Clearing the listeners drops the anonymous listeners, which hold the dialog.
    view7f0a067b.setOnClickListener(null);
    view7f0a067b = null;
    view7f0a0611.setOnClickListener(null);
    view7f0a0611 = null;
  }
}
