/*
 * Binds the photo capture layout, a relative layout holding one button, and exposes that button as
 * captureFront. Instances come from inflate, which inflates the layout and passes its root to
 * bind, or from bind on an existing view; bind throws if no view with the button's ID is found.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ActivityMakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button captureFront;

  private ActivityMakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button captureFront) {
    this.rootView = rootView;
    this.captureFront = captureFront;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_make_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.captureFront;
      Button captureFront = ViewBindings.findChildViewById(rootView, id);
      if (captureFront == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityMakePhotoBinding((RelativeLayout) rootView, captureFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
