/*
 * Binds the adapter_clicked_images layout, a CardView root, to typed fields for an image tile with
 * a delete icon, a popup image, a loading spinner and a camera image. inflate inflates the layout
 * detached, attaches it when asked, and hands the root to bind. bind resolves six child views in
 * order and throws a NullPointerException naming the first missing id. The root itself is stored
 * twice, as rootView and as mainModelView.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Every field is final and assigned once, so the binding stays tied to the tree that was passed to
 * bind.
 */
public final class AdapterClickedImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivPopupImage;

  /**
   * Not searched by id: bind casts the root into this field, so this field and getRoot return the
   * same CardView.
   */
  @NonNull
  public final CardView mainModelView;

  @NonNull
  public final ProgressBar progressLoadingSpinner;

  @NonNull
  public final CoordinatorLayout viewOfImage;

  @NonNull
  public final ImageView viewOfImageCamera;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private AdapterClickedImagesBinding(@NonNull CardView rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivPopupImage,
      @NonNull CardView mainModelView, @NonNull ProgressBar progressLoadingSpinner,
      @NonNull CoordinatorLayout viewOfImage, @NonNull ImageView viewOfImageCamera) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivDeleteImage = ivDeleteImage;
    this.ivPopupImage = ivPopupImage;
    this.mainModelView = mainModelView;
    this.progressLoadingSpinner = progressLoadingSpinner;
    this.viewOfImage = viewOfImage;
    this.viewOfImageCamera = viewOfImageCamera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClickedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClickedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value stays the tile root because the layout is inflated detached. The root is
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_clicked_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClickedImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView1;
      // findChildViewById looks only below the root. A view of another class under this id throws
      // ClassCastException at the assignment instead of being reported as missing.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      ImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      // The cast runs after three lookups, so a missing imageView1, ivDeleteImage or ivPopupImage
      // is reported before a wrong root type can raise ClassCastException.
      CardView mainModelView = (CardView) rootView;

      id = R.id.progress_loading_spinner;
      ProgressBar progressLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.viewOfImage;
      // Typed as a CoordinatorLayout, so the view with this id must be of that class or a
      // subclass.
      CoordinatorLayout viewOfImage = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImage == null) {
        break missingId;
      }

      id = R.id.viewOfImageCamera;
      ImageView viewOfImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewOfImageCamera == null) {
        break missingId;
      }

      return new AdapterClickedImagesBinding((CardView) rootView, imageView1, ivDeleteImage,
          ivPopupImage, mainModelView, progressLoadingSpinner, viewOfImage, viewOfImageCamera);
    }
    // For example, if ivDeleteImage is absent, id still equals R.id.ivDeleteImage, so the message
    // names it and the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
