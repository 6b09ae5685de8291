/*
 * Binds the views of the reading_dialog_layout resource into one object with a typed, non-null
 * field for each required view. Callers either inflate the layout through an inflate overload,
 * which ends in bind, or pass an existing view tree straight to bind. bind looks up eight ids in a
 * fixed order and either builds the object from all of them or throws as soon as one is absent, so
 * a returned binding never holds a null view.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class ReadingDialogLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReading;

  @NonNull
  public final ImageView imgKilometersPhotos;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout placeholderKilometersPhoto;

  @NonNull
  public final LinearLayout placeholderKilometersPhotos;

  @NonNull
  public final TextInputLayout tilReadingInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ReadingDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etReading,
      @NonNull ImageView imgKilometersPhotos, @NonNull ImageView ivCamera,
      @NonNull LinearLayout placeholderKilometersPhoto,
      @NonNull LinearLayout placeholderKilometersPhotos,
      @NonNull TextInputLayout tilReadingInput, @NonNull TextView tvCancel,
      @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.etReading = etReading;
    this.imgKilometersPhotos = imgKilometersPhotos;
    this.ivCamera = ivCamera;
    this.placeholderKilometersPhoto = placeholderKilometersPhoto;
    this.placeholderKilometersPhotos = placeholderKilometersPhotos;
    this.tilReadingInput = tilReadingInput;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because inflate would otherwise return the parent instead of the
    // layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.reading_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the view that was not found.
    missingId: {
      id = R.id.et_reading;
      EditText etReading = ViewBindings.findChildViewById(rootView, id);
      if (etReading == null) {
        break missingId;
      }

      id = R.id.img_kilometers_photos;
      ImageView imgKilometersPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photo;
      LinearLayout placeholderKilometersPhoto = ViewBindings.findChildViewById(rootView, id);
      if (placeholderKilometersPhoto == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photos;
      LinearLayout placeholderKilometersPhotos = ViewBindings.findChildViewById(rootView, id);
      if (placeholderKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.til_reading_input;
      TextInputLayout tilReadingInput = ViewBindings.findChildViewById(rootView, id);
      if (tilReadingInput == null) {
        break missingId;
      }

      // These two ids come from in.garlafen.riderapp.tms.R, not the local R. The lookup only finds
      // the buttons if the layout's views carry those id values.
      id = in.garlafen.riderapp.tms.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ReadingDialogLayoutBinding((LinearLayout) rootView, etReading, imgKilometersPhotos,
          ivCamera, placeholderKilometersPhoto, placeholderKilometersPhotos, tilReadingInput,
          tvCancel, tvOkay);
    }
    // getResourceName returns the full package:type/entry name, so a missing iv_camera gives a
    // message ending in id/iv_camera. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
