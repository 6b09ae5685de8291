/*
 * Binds the views of DeliveryBarcodeScanFragment for ButterKnife. The constructor looks up each
 * view by id in source and writes it into the fragment's package-visible fields. For the Done
 * button, the scan icon and the barcode placeholder, it also sets a click listener that forwards
 * to target.onClick. Those three views are kept in fields so that unbind can detach their
 * listeners after nulling every bound field. Unbinding twice throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.garlafen.riderapp.tms.R;

public class DeliveryBarcodeScanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DeliveryBarcodeScanFragment target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f0a02d9;

  private View view7f0a0160;

  private View view7f0a0273;

  @UiThread
  public DeliveryBarcodeScanFragment_ViewBinding(final DeliveryBarcodeScanFragment target,
      View source) {
    this.target = target;

    View view;
    // If a view is missing or has another type, findRequiredViewAsType throws, and the quoted
    // field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    // The view is found first as a plain View and then cast, so the same reference gets the
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone' and method 'onClick'");
    target.btnScanConsignmentDone = Utils.castView(view, com.garlafen.riderapp.transport.R.id.delivery_scan_consignment_done, "field 'btnScanConsignmentDone'", Button.class);
    view7f0a0160 = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // on Done reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment' and method 'onClick'");
    target.ivScanConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.iv_delivery_scan_consignment_reference_number, "field 'ivScanConsignment'", ImageView.class);
    view7f0a0273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etConsignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_delivery_scan_consignment_reference_number, "field 'etConsignmentRefNum'", TextInputEditText.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    view7f0a02d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilConsignmentRef = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_consignment_ref, "field 'tilConsignmentRef'", TextInputLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_delivery_scan_consignment_parent_view, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryBarcodeScanFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.zxingScanner = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;
    target.btnScanConsignmentDone = null;
    target.ivScanConsignment = null;
    target.etConsignmentRefNum = null;
    target.barcodePlaceholderLayout = null;
    target.tilConsignmentRef = null;
    target.parentLayout = null;

    // Removing the listeners drops their references to the fragment held through target.
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a0273.setOnClickListener(null);
    view7f0a0273 = null;
    view7f0a02d9.setOnClickListener(null);
    view7f0a02d9 = null;
  }
}
