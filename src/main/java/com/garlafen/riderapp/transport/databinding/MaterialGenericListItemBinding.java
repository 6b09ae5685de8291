/*
 * Binds a generic list item whose LinearLayout root holds nine views: a checkbox, an image, two
 * nested linear layouts, a switch and four text views. inflate creates the layout and calls bind,
 * which looks up the nine children by id in field order. The first one missing stops the lookup
 * with a NullPointerException naming its id, so a binding always holds all nine. Each reference is
 * final and set in the private constructor, and every field is typed to the view class the code
 * expects under its id.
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

public final class MaterialGenericListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById infers its return type from this field's declared type, so a view of another
   * class under cb_generic_element fails with ClassCastException at the assignment in bind, not
   * with the missing-view error.
   */
  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llGenericLayout;

  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  /**
   * Typed as SwitchCompat, so the view under switch_time_slot must be a SwitchCompat or a subclass
   * of it.
   */
  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  @NonNull
  public final TextView tvTaskType;

  private MaterialGenericListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull SwitchCompat switchTimeSlot, @NonNull TextView tvGenericElement,
      @NonNull TextView tvSlotAfter2pm, @NonNull TextView tvSlotBefore2pm,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item itself is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.material_generic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGenericListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup. With nine lookups in field order, if
    // tv_slot_before_2pm is missing, the first seven views are found, the eighth lookup sets id to
    // R.id.tv_slot_before_2pm and breaks, and the exception names that resource.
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

      id = R.id.ll_generic_layout;
      LinearLayout llGenericLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGenericLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeSlotParent == null) {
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

      id = R.id.tv_slot_after_2pm;
      TextView tvSlotAfter2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotAfter2pm == null) {
        break missingId;
      }

      id = R.id.tv_slot_before_2pm;
      TextView tvSlotBefore2pm = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotBefore2pm == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new MaterialGenericListItemBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, llSelectTimeSlotParent, switchTimeSlot, tvGenericElement,
          tvSlotAfter2pm, tvSlotBefore2pm, tvTaskType);
    }
    // getResourceName turns the failed id into its full resource name and throws if the id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
