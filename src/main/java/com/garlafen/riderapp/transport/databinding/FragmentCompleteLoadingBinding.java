/*
 * Declares the data-binding class for a screen with a CameraView, a DecoratedBarcodeView, an HU
 * number input and add button, a scanned-count label, a RecyclerView, a progress overlay and an
 * included toolbar. Unlike the plain view bindings, it is abstract and extends ViewDataBinding.
 * Each inflate and bind overload routes through ViewDataBinding with this layout's resource id and
 * a binding component. The concrete subclass that fills in the fields is produced on that path,
 * not built here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public abstract class FragmentCompleteLoadingBinding extends ViewDataBinding {
  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final Button btAddHU;

  @NonNull
  public final Button btnCompleteLoadingUnloading;

  /**
   * This field is a nested binding for the included toolbar, so its children are reached through
   * it rather than directly.
   */
  @NonNull
  public final ToolbarBinding completeLoadUnloadToolbar;

  @NonNull
  public final EditText etHuNumber;

  @NonNull
  public final FrameLayout flBarcodeView;

  @NonNull
  public final FrameLayout flCameraView;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  @NonNull
  public final LinearLayout llCnoteParent;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * This field is a FrameLayout, not a ProgressBar, so callers can only treat it as a container,
   * for example by showing or hiding it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView rvCompleteLoadingUnloading;

  @NonNull
  public final TextView tvFirebaseScanClickAnywhere;

  @NonNull
  public final TextView tvScannedHuCount;

  @NonNull
  public final TextView tvZxingScanClickAnywhere;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * The first three arguments go straight to ViewDataBinding. The views arrive already resolved by
   * the caller, so this constructor does no lookups and no null checks.
   */
  protected FragmentCompleteLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraView barcodeScanner, Button btAddHU,
      Button btnCompleteLoadingUnloading, ToolbarBinding completeLoadUnloadToolbar,
      EditText etHuNumber, FrameLayout flBarcodeView, FrameLayout flCameraView,
      FrameLayout flFirebaseCameraView, FrameLayout flZxingCameraView, ImageView ivScan,
      LinearLayout llBarcodePlaceholder, LinearLayout llCnoteParent, LinearLayout parentLayout,
      FrameLayout progressBar, RecyclerView rvCompleteLoadingUnloading,
      TextView tvFirebaseScanClickAnywhere, TextView tvScannedHuCount,
      TextView tvZxingScanClickAnywhere, DecoratedBarcodeView zxingCameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeScanner = barcodeScanner;
    this.btAddHU = btAddHU;
    this.btnCompleteLoadingUnloading = btnCompleteLoadingUnloading;
    this.completeLoadUnloadToolbar = completeLoadUnloadToolbar;
    this.etHuNumber = etHuNumber;
    this.flBarcodeView = flBarcodeView;
    this.flCameraView = flCameraView;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivScan = ivScan;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llCnoteParent = llCnoteParent;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.rvCompleteLoadingUnloading = rvCompleteLoadingUnloading;
    this.tvFirebaseScanClickAnywhere = tvFirebaseScanClickAnywhere;
    this.tvScannedHuCount = tvScannedHuCount;
    this.tvZxingScanClickAnywhere = tvZxingScanClickAnywhere;
    this.zxingCameraView = zxingCameraView;
  }

  @NonNull
  public static FragmentCompleteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component from DataBindingUtil and forwards to the overload
    // that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and passes attachToRoot through directly, unlike the
    // view-binding classes, which attach by hand after inflating.
    return ViewDataBinding.<FragmentCompleteLoadingBinding>inflateInternal(inflater, R.layout.fragment_complete_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompleteLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the overload that takes a component, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompleteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteLoadingBinding>inflateInternal(inflater, R.layout.fragment_complete_loading, null, false, component);
  }

  public static FragmentCompleteLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompleteLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding can pick the matching binder. The cast then
    // narrows the result to this binding type.
    return (FragmentCompleteLoadingBinding)bind(component, view, R.layout.fragment_complete_loading);
  }
}
