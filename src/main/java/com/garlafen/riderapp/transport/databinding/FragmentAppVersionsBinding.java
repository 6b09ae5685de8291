/*
 * Gives typed, final references to the children of the fragment_app_versions layout, so callers
 * skip repeated findViewById calls. Both inflate overloads inflate the layout and then call bind,
 * which can also wrap a root inflated elsewhere. bind looks up each required child by ID in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it, so
 * an instance exists only when every field is set. The root RelativeLayout is stored twice, as
 * rootView and as rlAppVersionsFullLayout, and the toolbar child is wrapped in its own
 * ToolbarBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentAppVersionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCurrentVersionInfo;

  /**
   * Not found by ID: bind casts the root into this field, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlAppVersionsFullLayout;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RecyclerView rvAppVersions;

  /**
   * This is a nested binding over the toolbar child rather than the view itself, and the toolbar's
   * own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvCurrentVersionNumber;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final View viewHeaderDivider;

  /**
   * The constructor is private, so instances come only from bind, which passes a value only after
   * its lookup returned non-null.
   */
  private FragmentAppVersionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCurrentVersionInfo,
      @NonNull RelativeLayout rlAppVersionsFullLayout, @NonNull RelativeLayout rlEmptyView,
      @NonNull RecyclerView rvAppVersions, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvCurrentVersionNumber, @NonNull TextView tvNodata,
      @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.llCurrentVersionInfo = llCurrentVersionInfo;
    this.rlAppVersionsFullLayout = rlAppVersionsFullLayout;
    this.rlEmptyView = rlEmptyView;
    this.rvAppVersions = rvAppVersions;
    this.toolbar1 = toolbar1;
    this.tvCurrentVersionNumber = tvCurrentVersionNumber;
    this.tvNodata = tvNodata;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the add is done by hand, so inflate returns the
    // layout's own root rather than the parent. A parent that is given still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_app_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVersionsBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so after a break the code below the block reports exactly the child
    // that was missing.
    int id;
    missingId: {
      id = R.id.ll_current_version_info;
      LinearLayout llCurrentVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentVersionInfo == null) {
        break missingId;
      }

      // This field needs no lookup. The cast throws ClassCastException here if the layout root is
      // not a RelativeLayout, before any later children are checked.
      RelativeLayout rlAppVersionsFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_app_versions;
      RecyclerView rvAppVersions = ViewBindings.findChildViewById(rootView, id);
      if (rvAppVersions == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_current_version_number;
      TextView tvCurrentVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.view_header_divider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      return new FragmentAppVersionsBinding((RelativeLayout) rootView, llCurrentVersionInfo,
          rlAppVersionsFullLayout, rlEmptyView, rvAppVersions, binding_toolbar1,
          tvCurrentVersionNumber, tvNodata, viewHeaderDivider);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // only tv_nodata is absent, every earlier lookup passes, id is left at R.id.tv_nodata, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
