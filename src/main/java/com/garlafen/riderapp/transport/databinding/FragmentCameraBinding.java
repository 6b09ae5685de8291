/*
 * Gives typed, final references to the three children of the fragment_camera layout, whose root is
 * a LinearLayout: two FrameLayouts and an ImageView. Both inflate overloads inflate the layout and
 * then call bind, which looks up each child by ID in order and throws at the first absent one,
 * naming it, so a returned binding has every field set.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCameraParent;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivClickPhoto;

  private FragmentCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCameraParent, @NonNull FrameLayout flCameraPreview,
      @NonNull ImageView ivClickPhoto) {
    this.rootView = rootView;
    this.flCameraParent = flCameraParent;
    this.flCameraPreview = flCameraPreview;
    this.ivClickPhoto = ivClickPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false and the add is done by hand, so the returned root is the layout's
    // own root. A parent that is given still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Keeps the ID tried last so the message below names the missing child. For example, if only
    // that view is absent, the message carries the full resource name of R.id.iv_click_photo.
    int id;
    missingId: {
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

      id = R.id.iv_click_photo;
      ImageView ivClickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivClickPhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so any other root type
      // throws ClassCastException here.
      return new FragmentCameraBinding((LinearLayout) rootView, flCameraParent, flCameraPreview,
          ivClickPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
