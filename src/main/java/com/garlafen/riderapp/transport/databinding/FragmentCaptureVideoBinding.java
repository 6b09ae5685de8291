/*
 * Wraps the capture-video layout so callers get typed references to its capture image and
 * CameraView instead of looking each up by id. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each required child, throws if one is absent, and stores the references
 * in an object whose fields never change. getRoot returns the top CoordinatorLayout, which a
 * fragment can return as its view.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentCaptureVideoBinding implements ViewBinding {
  /**
   * Holds the same object as the public root field, because bind passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView captureVideo;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final CameraView videoCamera;

  private FragmentCaptureVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView captureVideo, @NonNull CoordinatorLayout root,
      @NonNull CameraView videoCamera) {
    this.rootView = rootView;
    this.captureVideo = captureVideo;
    this.root = root;
    this.videoCamera = videoCamera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given, so the parent only supplies layout
    // params. The view is added afterwards, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_capture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.captureVideo;
      ImageView captureVideo = ViewBindings.findChildViewById(rootView, id);
      if (captureVideo == null) {
        break missingId;
      }

      // The top-level view itself becomes the root field, so no id lookup is made. The cast throws
      // ClassCastException if the layout's top element is not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.videoCamera;
      CameraView videoCamera = ViewBindings.findChildViewById(rootView, id);
      if (videoCamera == null) {
        break missingId;
      }

      return new FragmentCaptureVideoBinding((CoordinatorLayout) rootView, captureVideo, root,
          videoCamera);
    }
    // id still holds the last id tried, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
