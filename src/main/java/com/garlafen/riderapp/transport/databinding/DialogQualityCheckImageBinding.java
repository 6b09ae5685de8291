/*
 * Binds the quality-check image dialog: a LinearLayout root with delete and retake
 * MaterialButtons, a close icon and a popup image. The inflate overloads load the layout and pass
 * its root to bind. bind looks up the four views in order and returns a binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlafen.riderapp.transport.R;

public final class DialogQualityCheckImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialButton, not plain Button. The layout element must be a MaterialButton or a
   * subclass, or the assignment in bind throws ClassCastException; the same holds for btnRetake.
   */
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRetake;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivPopupImage;

  private DialogQualityCheckImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnRetake,
      @NonNull ImageView closeBtn, @NonNull ImageView ivPopupImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRetake = btnRetake;
    this.closeBtn = closeBtn;
    this.ivPopupImage = ivPopupImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualityCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualityCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_quality_check_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualityCheckImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // btnDelete, btnRetake and ivPopupImage come from this module's R, and closeBtn from
      // in.garlafen.riderapp.tms.R.
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      MaterialButton btnRetake = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogQualityCheckImageBinding((LinearLayout) rootView, btnDelete, btnRetake,
          closeBtn, ivPopupImage);
    }
    // Reached only by break. If btnDelete and btnRetake are found but closeBtn is not, id holds
    // closeBtn's ID, ivPopupImage is never searched, and the message names closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
