/*
 * Wraps the image dialog layout, a LinearLayout root holding a close icon and a preview image, in
 * a binding with one final field per view. The inflate overloads turn the layout resource into
 * views and delegate to bind. bind finds both images under the root or throws, naming the first ID
 * it could not find.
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

import com.garlafen.riderapp.transport.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseIdCard;

  @NonNull
  public final ImageView ivImagePreview;

  private DialogImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseIdCard,
      @NonNull ImageView ivImagePreview) {
    this.rootView = rootView;
    this.ivCloseIdCard = ivCloseIdCard;
    this.ivImagePreview = ivImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind sees the same bare root
    // with or without a parent. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Both IDs resolve through in.garlafen.riderapp.tms.R, not this module's R.
      id = in.garlafen.riderapp.tms.R.id.ivCloseIdCard;
      ImageView ivCloseIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIdCard == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.ivImagePreview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      return new DialogImageBinding((LinearLayout) rootView, ivCloseIdCard, ivImagePreview);
    }
    // Runs only after a break. If ivCloseIdCard is found but ivImagePreview is not, id holds
    // ivImagePreview's ID, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
