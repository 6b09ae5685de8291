/*
 * Holds typed references to the views of the generic_list_element_with_slot layout, whose root is
 * a LinearLayout. inflate builds the tree and hands it to bind, and bind can also take a tree
 * built elsewhere. bind looks up all six child views by ID and fails on the first one missing. The
 * finished object exposes the checkbox, image, inner layout, time-slot switch and two texts as
 * final fields.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * The only way to get an instance is through bind, because the constructor is private.
 */
public final class GenericListElementWithSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llGenericLayout;

  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvTaskType;

  private GenericListElementWithSlotBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull SwitchCompat switchTimeSlot,
      @NonNull TextView tvGenericElement, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the row gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done here but through addView below, so the returned View stays the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.generic_list_element_with_slot, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementWithSlotBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    // The checks run in this order: cb_generic_element, iv_cod_imageView, ll_generic_layout,
    // switch_time_slot, tv_generic_element, tv_task_type. Only the first missing ID appears in the
    // error.
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.iv_cod_imageView;
      ImageView ivCodImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivCodImageView == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so this field is a descendant LinearLayout,
      // separate from the root.
      id = R.id.ll_generic_layout;
      LinearLayout llGenericLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGenericLayout == null) {
        break missingId;
      }

      id = R.id.switch_time_slot;
      SwitchCompat switchTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root of the wrong type that also
      // lacks a child reports the missing ID rather than a ClassCastException.
      return new GenericListElementWithSlotBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, switchTimeSlot, tvGenericElement, tvTaskType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, such as a package-qualified
    // id/switch_time_slot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
