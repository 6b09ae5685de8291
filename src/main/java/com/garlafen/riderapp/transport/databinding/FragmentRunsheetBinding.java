/*
 * Binds the runsheet screen. inflate builds fragment_runsheet and passes its root to bind. bind
 * resolves the toolbar, camera view, scanner frames, list, button and view finder by id and
 * returns them with the RelativeLayout root in one object. The toolbar is found as a plain View
 * and wrapped in its own ToolbarBinding, so callers reach its children through appToolbar. The
 * root also fills fragmentRunsheetParent, so that field and getRoot return the same view. Any
 * missing id stops bind with a NullPointerException naming that id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentRunsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final Button btnRunsheetNext;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  /**
   * Same object as rootView. bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout fragmentRunsheetParent;

  @NonNull
  public final RecyclerView rvRunsheetNo;

  @NonNull
  public final LinearLayout viewFinder;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private FragmentRunsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull CameraView barcodeScanner,
      @NonNull Button btnRunsheetNext, @NonNull FrameLayout flFirebaseCameraView,
      @NonNull FrameLayout flZxingCameraView, @NonNull RelativeLayout fragmentRunsheetParent,
      @NonNull RecyclerView rvRunsheetNo, @NonNull LinearLayout viewFinder,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.barcodeScanner = barcodeScanner;
    this.btnRunsheetNext = btnRunsheetNext;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.fragmentRunsheetParent = fragmentRunsheetParent;
    this.rvRunsheetNo = rvRunsheetNo;
    this.viewFinder = viewFinder;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_runsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunsheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // This id and zxing_camera_view come from in.garlafen.riderapp.tms.R, not from this package's
      // R, so they must match the ids the layout was compiled with.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // The included toolbar is taken as a plain View, so its concrete type is set by the toolbar
      // layout, not by this class.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // appToolbar keeps this wrapper, not the raw view, and the found view serves as the nested
      // binding's root.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.barcode_scanner;
      CameraView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btn_runsheet_next;
      Button btnRunsheetNext = ViewBindings.findChildViewById(rootView, id);
      if (btnRunsheetNext == null) {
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

      // There is no lookup here and id is left unchanged, so this entry can never be the one
      // reported missing. The cast fails if the root is not a RelativeLayout.
      RelativeLayout fragmentRunsheetParent = (RelativeLayout) rootView;

      id = R.id.rv_runsheet_no;
      RecyclerView rvRunsheetNo = ViewBindings.findChildViewById(rootView, id);
      if (rvRunsheetNo == null) {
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

      // rootView is cast once for the root field and once above for fragmentRunsheetParent, so
      // both fields hold the same reference.
      return new FragmentRunsheetBinding((RelativeLayout) rootView, binding_appToolbar,
          barcodeScanner, btnRunsheetNext, flFirebaseCameraView, flZxingCameraView,
          fragmentRunsheetParent, rvRunsheetNo, viewFinder, zxingCameraView);
    }
    // id is the last value assigned before the break. For example, a missing rv_runsheet_no leaves
    // R.id.rv_runsheet_no here, because the parent assignment just above it never touches id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
