/*
 * Holds direct references to the views of the fragment_scan_pickup_consignment layout, so callers
 * reach them through fields instead of id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required child in a fixed order and wraps the included
 * toolbar in its own ToolbarBinding. It then passes everything to the private constructor. The
 * first missing view stops bind and raises an exception naming that id, so no partly filled
 * binding is returned. Every field is final, so one binding describes one inflated view tree for
 * its whole life.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentScanPickupConsignmentBinding implements ViewBinding {
  /**
   * The root of the inflated tree, stored as a LinearLayout because bind casts it. It is the same
   * object as llPickupScanConsignmentParentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; reach the toolbar's own children through its fields, and
   * the toolbar view itself through its getRoot.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btPickupAddConsignment;

  @NonNull
  public final EditText etPickupScanConsignmentReferenceNumber;

  /**
   * Both this camera view and zxingCameraView are required, so bind fails unless the layout
   * contains both.
   */
  @NonNull
  public final CameraView firebaseCameraView;

  @NonNull
  public final FrameLayout flBarcodeView;

  @NonNull
  public final FrameLayout flCameraView;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivPickupScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Not a separate child: bind assigns the root view itself here, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final Button pickupScanConsignmentDone;

  @NonNull
  public final RecyclerView rvAddedPickupConsignment;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final TextView tvTotalConsignment;

  @NonNull
  public final TextView tvZxingScanClickAnywhere;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * Private, so bind is the only way to build an instance; by then every argument has passed its
   * null check.
   */
  private FragmentScanPickupConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btPickupAddConsignment,
      @NonNull EditText etPickupScanConsignmentReferenceNumber,
      @NonNull CameraView firebaseCameraView, @NonNull FrameLayout flBarcodeView,
      @NonNull FrameLayout flCameraView, @NonNull FrameLayout flFirebaseCameraView,
      @NonNull FrameLayout flZxingCameraView,
      @NonNull ImageView ivPickupScanConsignmentReferenceNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull Button pickupScanConsignmentDone, @NonNull RecyclerView rvAddedPickupConsignment,
      @NonNull TextView tvFirebaseScanClickAnywhere, @NonNull TextView tvTotalConsignment,
      @NonNull TextView tvZxingScanClickAnywhere, @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btPickupAddConsignment = btPickupAddConsignment;
    this.etPickupScanConsignmentReferenceNumber = etPickupScanConsignmentReferenceNumber;
    this.firebaseCameraView = firebaseCameraView;
    this.flBarcodeView = flBarcodeView;
    this.flCameraView = flCameraView;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivPickupScanConsignmentReferenceNumber = ivPickupScanConsignmentReferenceNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.pickupScanConsignmentDone = pickupScanConsignmentDone;
    this.rvAddedPickupConsignment = rvAddedPickupConsignment;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.tvTotalConsignment = tvTotalConsignment;
    this.tvZxingScanClickAnywhere = tvZxingScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  /**
   * Returns the LinearLayout type, so callers need no cast to use it as the fragment's content
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params here;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignment, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the views in source order, not layout order. For example, if both
   * bt_pickup_add_consignment and tv_total_consignment were absent, only bt_pickup_add_consignment
   * would be reported.
   */
  @NonNull
  public static FragmentScanPickupConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The toolbar, firebase_camera_view and zxing_camera_view ids come from
      // in.garlafen.riderapp.tms.R, not this package's R. A rename in the layout has to be matched
      // in that R.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // findChildViewById searches the descendants of rootView and skips rootView itself.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Any exception from the toolbar's own binding propagates directly instead of going through
      // the missingId report below.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_pickup_add_consignment;
      Button btPickupAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btPickupAddConsignment == null) {
        break missingId;
      }

      id = R.id.et_pickup_scan_consignment_reference_number;
      EditText etPickupScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.firebase_camera_view;
      CameraView firebaseCameraView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseCameraView == null) {
        break missingId;
      }

      id = R.id.fl_barcode_view;
      FrameLayout flBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (flBarcodeView == null) {
        break missingId;
      }

      id = R.id.fl_camera_view;
      FrameLayout flCameraView = ViewBindings.findChildViewById(rootView, id);
      if (flCameraView == null) {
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

      id = R.id.iv_pickup_scan_consignment_reference_number;
      ImageView ivPickupScanConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivPickupScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because this is the root, which findChildViewById skips; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.pickup_scan_consignment_done;
      Button pickupScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (pickupScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consignment;
      RecyclerView rvAddedPickupConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedPickupConsignment == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      id = R.id.tv_zxing_scan_click_anywhere;
      TextView tvZxingScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvZxingScanClickAnywhere == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the stored rootView.
      return new FragmentScanPickupConsignmentBinding((LinearLayout) rootView, binding_appToolbar,
          btPickupAddConsignment, etPickupScanConsignmentReferenceNumber, firebaseCameraView,
          flBarcodeView, flCameraView, flFirebaseCameraView, flZxingCameraView,
          ivPickupScanConsignmentReferenceNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, pickupScanConsignmentDone, rvAddedPickupConsignment,
          tvFirebaseScanClickAnywhere, tvTotalConsignment, tvZxingScanClickAnywhere,
          zxingCameraView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
