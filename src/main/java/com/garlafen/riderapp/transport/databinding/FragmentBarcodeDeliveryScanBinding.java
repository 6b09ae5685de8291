/*
 * Gives typed, final references to the children of the fragment_barcode_delivery_scan layout: a
 * CameraView, a DecoratedBarcodeView, several FrameLayout containers, and a TextInputEditText,
 * ImageView and Button among the remaining views. Both inflate overloads inflate the layout and
 * then call bind, which can also wrap a root inflated elsewhere. bind checks each child ID in a
 * fixed order and throws at the first absent one, naming that ID, so a returned binding has every
 * field set. The RelativeLayout root is stored twice, as rootView and as
 * llDeliveryScanConsignmentParentView.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentBarcodeDeliveryScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested ToolbarBinding over the toolbar child, whose ID constant comes from the tms R class.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button deliveryScanConsignmentDone;

  @NonNull
  public final TextInputEditText etDeliveryScanConsignmentReferenceNumber;

  /**
   * CameraView from the com.otaliastudios.cameraview library, looked up with an ID from the tms R
   * class.
   */
  @NonNull
  public final CameraView firebaseCameraView;

  /**
   * The four FrameLayouts are bound as plain containers. Which child sits in each is fixed by the
   * layout and is not checked here.
   */
  @NonNull
  public final FrameLayout flBarcodeView;

  @NonNull
  public final FrameLayout flCameraView;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivDeliveryScanConsignmentReferenceNumber;

  @NonNull
  public final LinearLayout ivLayout;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  /**
   * The lookup result is cast to ConstraintLayout at the assignment in bind, so a view of another
   * type under ll_cnote_parent throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout llCnoteParent;

  /**
   * Not found by ID: bind casts the root into this field, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout llDeliveryScanConsignmentParentView;

  @NonNull
  public final TextInputLayout tilConsignmentRef;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final TextView tvZxingScanClickAnywhere;

  /**
   * DecoratedBarcodeView from the journeyapps barcodescanner library. Its ID also comes from the
   * tms R class.
   */
  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private FragmentBarcodeDeliveryScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button deliveryScanConsignmentDone,
      @NonNull TextInputEditText etDeliveryScanConsignmentReferenceNumber,
      @NonNull CameraView firebaseCameraView, @NonNull FrameLayout flBarcodeView,
      @NonNull FrameLayout flCameraView, @NonNull FrameLayout flFirebaseCameraView,
      @NonNull FrameLayout flZxingCameraView,
      @NonNull ImageView ivDeliveryScanConsignmentReferenceNumber,
      @NonNull LinearLayout ivLayout, @NonNull LinearLayout llBarcodePlaceholder,
      @NonNull ConstraintLayout llCnoteParent,
      @NonNull RelativeLayout llDeliveryScanConsignmentParentView,
      @NonNull TextInputLayout tilConsignmentRef,
      @NonNull TextView tvFirebaseScanClickAnywhere, @NonNull TextView tvZxingScanClickAnywhere,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.deliveryScanConsignmentDone = deliveryScanConsignmentDone;
    this.etDeliveryScanConsignmentReferenceNumber = etDeliveryScanConsignmentReferenceNumber;
    this.firebaseCameraView = firebaseCameraView;
    this.flBarcodeView = flBarcodeView;
    this.flCameraView = flCameraView;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivDeliveryScanConsignmentReferenceNumber = ivDeliveryScanConsignmentReferenceNumber;
    this.ivLayout = ivLayout;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.llDeliveryScanConsignmentParentView = llDeliveryScanConsignmentParentView;
    this.tilConsignmentRef = tilConsignmentRef;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.tvZxingScanClickAnywhere = tvZxingScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container resolves the root's layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so the returned root is the
    // layout's own root rather than the parent. A parent that is given still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_barcode_delivery_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeDeliveryScanBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so the code after the labeled block can name the child that was
    // missing.
    int id;
    missingId: {
      // app_toolbar, firebase_camera_view and zxing_camera_view are taken from
      // in.garlafen.riderapp.tms.R, and the rest from this package's R. Each constant must equal the
      // ID in the inflated layout, or the lookup returns null and bind throws.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after its lookup, and the remaining children are checked only
      // after this nested bind returns.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.delivery_scan_consignment_done;
      Button deliveryScanConsignmentDone = ViewBindings.findChildViewById(rootView, id);
      if (deliveryScanConsignmentDone == null) {
        break missingId;
      }

      id = R.id.et_delivery_scan_consignment_reference_number;
      TextInputEditText etDeliveryScanConsignmentReferenceNumber =
          ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryScanConsignmentReferenceNumber == null) {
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

      id = R.id.iv_delivery_scan_consignment_reference_number;
      ImageView ivDeliveryScanConsignmentReferenceNumber =
          ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryScanConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.ivLayout;
      LinearLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      ConstraintLayout llCnoteParent = ViewBindings.findChildViewById(rootView, id);
      if (llCnoteParent == null) {
        break missingId;
      }

      // This field needs no lookup. The cast runs in the middle of the sequence, so a root that is
      // not a RelativeLayout fails here with ClassCastException even if later children are also
      // missing.
      RelativeLayout llDeliveryScanConsignmentParentView = (RelativeLayout) rootView;

      id = R.id.til_consignment_ref;
      TextInputLayout tilConsignmentRef = ViewBindings.findChildViewById(rootView, id);
      if (tilConsignmentRef == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      id = R.id.tv_zxing_scan_click_anywhere;
      TextView tvZxingScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvZxingScanClickAnywhere == null) {
        break missingId;
      }

      // This child is checked last. If it is missing, every other field was found and the message
      // names zxing_camera_view.
      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llDeliveryScanConsignmentParentView
      // hold one object.
      return new FragmentBarcodeDeliveryScanBinding((RelativeLayout) rootView, binding_appToolbar,
          deliveryScanConsignmentDone, etDeliveryScanConsignmentReferenceNumber, firebaseCameraView,
          flBarcodeView, flCameraView, flFirebaseCameraView, flZxingCameraView,
          ivDeliveryScanConsignmentReferenceNumber, ivLayout, llBarcodePlaceholder, llCnoteParent,
          llDeliveryScanConsignmentParentView, tilConsignmentRef, tvFirebaseScanClickAnywhere,
          tvZxingScanClickAnywhere, zxingCameraView);
    }
    // For example, if tv_zxing_scan_click_anywhere is absent, every earlier lookup passes and id
    // is left at that constant. getResourceName then gives its full package:type/entry name for
    // the message, and the zxing_camera_view lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
