/*
 * Binds the task-detail fragment's layout views to that fragment's fields and sends two button
 * clicks to its onClick method. The constructor looks up each view in source and assigns it to
 * target. The navigate and check-in buttons are also kept in this object so unbind can take their
 * listeners off again. unbind reverses everything: it clears target and every bound field, then
 * detaches and drops both listeners, and a second call throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

public class TmsTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  private TmsTaskDetailFragment target;

  /**
   * The same view as target.btnSecNavigate, kept here so unbind can remove its click listener
   * after the fragment's field has been nulled.
   */
  private View btnSecNavigateView;

  /**
   * The same view as target.btnDetailCheckIn, kept for the same reason: unbind detaches its
   * listener through this reference.
   */
  private View btnDetailCheckInView;

  public TmsTaskDetailFragment_ViewBinding(final TmsTaskDetailFragment target, View source) {
    this.target = target;

    // Holds each clickable button between its lookup, its cast and its listener setup. It is
    // reused for the two buttons.
    View view;
    // The toolbar id comes from in.garlafen.riderapp.tms.R, while every other id comes from the
    // transport R class. A missing view or one of the wrong type throws here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSecPickupNo = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_sec_pickup_no, "field 'tvSecPickupNo'", TextView.class);
    target.llPrimHub = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_prim_hub, "field 'llPrimHub'", LinearLayout.class);
    target.tvPrimHub = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_prim_hub, "field 'tvPrimHub'", TextView.class);
    target.llSecTime = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_sec_time, "field 'llSecTime'", LinearLayout.class);
    target.ivSecTime = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_sec_time, "field 'ivSecTime'", ImageView.class);
    target.tvSecTime = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_sec_time, "field 'tvSecTime'", TextView.class);
    target.llSecRs = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_sec_rs, "field 'llSecRs'", LinearLayout.class);
    target.ivSecRs = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_sec_rs, "field 'ivSecRs'", ImageView.class);
    target.tvSecRs = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_sec_rs, "field 'tvSecRs'", TextView.class);
    target.llSecPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_sec_phone, "field 'llSecPhone'", LinearLayout.class);
    target.tvSecPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_sec_phone, "field 'tvSecPhone'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llPrimPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_prim_phone, "field 'llPrimPhone'", LinearLayout.class);
    target.tvPrimPhone = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_prim_phone, "field 'tvPrimPhone'", TextView.class);
    // Found as a plain View and then cast, so one reference serves both the typed field and the
    // listener. The description string names both the field and onClick, so a lookup failure
    // reports both uses.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_sec_navigate, "field 'btnSecNavigate' and method 'onClick'");
    target.btnSecNavigate = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_sec_navigate, "field 'btnSecNavigate'", Button.class);
    btnSecNavigateView = view;
    // Both buttons share target.onClick and pass it the clicked view as p0. The fragment can
    // therefore tell the buttons apart only from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's final parameter captured by the inner class, not this
        // object's field.
        target.onClick(p0);
      }
    });
    target.llSecNoOfOrders = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_sec_no_of_orders, "field 'llSecNoOfOrders'", LinearLayout.class);
    target.tvSecNo = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_sec_number, "field 'tvSecNo'", TextView.class);
    target.tvPrimOrders = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_prim_orders, "field 'tvPrimOrders'", TextView.class);
    target.pieceList = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.piece_list, "field 'pieceList'", RecyclerView.class);
    // Same lookup, cast, save and listener pattern as the navigate button, for the check-in
    // button.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_detail_check_in, "field 'btnDetailCheckIn' and method 'onClick'");
    target.btnDetailCheckIn = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_detail_check_in, "field 'btnDetailCheckIn'", Button.class);
    btnDetailCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // through it below.
    TmsTaskDetailFragment target = this.target;
    // A second unbind, or one after a failed construction left target null, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to any view of the torn-down layout.
    target.toolbar = null;
    target.tvSecPickupNo = null;
    target.llPrimHub = null;
    target.tvPrimHub = null;
    target.llSecTime = null;
    target.ivSecTime = null;
    target.tvSecTime = null;
    target.llSecRs = null;
    target.ivSecRs = null;
    target.tvSecRs = null;
    target.llSecPhone = null;
    target.tvSecPhone = null;
    target.llAddress = null;
    target.tvAddress = null;
    target.llPrimPhone = null;
    target.tvPrimPhone = null;
    target.btnSecNavigate = null;
    target.llSecNoOfOrders = null;
    target.tvSecNo = null;
    target.tvPrimOrders = null;
    target.pieceList = null;
    target.btnDetailCheckIn = null;

    // The listeners are inner classes that capture the fragment, so they are removed before the
    // saved button references are dropped.
    btnSecNavigateView.setOnClickListener(null);
    btnSecNavigateView = null;
    btnDetailCheckInView.setOnClickListener(null);
    btnDetailCheckInView = null;
  }
}
