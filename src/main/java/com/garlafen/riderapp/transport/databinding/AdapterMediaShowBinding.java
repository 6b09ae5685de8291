/*
 * Binds the adapter_media_show layout, a CardView root, to typed fields for a media tile with an
 * image, a popup image and a camera image inside a CoordinatorLayout. Its fields match
 * AdapterClickedImagesBinding without the delete icon and loading spinner. inflate inflates the
 * layout detached, adds the root to the parent when asked, and calls bind. bind resolves four
 * child views in order and throws naming the first missing id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Every field is final and set once from bind, so the binding always refers to the tree it was
 * built from.
 */
public final class AdapterMediaShowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivPopupImage;

  /**
   * Not looked up: bind casts the root into this field, so this field and getRoot are the same
   * CardView.
   */
  @NonNull
  public final CardView mainModelView;

  @NonNull
  public final CoordinatorLayout viewOfImage;

  @NonNull
  public final ImageView viewOfImageCamera;

  /**
   * Private; only bind constructs it, after all four lookups have returned non-null views.
   */
  private AdapterMediaShowBinding(@NonNull CardView rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivPopupImage, @NonNull CardView mainModelView,
      @NonNull CoordinatorLayout viewOfImage, @NonNull ImageView viewOfImageCamera) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivPopupImage = ivPopupImage;
    this.mainModelView = mainModelView;
    this.viewOfImage = viewOfImage;
    this.viewOfImageCamera = viewOfImageCamera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMediaShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMediaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the tile root. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_media_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMediaShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView1;
      // findChildViewById searches only below the root and returns null when the id is absent. A
      // view of another class under the id throws ClassCastException at the assignment instead.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      ImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      // Placed after two lookups, so a missing imageView1 or ivPopupImage is reported before a
      // wrong root type surfaces as ClassCastException.
      CardView mainModelView = (CardView) rootView;

      id = R.id.viewOfImage;
      CoordinatorLayout viewOfImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImage == null) {
        break missingId;
      }

      id = R.id.viewOfImageCamera;
      ImageView viewOfImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImageCamera == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainModelView.
      return new AdapterMediaShowBinding((CardView) rootView, imageView1, ivPopupImage,
          mainModelView, viewOfImage, viewOfImageCamera);
    }
    // id keeps the value of the lookup that failed. For example, if viewOfImage is missing,
    // viewOfImageCamera is never searched and the message names viewOfImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
