/*
 * Gives typed access to the outstation header's select-all checkbox, its container and the count
 * text. inflate creates the layout unattached, optionally adds it to the given parent and passes
 * the root to bind. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. It therefore returns either a complete
 * binding or none.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Binds outstation_drs_header, included in the outstation screen: the select-all box and its
 * count. Its root is a LinearLayout.
 */
public final class OutstationDrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final RelativeLayout rlCheckBox;

  @NonNull
  public final TextView tvSelectAllCount;

  private OutstationDrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull RelativeLayout rlCheckBox,
      @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.rlCheckBox = rlCheckBox;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving getRoot() detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutstationDrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header's own root; the manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.outstation_drs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutstationDrsHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // id is assigned before each lookup, so the labelled break leaves it holding the id that was
      // not found; a layout without tv_select_all_count reports that name.
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.rl_check_box;
      RelativeLayout rlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_select_all_count;
      TextView tvSelectAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      // All three views exist at this point; the root must be a LinearLayout or the cast throws.
      return new OutstationDrsHeaderBinding((LinearLayout) rootView, cbSelectAll, rlCheckBox,
          tvSelectAllCount);
    }
    // The resource name, in package:type/name form, is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
