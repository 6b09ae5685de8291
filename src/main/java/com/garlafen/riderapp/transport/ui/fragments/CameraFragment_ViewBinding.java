/*
 * Connects CameraFragment's two preview FrameLayouts to views in its layout and routes taps on
 * R.id.iv_click_photo to onClick through a debouncing listener, which filters rapid repeat taps.
 * unbind clears the fields and the listener and can run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * Held so unbind can detach the click listener from the capture view.
   */
  private View clickPhotoView;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.fl_camera_preview, "field 'cameraPreviewLayout'", FrameLayout.class);
    target.cameraPreviewParent = Utils.findRequiredViewAsType(source, R.id.fl_camera_parent, "field 'cameraPreviewParent'", FrameLayout.class);
    clickPhotoView = Utils.findRequiredView(source, R.id.iv_click_photo, "method 'onClick'");
    clickPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewLayout = null;
    target.cameraPreviewParent = null;

    clickPhotoView.setOnClickListener(null);
    clickPhotoView = null;
  }
}
