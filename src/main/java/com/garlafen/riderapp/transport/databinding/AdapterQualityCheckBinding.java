/*
 * Wraps one inflated quality-check row, whose root is a CardView, and hands out typed references
 * to its child views. Callers either inflate the layout through inflate, which always ends in
 * bind, or pass an already inflated view straight to bind. bind resolves each required child by id
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. Every field is final, so a binding never changes after it is built.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlafen.riderapp.transport.R;

public final class AdapterQualityCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClickImage;

  @NonNull
  public final MaterialButton btnDeleteImage;

  @NonNull
  public final TextView btnViewRefImage;

  @NonNull
  public final CardView rlAppVersionParent;

  @NonNull
  public final TextView tvPersonQC;

  @NonNull
  public final TextView tvReferenceNumberQC;

  /**
   * Only reachable from bind, which has already checked every argument for null.
   */
  private AdapterQualityCheckBinding(@NonNull CardView rootView, @NonNull TextView btnClickImage,
      @NonNull MaterialButton btnDeleteImage, @NonNull TextView btnViewRefImage,
      @NonNull CardView rlAppVersionParent, @NonNull TextView tvPersonQC,
      @NonNull TextView tvReferenceNumberQC) {
    this.rootView = rootView;
    this.btnClickImage = btnClickImage;
    this.btnDeleteImage = btnDeleteImage;
    this.btnViewRefImage = btnViewRefImage;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvPersonQC = tvPersonQC;
    this.tvReferenceNumberQC = tvReferenceNumberQC;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQualityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQualityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while the addView
    // below does the attaching; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_quality_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQualityCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block id still names the
    // missing view; e.g. with btnDeleteImage absent the message names R.id.btnDeleteImage and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.btnClickImage;
      TextView btnClickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClickImage == null) {
        break missingId;
      }

      id = R.id.btnDeleteImage;
      MaterialButton btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.btnViewRefImage;
      TextView btnViewRefImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRefImage == null) {
        break missingId;
      }

      // The root CardView itself fills this field rather than an id search, since the child lookup
      // only looks among the root's descendants; a root of another type throws ClassCastException
      // here.
      CardView rlAppVersionParent = (CardView) rootView;

      id = R.id.tvPersonQC;
      TextView tvPersonQC = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonQC == null) {
        break missingId;
      }

      id = R.id.tvReferenceNumberQC;
      TextView tvReferenceNumberQC = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumberQC == null) {
        break missingId;
      }

      return new AdapterQualityCheckBinding((CardView) rootView, btnClickImage, btnDeleteImage,
          btnViewRefImage, rlAppVersionParent, tvPersonQC, tvReferenceNumberQC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
