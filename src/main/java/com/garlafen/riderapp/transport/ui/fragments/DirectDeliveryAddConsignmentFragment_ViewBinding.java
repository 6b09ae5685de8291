/*
 * Butterknife binding for DirectDeliveryAddConsignmentFragment. The constructor finds each
 * required view in the source tree and stores it in the fragment's fields. For four views it also
 * installs a debouncing click listener that calls the fragment's onClick with the tapped view.
 * Fields are looked up through the app's R class, except the ZXing scanner and the toolbar, which
 * come from the in.garlafen.riderapp.tms R class.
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

/**
 * Binds the CN in-scan views. Every clickable view forwards to the single onClick(View), which
 * tells them apart by the view passed in. unbind() mirrors each binding added here.
 */
public class DirectDeliveryAddConsignmentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null here marks the bindings as released.
   */
  private DirectDeliveryAddConsignmentFragment target;

  /**
   * These four references exist only so unbind() can detach the listeners, each of which captures
   * the fragment.
   */
  private View viewAddConsignment;

  private View viewDoneScanning;

  private View viewBarcodePlaceholder;

  private View viewReferenceNumberIcon;

  /**
   * Each findRequired lookup throws when the id is missing from the layout, so the fragment's
   * layout must contain every view named here.
   */
  public DirectDeliveryAddConsignmentFragment_ViewBinding(final DirectDeliveryAddConsignmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_added_consignment, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_add_consignment, "field 'btAddConsignment' and method 'onClick'");
    target.btAddConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_add_consignment, "field 'btAddConsignment'", Button.class);
    viewAddConsignment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view on, rather than calling a separate method per button, is what
        // lets one onClick serve all four views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_scan_consignment_done, "field 'btDoneScanningConsignment' and method 'onClick'");
    target.btDoneScanningConsignment = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_scan_consignment_done, "field 'btDoneScanningConsignment'", Button.class);
    viewDoneScanning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReferenceNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_scan_consignment_ref_number, "field 'etReferenceNumber'", EditText.class);
    // The placeholder layout is both a field and a click target, so it goes through
    // findRequiredView and castView rather than the typed lookup.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    viewBarcodePlaceholder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalConsignment = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_total_consignment, "field 'tvTotalConsignment'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_pickup_scan_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The scan icon has no field in the fragment; this reference is the only one unbind() has to
    // clear its listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_scan_consignment_ref_number, "method 'onClick'");
    viewReferenceNumberIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DirectDeliveryAddConsignmentFragment target = this.target;
    // A second call to unbind() throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the fragment instance
    // lives on.
    target.recyclerView = null;
    target.btAddConsignment = null;
    target.btDoneScanningConsignment = null;
    target.etReferenceNumber = null;
    target.barcodePlaceholderLayout = null;
    target.tvTotalConsignment = null;
    target.parentLayout = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;
    target.zxingScanner = null;
    target.toolbar = null;

    // Listeners are removed and the references dropped; otherwise each view would keep the
    // fragment reachable through its listener.
    viewAddConsignment.setOnClickListener(null);
    viewAddConsignment = null;
    viewDoneScanning.setOnClickListener(null);
    viewDoneScanning = null;
    viewBarcodePlaceholder.setOnClickListener(null);
    viewBarcodePlaceholder = null;
    viewReferenceNumberIcon.setOnClickListener(null);
    viewReferenceNumberIcon = null;
  }
}
