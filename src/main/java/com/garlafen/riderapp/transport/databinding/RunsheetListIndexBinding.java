/*
 * Binds the runsheet_list_index layout to typed public fields: a RelativeLayout root holding a
 * title, a number field, duplicate and scan image buttons, a content LinearLayout and a divider.
 * inflate builds the layout from R.layout.runsheet_list_index and hands the result to bind. bind
 * looks up each of the six children by id and only then calls the private constructor. If any
 * child is missing, bind throws instead of returning, so every field of a returned binding is
 * non-null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class RunsheetListIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btRunsheetDuplicate;

  @NonNull
  public final ImageButton btRunsheetScan;

  @NonNull
  public final AppCompatEditText etRunsheetNumber;

  @NonNull
  public final LinearLayout llRunsheetContent;

  @NonNull
  public final TextView tvRunsheetTitle;

  @NonNull
  public final View vRunsheetDivider;

  private RunsheetListIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btRunsheetDuplicate, @NonNull ImageButton btRunsheetScan,
      @NonNull AppCompatEditText etRunsheetNumber, @NonNull LinearLayout llRunsheetContent,
      @NonNull TextView tvRunsheetTitle, @NonNull View vRunsheetDivider) {
    this.rootView = rootView;
    this.btRunsheetDuplicate = btRunsheetDuplicate;
    this.btRunsheetScan = btRunsheetScan;
    this.etRunsheetNumber = etRunsheetNumber;
    this.llRunsheetContent = llRunsheetContent;
    this.tvRunsheetTitle = tvRunsheetTitle;
    this.vRunsheetDivider = vRunsheetDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true the view is added by addView, so a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.runsheet_list_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunsheetListIndexBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The six lookups run in declaration order, and each one overwrites id before its search, so
      // id names the child being checked whenever a break happens.
      id = R.id.bt_runsheet_duplicate;
      ImageButton btRunsheetDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btRunsheetDuplicate == null) {
        break missingId;
      }

      id = R.id.bt_runsheet_scan;
      ImageButton btRunsheetScan = ViewBindings.findChildViewById(rootView, id);
      if (btRunsheetScan == null) {
        break missingId;
      }

      id = R.id.et_runsheet_number;
      AppCompatEditText etRunsheetNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRunsheetNumber == null) {
        break missingId;
      }

      id = R.id.ll_runsheet_content;
      LinearLayout llRunsheetContent = ViewBindings.findChildViewById(rootView, id);
      if (llRunsheetContent == null) {
        break missingId;
      }

      id = R.id.tv_runsheet_title;
      TextView tvRunsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRunsheetTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view with this id satisfies the check.
      id = R.id.v_runsheet_divider;
      View vRunsheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRunsheetDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only on success; a root of another type throws
      // ClassCastException here, after all six children were found.
      return new RunsheetListIndexBinding((RelativeLayout) rootView, btRunsheetDuplicate,
          btRunsheetScan, etRunsheetNumber, llRunsheetContent, tvRunsheetTitle, vRunsheetDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
