/*
 * Wraps an inflated view tree whose root is a CoordinatorLayout holding a CameraView and an
 * ImageButton. Both inflate overloads build the tree and pass it to bind. bind looks up each child
 * by id and stops at the first missing one with a NullPointerException that names it. Otherwise it
 * returns an object whose public fields reach those views directly.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

public final class FragmentGarlafenCameraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageButton capturePhoto;

  @NonNull
  public final CoordinatorLayout root;

  private FragmentGarlafenCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CameraView camera, @NonNull ImageButton capturePhoto,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.camera = camera;
    this.capturePhoto = capturePhoto;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching stays false so the call returns the inflated root rather than the parent, and the
    // root is added by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_garlafen_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarlafenCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.capturePhoto;
      ImageButton capturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (capturePhoto == null) {
        break missingId;
      }

      // The root fills the root field without a lookup. The cast throws ClassCastException if the
      // view passed in is not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentGarlafenCameraBinding((CoordinatorLayout) rootView, camera, capturePhoto,
          root);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if
    // capturePhoto is absent, id is R.id.capturePhoto and its resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
