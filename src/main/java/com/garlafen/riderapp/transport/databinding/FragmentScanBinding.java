/*
 * Binds the scan screen. inflate builds fragment_scan and passes its root to bind. bind resolves
 * the camera view, scanner frames, time-slot controls, overlay view, toolbar and view finder by id
 * and returns them with the RelativeLayout root. The toolbar is wrapped in a nested
 * ToolbarBinding, and the root also fills rlScanParentLayout, so that field and getRoot share one
 * view. Fields are fixed when bind returns, so a fresh inflation needs a fresh binding. Any
 * missing id stops bind with a NullPointerException naming it.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final Button btDoneScanning;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  @NonNull
  public final RelativeLayout rlScanParentLayout;

  /**
   * Nested wrapper for the toolbar view. Unlike the runsheet screen's appToolbar, its id comes
   * from this package's R.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvScanClickAnywhere;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  /**
   * Overlay kept as a plain View rather than a narrower widget type.
   */
  @NonNull
  public final View vScanBlackTransparentView;

  @NonNull
  public final LinearLayout viewFinder;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private FragmentScanBinding(@NonNull RelativeLayout rootView, @NonNull CameraView barcodeScanner,
      @NonNull Button btDoneScanning, @NonNull FrameLayout flFirebaseCameraView,
      @NonNull FrameLayout flZxingCameraView, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull RelativeLayout rlScanParentLayout, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvScanClickAnywhere, @NonNull TextView tvSlotAfter2pm,
      @NonNull TextView tvSlotBefore2pm, @NonNull View vScanBlackTransparentView,
      @NonNull LinearLayout viewFinder, @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.btDoneScanning = btDoneScanning;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.rlScanParentLayout = rlScanParentLayout;
    this.toolbar1 = toolbar1;
    this.tvScanClickAnywhere = tvScanClickAnywhere;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.vScanBlackTransparentView = vScanBlackTransparentView;
    this.viewFinder = viewFinder;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run in field order and set id first, so the error names the first missing view.
      // Only zxing_camera_view is taken from in.garlafen.riderapp.tms.R.
      id = R.id.barcode_scanner;
      CameraView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.bt_done_scanning;
      Button btDoneScanning = ViewBindings.findChildViewById(rootView, id);
      if (btDoneScanning == null) {
        break missingId;
      }

      id = R.id.fl_firebase_camera_view;
      FrameLayout flFirebaseCameraView = ViewBindings.findChildViewById(rootView, id);
      if (flFirebaseCameraView == null) {
        break missingId;
      }

      id = R.id.fl_zxing_camera_view;
      FrameLayout flZxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (flZxingCameraView == null) {
        break missingId;
      }

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeSlotParent == null) {
        break missingId;
      }

      // The root is reused with no lookup and id is left at ll_select_time_slot_parent. The next
      // step reassigns id before looking up toolbar1, so a missing toolbar still reports toolbar1,
      // not this entry.
      RelativeLayout rlScanParentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The found toolbar view becomes the root of the nested binding that fills the toolbar1
      // field.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_scan_click_anywhere;
      TextView tvScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvScanClickAnywhere == null) {
        break missingId;
      }

      id = R.id.tv_slot_after_2pm;
      TextView tvSlotAfter2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotAfter2pm == null) {
        break missingId;
      }

      id = R.id.tv_slot_before_2pm;
      TextView tvSlotBefore2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotBefore2pm == null) {
        break missingId;
      }

      id = R.id.v_scan_black_transparent_view;
      // A cast to View cannot fail, so any element type with this id satisfies bind. The narrower
      // lookups fail with ClassCastException on a type mismatch.
      View vScanBlackTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (vScanBlackTransparentView == null) {
        break missingId;
      }

      id = R.id.view_finder;
      LinearLayout viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. tvSlotAfter2pm and
      // tvSlotBefore2pm are both TextView, so swapping them would still compile and would only
      // misplace the two slots at run time.
      return new FragmentScanBinding((RelativeLayout) rootView, barcodeScanner, btDoneScanning,
          flFirebaseCameraView, flZxingCameraView, llSelectTimeSlotParent, rlScanParentLayout,
          binding_toolbar1, tvScanClickAnywhere, tvSlotAfter2pm, tvSlotBefore2pm,
          vScanBlackTransparentView, viewFinder, zxingCameraView);
    }
    // If every view before tv_slot_after_2pm is present but that one is missing, id holds
    // R.id.tv_slot_after_2pm here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
