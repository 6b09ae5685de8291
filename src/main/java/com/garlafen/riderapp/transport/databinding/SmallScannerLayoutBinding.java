/*
 * Binds the small_scanner_layout to typed fields: a ConstraintLayout holding a CameraView, a
 * DecoratedBarcodeView, a flash ImageView and a hint TextView. inflate builds the layout and
 * passes it to bind. bind looks up the four children by id, throws for the first one missing, and
 * otherwise builds the binding. Both camera views are exposed together, and the binding itself
 * changes no visibility or state on them.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class SmallScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView firebaseCameraView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private SmallScannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView firebaseCameraView, @NonNull ImageView ivFlash,
      @NonNull TextView tvFirebaseScanClickAnywhere, @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.firebaseCameraView = firebaseCameraView;
    this.ivFlash = ivFlash;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.small_scanner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScannerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Three of the four ids are read from in.garlafen.riderapp.tms.R and only
      // tv_firebase_scan_click_anywhere from this module's R.
      id = in.garlafen.riderapp.tms.R.id.firebase_camera_view;
      // A null result means no child view with this id was found; control jumps past the block
      // with id still set to firebase_camera_view.
      CameraView firebaseCameraView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseCameraView == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.tv_firebase_scan_click_anywhere;
      TextView tvFirebaseScanClickAnywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseScanClickAnywhere == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // Every child was found at this point; a root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new SmallScannerLayoutBinding((ConstraintLayout) rootView, firebaseCameraView, ivFlash,
          tvFirebaseScanClickAnywhere, zxingCameraView);
    }
    // The last id assigned before the break is turned into its resource name through rootView's
    // Resources and placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
