/*
 * Exposes the image-view dialog's retake button, close icon and popup image as fields of a binding
 * over a ConstraintLayout root. Either inflate overload loads the layout and passes its root to
 * bind. bind checks the three views in a fixed order and throws at the first one that is absent,
 * so it never returns a partial binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivPopupImage;

  private DialogImageviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetake,
      @NonNull ImageView closeBtn, @NonNull ImageView ivPopupImage) {
    this.rootView = rootView;
    this.btnRetake = btnRetake;
    this.closeBtn = closeBtn;
    this.ivPopupImage = ivPopupImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView does, so bind always sees the bare
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // btn_retake and ivPopupImage come from this module's R, while closeBtn comes from
      // in.garlafen.riderapp.tms.R. An ID moved between modules must be read from the matching R.
      id = R.id.btn_retake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      ImageView ivPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      return new DialogImageviewBinding((ConstraintLayout) rootView, btnRetake, closeBtn,
          ivPopupImage);
    }
    // Reached only by break. The lookup order decides which ID is reported: with btn_retake and
    // closeBtn both absent, the block stops at btn_retake, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
