/*
 * Binds the views of generic_list_element_layout into one object of typed public fields: a
 * checkbox, an image, two text views and two inner relative layouts. inflate inflates the layout
 * and passes its root to bind. bind finds each child by ID in a fixed order and returns a
 * populated instance, or throws naming the first ID it could not find.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * The constructor is private and used only by bind, so every instance has all six child fields
 * set, and they never change.
 */
public final class GenericListElementLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView imgGenericElement;

  /**
   * Both relative-layout fields are found by ID below the root, so they are distinct views from
   * rootView even though they share its type.
   */
  @NonNull
  public final RelativeLayout rlGeneric;

  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final TextView tvGenericCounts;

  @NonNull
  public final TextView tvGenericElement;

  private GenericListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView imgGenericElement,
      @NonNull RelativeLayout rlGeneric, @NonNull RelativeLayout rlGenericElementLayout,
      @NonNull TextView tvGenericCounts, @NonNull TextView tvGenericElement) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.imgGenericElement = imgGenericElement;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.tvGenericCounts = tvGenericCounts;
    this.tvGenericElement = tvGenericElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root unattached and without container layout parameters, so the
   * caller must add it somewhere.
   */
  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout's own root rather than the
    // parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.generic_list_element_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, otherwise the final cast throws ClassCastException after
   * all lookups have passed.
   */
  @NonNull
  public static GenericListElementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error below.
    int id;
    // A null lookup breaks out of this block with id still set. For example, if cb_generic_element
    // is absent, the first break fires, the message names it, and the image and text lookups are
    // skipped.
    missingId: {
      id = R.id.cb_generic_element;
      // The result is cast to AppCompatCheckBox on assignment, so a view of another class under
      // this ID fails here with ClassCastException.
      AppCompatCheckBox cbGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.img_generic_element;
      ImageView imgGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (imgGenericElement == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = ViewBindings.findChildViewById(rootView, id);
      if (rlGeneric == null) {
        break missingId;
      }

      id = R.id.rl_generic_element_layout;
      RelativeLayout rlGenericElementLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGenericElementLayout == null) {
        break missingId;
      }

      id = R.id.tv_generic_counts;
      TextView tvGenericCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericCounts == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      return new GenericListElementLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          imgGenericElement, rlGeneric, rlGenericElementLayout, tvGenericCounts, tvGenericElement);
    }
    // The numeric ID is turned into its resource name through the root's resources, so that the
    // error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
