/*
 * Binds the booking-consignment layout. The layout holds a toolbar, a consignment-number entry
 * with add and done buttons, a list of added consignments with a total label, and two camera
 * areas, a CameraView and a DecoratedBarcodeView, each in its own frame with its own tap hint.
 * inflate loads the layout and passes the root to bind. bind resolves each child in field order,
 * wraps the toolbar in a nested ToolbarBinding, and throws with the resource name of the first
 * view it cannot find. A returned binding therefore has every public field non-null and tied to
 * one view tree.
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

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller.
 */
public final class FragmentAddBookingConsignmentBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout; getRoot returns it and
   * llBookingConsignmentParentView refers to it as well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a ToolbarBinding rather than a View, so callers reach the toolbar's own children
   * through it; bind builds it from the view found under the app_toolbar ID.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View bookingView;

  @NonNull
  public final Button btBookingAddCnote;

  @NonNull
  public final Button btBookingConsignmentDone;

  @NonNull
  public final EditText etBookingCnoteNumber;

  /**
   * The lookup result is cast to CameraView when assigned, so the layout element with this ID must
   * be a CameraView or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CameraView firebaseCameraView;

  @NonNull
  public final FrameLayout flBarcodeView;

  @NonNull
  public final FrameLayout flCameraParent;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final FrameLayout flCameraView;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivBookingCnoteNumber;

  @NonNull
  public final ImageView ivClickPhoto;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  /**
   * This is not a separate child; bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout llBookingConsignmentParentView;

  @NonNull
  public final LinearLayout llCnList;

  @NonNull
  public final LinearLayout llCnoteParent;

  @NonNull
  public final RecyclerView rvAddedPickupConsignment;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final TextView tvTotalConsignment;

  @NonNull
  public final TextView tvZxingScanClickAnywhere;

  /**
   * Like firebaseCameraView, this must be a DecoratedBarcodeView in the layout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * Reached only after every lookup in bind has succeeded, so none of its arguments is null.
   */
  private FragmentAddBookingConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull View bookingView,
      @NonNull Button btBookingAddCnote, @NonNull Button btBookingConsignmentDone,
      @NonNull EditText etBookingCnoteNumber, @NonNull CameraView firebaseCameraView,
      @NonNull FrameLayout flBarcodeView, @NonNull FrameLayout flCameraParent,
      @NonNull FrameLayout flCameraPreview, @NonNull FrameLayout flCameraView,
      @NonNull FrameLayout flFirebaseCameraView, @NonNull FrameLayout flZxingCameraView,
      @NonNull ImageView ivBookingCnoteNumber, @NonNull ImageView ivClickPhoto,
      @NonNull LinearLayout llBarcodePlaceholder,
      @NonNull LinearLayout llBookingConsignmentParentView, @NonNull LinearLayout llCnList,
      @NonNull LinearLayout llCnoteParent, @NonNull RecyclerView rvAddedPickupConsignment,
      @NonNull TextView tvFirebaseScanClickAnywhere, @NonNull TextView tvTotalConsignment,
      @NonNull TextView tvZxingScanClickAnywhere, @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bookingView = bookingView;
    this.btBookingAddCnote = btBookingAddCnote;
    this.btBookingConsignmentDone = btBookingConsignmentDone;
    this.etBookingCnoteNumber = etBookingCnoteNumber;
    this.firebaseCameraView = firebaseCameraView;
    this.flBarcodeView = flBarcodeView;
    this.flCameraParent = flCameraParent;
    this.flCameraPreview = flCameraPreview;
    this.flCameraView = flCameraView;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivBookingCnoteNumber = ivBookingCnoteNumber;
    this.ivClickPhoto = ivClickPhoto;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llBookingConsignmentParentView = llBookingConsignmentParentView;
    this.llCnList = llCnList;
    this.llCnoteParent = llCnoteParent;
    this.rvAddedPickupConsignment = rvAddedPickupConsignment;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.tvTotalConsignment = tvTotalConsignment;
    this.tvZxingScanClickAnywhere = tvZxingScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  /**
   * Returns the root that bind received, the view ViewBinding callers place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no parent-derived layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentAddBookingConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root's layout
    // params from it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_add_booking_consignment, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddBookingConsignmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to report its resource name.
    int id;
    // id always holds the most recent ID tried, so at a break it names the first missing view. For
    // example, if the toolbar through et_booking_cnote_number are all found but the CameraView is
    // absent, id holds the tms firebase_camera_view ID and the thrown message reports that name.
    missingId: {
      // This ID, and the later firebase_camera_view, ll_cn_list and zxing_camera_view, come from
      // in.garlafen.riderapp.tms.R rather than this package's R. The matching views in the layout
      // must carry those IDs for the lookups to succeed.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs as soon as the toolbar view is found, before the later views are
      // checked, so anything it throws surfaces ahead of a missing view further down this list.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.booking_view;
      View bookingView = ViewBindings.findChildViewById(rootView, id);
      if (bookingView == null) {
        break missingId;
      }

      id = R.id.bt_booking_add_cnote;
      Button btBookingAddCnote = ViewBindings.findChildViewById(rootView, id);
      if (btBookingAddCnote == null) {
        break missingId;
      }

      id = R.id.bt_booking_consignment_done;
      Button btBookingConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (btBookingConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_booking_cnote_number;
      EditText etBookingCnoteNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBookingCnoteNumber == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.firebase_camera_view;
      // findChildViewById is generic, so the cast to CameraView happens at this assignment; a
      // wrong element type throws here instead of returning null.
      CameraView firebaseCameraView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseCameraView == null) {
        break missingId;
      }

      id = R.id.fl_barcode_view;
      FrameLayout flBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (flBarcodeView == null) {
        break missingId;
      }

      id = R.id.fl_camera_parent;
      FrameLayout flCameraParent = ViewBindings.findChildViewById(rootView, id);
      if (flCameraParent == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (flCameraPreview == null) {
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

      id = R.id.iv_booking_cnote_number;
      ImageView ivBookingCnoteNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingCnoteNumber == null) {
        break missingId;
      }

      id = R.id.iv_click_photo;
      ImageView ivClickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivClickPhoto == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llBookingConsignmentParentView = (LinearLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.ll_cn_list;
      LinearLayout llCnList = ViewBindings.findChildViewById(rootView, id);
      if (llCnList == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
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

      // Reached only when every lookup succeeded; the root is cast again to fill rootView, and the
      // nested toolbar binding is passed in place of the raw toolbar view.
      return new FragmentAddBookingConsignmentBinding((LinearLayout) rootView, binding_appToolbar,
          bookingView, btBookingAddCnote, btBookingConsignmentDone, etBookingCnoteNumber,
          firebaseCameraView, flBarcodeView, flCameraParent, flCameraPreview, flCameraView,
          flFirebaseCameraView, flZxingCameraView, ivBookingCnoteNumber, ivClickPhoto,
          llBarcodePlaceholder, llBookingConsignmentParentView, llCnList, llCnoteParent,
          rvAddedPickupConsignment, tvFirebaseScanClickAnywhere, tvTotalConsignment,
          tvZxingScanClickAnywhere, zxingCameraView);
    }
    // getResourceName gives the package:type/entry form, so tms IDs and this package's IDs are
    // both reported with their own package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate returns bind's result directly, this exception also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
