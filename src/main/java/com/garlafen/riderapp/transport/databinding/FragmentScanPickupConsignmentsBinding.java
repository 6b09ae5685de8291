/*
 * Gives typed, final access to the views of the fragment_scan_pickup_consignments layout, built
 * from a single inflated tree. inflate produces the root view and hands it to bind. bind resolves
 * each required child in a fixed sequence, binds the included toolbar through ToolbarBinding, and
 * feeds the results to the private constructor. If any lookup comes back null, bind leaves its
 * labeled block and throws with the resource name of that id. A binding object therefore exists
 * only when every listed view was found.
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

public final class FragmentScanPickupConsignmentsBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind; llPickupScanConsignmentParentView refers to
   * this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included toolbar as a ToolbarBinding, not a plain View; its getRoot gives the
   * toolbar view.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final Button btScanConsignmentDone;

  @NonNull
  public final EditText etScanConsignmentRefNumber;

  /**
   * bind requires this CameraView and the DecoratedBarcodeView in zxingCameraView to both be
   * present in the layout.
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
  public final ImageView ivScanConsignmentRefNumber;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  /**
   * Assigned from the root view itself rather than found among its children.
   */
  @NonNull
  public final LinearLayout llPickupScanConsignmentParentView;

  @NonNull
  public final RecyclerView rvAddedConsignment;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final TextView tvTotalConsignment;

  @NonNull
  public final TextView tvZxingScanClickAnywhere;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * Private so that instances come only from bind, after each view has passed its null check.
   */
  private FragmentScanPickupConsignmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btAddConsignment,
      @NonNull Button btScanConsignmentDone, @NonNull EditText etScanConsignmentRefNumber,
      @NonNull CameraView firebaseCameraView, @NonNull FrameLayout flBarcodeView,
      @NonNull FrameLayout flCameraView, @NonNull FrameLayout flFirebaseCameraView,
      @NonNull FrameLayout flZxingCameraView, @NonNull ImageView ivScanConsignmentRefNumber,
      @NonNull LinearLayout llBarcodePlaceholder, @NonNull LinearLayout llCnoteParent,
      @NonNull LinearLayout llPickupScanConsignmentParentView,
      @NonNull RecyclerView rvAddedConsignment, @NonNull TextView tvFirebaseScanClickAnywhere,
      @NonNull TextView tvTotalConsignment, @NonNull TextView tvZxingScanClickAnywhere,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btAddConsignment = btAddConsignment;
    this.btScanConsignmentDone = btScanConsignmentDone;
    this.etScanConsignmentRefNumber = etScanConsignmentRefNumber;
    this.firebaseCameraView = firebaseCameraView;
    this.flBarcodeView = flBarcodeView;
    this.flCameraView = flCameraView;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivScanConsignmentRefNumber = ivScanConsignmentRefNumber;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llPickupScanConsignmentParentView = llPickupScanConsignmentParentView;
    this.rvAddedConsignment = rvAddedConsignment;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.tvTotalConsignment = tvTotalConsignment;
    this.tvZxingScanClickAnywhere = tvZxingScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  /**
   * The narrowed LinearLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanPickupConsignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only lets it build matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_scan_pickup_consignments, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * The lookup order decides which id is named when several are missing. For example, if both
   * bt_scan_consignment_done and rv_added_consignment were absent, the message would name
   * bt_scan_consignment_done.
   */
  @NonNull
  public static FragmentScanPickupConsignmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // These three ids, app_toolbar, firebase_camera_view and zxing_camera_view, resolve through
      // in.garlafen.riderapp.tms.R, unlike the rest. Layout renames must be matched there.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // findChildViewById searches only below rootView, never rootView itself.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Failures inside the toolbar's binding surface from ToolbarBinding and bypass this method's
      // missingId message.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_add_consignment;
      Button btAddConsignment = ViewBindings.findChildViewById(rootView, id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = R.id.bt_scan_consignment_done;
      Button btScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (btScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_scan_consignment_ref_number;
      EditText etScanConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (etScanConsignmentRefNumber == null) {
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

      id = R.id.iv_scan_consignment_ref_number;
      ImageView ivScanConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignmentRefNumber == null) {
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

      // The root cannot be found with findChildViewById, so it is cast directly; a layout whose
      // root is not a LinearLayout fails here with ClassCastException.
      LinearLayout llPickupScanConsignmentParentView = (LinearLayout) rootView;

      id = R.id.rv_added_consignment;
      RecyclerView rvAddedConsignment = ViewBindings.findChildViewById(rootView, id);
      if (rvAddedConsignment == null) {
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

      // Runs only after all lookups succeed, so no constructor argument is null.
      return new FragmentScanPickupConsignmentsBinding((LinearLayout) rootView, binding_appToolbar,
          btAddConsignment, btScanConsignmentDone, etScanConsignmentRefNumber, firebaseCameraView,
          flBarcodeView, flCameraView, flFirebaseCameraView, flZxingCameraView,
          ivScanConsignmentRefNumber, llBarcodePlaceholder, llCnoteParent,
          llPickupScanConsignmentParentView, rvAddedConsignment, tvFirebaseScanClickAnywhere,
          tvTotalConsignment, tvZxingScanClickAnywhere, zxingCameraView);
    }
    // After a break, id is the failed lookup's id; getResourceName renders it as package:id/name,
    // and an id unknown to these resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
