/*
 * Binds the pickup consignment scanning screen: finds its views in a root view, assigns them to
 * the fragment's fields and hooks five clickable views to the fragment's single onClick(View).
 * Lookups run in the constructor in a fixed order, with each clickable view stored in its own
 * private field for later cleanup. The fragment receives the clicked view, which is all that
 * separates the five click sources in that call. unbind nulls the fragment fields, detaches every
 * listener, and throws if called again.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.garlafen.riderapp.tms.R;

public class PickupScanConsignmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check in unbind relies on
   * this.
   */
  private PickupScanConsignmentFragment target;

  /**
   * These five fields keep the clickable views themselves, including two that have no field on the
   * fragment, so each listener can be removed in unbind.
   */
  private View viewDoneScanning;

  private View viewReferenceNumberIcon;

  private View viewToolbarCopy;

  private View viewAddConsignment;

  private View viewBarcodePlaceholder;

  public PickupScanConsignmentFragment_ViewBinding(final PickupScanConsignmentFragment target,
      View source) {
    this.target = target;

    View view;
    // Ids for the toolbar and the zxing camera view come from the imported R class; all others use
    // the transport module's R, and a missing view makes the required lookup throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_pickup_scan_consignment_reference_number, "field 'etReferenceNumber'", EditText.class);
    // Looked up untyped so the same view can be cast to Button for the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.pickup_scan_consignment_done, "field 'btDoneScanningConsignment' and method 'onClick'");
    target.btDoneScanningConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.pickup_scan_consignment_done, "field 'btDoneScanningConsignment'", Button.class);
    viewDoneScanning = view;
    // Every listener here is debouncing, so a quick second tap on any of these views is ignored
    // rather than calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_pickup_add_consignment, "field 'btAddConsignment' and method 'onClick'");
    target.btAddConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_pickup_add_consignment, "field 'btAddConsignment'", Button.class);
    viewAddConsignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_pickup_scan_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    viewBarcodePlaceholder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_added_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
    target.tvConsignmentCount = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_total_consignment, "field 'tvConsignmentCount'", TextView.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    // This icon and the toolbar copy image are bound only for clicks; no fragment field receives
    // them.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_pickup_scan_consignment_reference_number, "method 'onClick'");
    viewReferenceNumberIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.img_toolbar_consignment_copy, "method 'onClick'");
    viewToolbarCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickupScanConsignmentFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound fragment field is null, so the fragment must not touch them
    // after unbind.
    target.toolbar = null;
    target.etReferenceNumber = null;
    target.btDoneScanningConsignment = null;
    target.btAddConsignment = null;
    target.zxingScanner = null;
    target.parentLayout = null;
    target.barcodePlaceholderLayout = null;
    target.recyclerView = null;
    target.tvConsignmentCount = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;

    // Each of the five listeners is cleared before its field is dropped, so no view keeps a
    // reference to the fragment through its listener.
    viewDoneScanning.setOnClickListener(null);
    viewDoneScanning = null;
    viewAddConsignment.setOnClickListener(null);
    viewAddConsignment = null;
    viewBarcodePlaceholder.setOnClickListener(null);
    viewBarcodePlaceholder = null;
    viewReferenceNumberIcon.setOnClickListener(null);
    viewReferenceNumberIcon = null;
    viewToolbarCopy.setOnClickListener(null);
    viewToolbarCopy = null;
  }
}
