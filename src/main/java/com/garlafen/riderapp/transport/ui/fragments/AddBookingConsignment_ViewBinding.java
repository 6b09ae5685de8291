/*
 * Connects an AddBookingConsignment instance to its inflated layout. The constructor looks up each
 * required view in the source hierarchy, stores it in the matching target field, and installs
 * click listeners that forward to target.onClick. unbind reverses this: it nulls every target
 * field and detaches the four listeners held in the private click-view fields. The constructor
 * must run before unbind, and unbind may run only once per instance.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import in.garlafen.riderapp.tms.R;

public class AddBookingConsignment_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind, which sets it to null so that a second unbind
   * call can be detected.
   */
  private AddBookingConsignment target;

  /**
   * Each click-view field keeps a view that received a listener, so unbind can remove that
   * listener later. The views for btDone, btAddCNote and barcodePlaceholderLayout are the same
   * objects that are stored in the target fields.
   */
  private View doneClickView;

  private View addCNoteClickView;

  private View barcodePlaceholderClickView;

  private View cnoteNumberClickView;

  public AddBookingConsignment_ViewBinding(final AddBookingConsignment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type. Ids for toolbar, zxingScanner and llCnList come from the imported
    // R class; all other ids come from the transport module's R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCNoteNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_booking_cnote_number, "field 'etCNoteNumber'", EditText.class);
    View view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_booking_consignment_done, "field 'btDone' and method 'onClick'");
    target.btDone = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_booking_consignment_done, "field 'btDone'", Button.class);
    doneClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one. All four listeners call the same target.onClick, so that method must tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivClickPhoto = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_click_photo, "field 'ivClickPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_booking_add_cnote, "field 'btAddCNote' and method 'onClick'");
    target.btAddCNote = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_booking_add_cnote, "field 'btAddCNote'", Button.class);
    addCNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_booking_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    barcodePlaceholderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCNoteParent = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_cnote_parent, "field 'llCNoteParent'", LinearLayout.class);
    target.bookingView = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.booking_view, "field 'bookingView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_added_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
    target.totalConsignment = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_total_consignment, "field 'totalConsignment'", TextView.class);
    target.llCnList = Utils.findRequiredViewAsType(source, R.id.ll_cn_list, "field 'llCnList'", LinearLayout.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    // This view gets a listener but no target field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_booking_cnote_number, "method 'onClick'");
    cnoteNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBookingConsignment target = this.target;
    // Because target is cleared first, any later call fails at this check instead of reaching the
    // already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCNoteNumber = null;
    target.btDone = null;
    target.ivClickPhoto = null;
    target.btAddCNote = null;
    target.zxingScanner = null;
    target.parentLayout = null;
    target.barcodePlaceholderLayout = null;
    target.llCNoteParent = null;
    target.bookingView = null;
    target.recyclerView = null;
    target.totalConsignment = null;
    target.llCnList = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;

    // Removing the listeners means the views no longer reference this binding or the target after
    // the fragment's view is gone.
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    addCNoteClickView.setOnClickListener(null);
    addCNoteClickView = null;
    barcodePlaceholderClickView.setOnClickListener(null);
    barcodePlaceholderClickView = null;
    cnoteNumberClickView.setOnClickListener(null);
    cnoteNumberClickView = null;
  }
}
