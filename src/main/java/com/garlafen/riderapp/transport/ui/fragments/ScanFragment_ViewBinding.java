/*
 * Binds the scan screen's views into a ScanFragment and routes three clicks to it. The done button
 * goes to onClick(), and both time-slot labels go to onTimeSlotSelectClicked(View), which receives
 * the tapped view so it can tell the two slots apart. Each required view is found in the root
 * passed to the constructor, and a missing or mistyped view throws at bind time. unbind() must be
 * called at most once; it nulls every bound field and detaches the three listeners.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.garlafen.riderapp.tms.R;

public class ScanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null value marks the binding as already released.
   */
  private ScanFragment target;

  /**
   * The three clickable views are stored apart from the fragment's fields so unbind() can still
   * detach their listeners after those fields are set to null.
   */
  private View btDoneScanningView;

  private View tvBefore2PMView;

  private View tvAfter2PMView;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvScanCounts = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvScanCounts'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarTitle'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.vScanBlackTransparentView = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.v_scan_black_transparent_view, "field 'vScanBlackTransparentView'");
    target.tvScanClickAnywhere = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_scan_click_anywhere, "field 'tvScanClickAnywhere'", TextView.class);
    target.rlScanParentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_scan_parent_layout, "field 'rlScanParentLayout'", RelativeLayout.class);
    // The description names both the field and the handler, so an error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_done_scanning, "field 'btDoneScanning' and method 'onClick'");
    target.btDoneScanning = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_done_scanning, "field 'btDoneScanning'", Button.class);
    btDoneScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llTimeSlotParentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_select_time_slot_parent, "field 'llTimeSlotParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.tv_slot_before_2pm, "field 'tvBefore2PM' and method 'onTimeSlotSelectClicked'");
    target.tvBefore2PM = Utils.castView(view, com.garlafen.riderapp.transport.R.id.tv_slot_before_2pm, "field 'tvBefore2PM'", TextView.class);
    tvBefore2PMView = view;
    // Both time-slot listeners call the same handler with the clicked view; for example, tapping
    // the after-2pm label passes tvAfter2PM's view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSlotSelectClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.tv_slot_after_2pm, "field 'tvAfter2PM' and method 'onTimeSlotSelectClicked'");
    target.tvAfter2PM = Utils.castView(view, com.garlafen.riderapp.transport.R.id.tv_slot_after_2pm, "field 'tvAfter2PM'", TextView.class);
    tvAfter2PMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSlotSelectClicked(p0);
      }
    });
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingScanner = null;
    target.toolbar = null;
    target.tvScanCounts = null;
    target.tvToolbarTitle = null;
    target.vScanBlackTransparentView = null;
    target.tvScanClickAnywhere = null;
    target.rlScanParentLayout = null;
    target.btDoneScanning = null;
    target.llTimeSlotParentLayout = null;
    target.tvBefore2PM = null;
    target.tvAfter2PM = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;

    // Each anonymous listener captures the fragment, so clearing it stops these views from
    // referencing the fragment.
    btDoneScanningView.setOnClickListener(null);
    btDoneScanningView = null;
    tvBefore2PMView.setOnClickListener(null);
    tvBefore2PMView = null;
    tvAfter2PMView.setOnClickListener(null);
    tvAfter2PMView = null;
  }
}
