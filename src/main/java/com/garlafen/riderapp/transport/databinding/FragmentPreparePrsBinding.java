/*
 * Gives typed access to the views of the fragment_prepare_prs layout, so callers avoid repeated id
 * lookups and casts. Both inflate overloads end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind looks up each required child by id in a fixed order.
 * It stops at the first one that is absent and throws with that id's resource name, and builds an
 * instance only when every view is present. The heading and toolbar children are wrapped in their
 * own nested bindings, and the full-layout field is the root itself rather than a looked-up child.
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

public final class FragmentPreparePrsBinding implements ViewBinding {
  /**
   * The layout root handed back by getRoot; it is the same object stored in
   * rlPreparePrsFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included header view, so the header's own children are reached through
   * this object rather than through fields here.
   */
  @NonNull
  public final PreparePrsHeaderBinding inPreparePrsHeading;

  @NonNull
  public final LinearLayout llPreparePrsAccept;

  @NonNull
  public final LinearLayout llPreparePrsLowerButtonsRejectAccept;

  @NonNull
  public final RelativeLayout rlEmptyView;

  /**
   * Holds the root view itself, cast in bind, not a separate child, so changes made through it
   * also change the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlPreparePrsFullLayout;

  @NonNull
  public final RecyclerView rvPreparePrsScreen;

  /**
   * Nested binding built from the view found under the toolbar1 id.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPreparePrsLastSync;

  @NonNull
  public final TextView tvPrsAccept;

  @NonNull
  public final View vPreparePrsHeaderDivider;

  @NonNull
  public final View vPreparePrsLowerButtonsDivider;

  /**
   * Private, so each instance comes from bind, which passes a view for every argument only after
   * confirming that view was found.
   */
  private FragmentPreparePrsBinding(@NonNull RelativeLayout rootView,
      @NonNull PreparePrsHeaderBinding inPreparePrsHeading,
      @NonNull LinearLayout llPreparePrsAccept,
      @NonNull LinearLayout llPreparePrsLowerButtonsRejectAccept, @NonNull RelativeLayout rlEmptyView,
      @NonNull RelativeLayout rlPreparePrsFullLayout, @NonNull RecyclerView rvPreparePrsScreen,
      @NonNull ToolbarBinding toolbar1, @NonNull TextView tvNodata,
      @NonNull TextView tvPreparePrsLastSync, @NonNull TextView tvPrsAccept,
      @NonNull View vPreparePrsHeaderDivider, @NonNull View vPreparePrsLowerButtonsDivider) {
    this.rootView = rootView;
    this.inPreparePrsHeading = inPreparePrsHeading;
    this.llPreparePrsAccept = llPreparePrsAccept;
    this.llPreparePrsLowerButtonsRejectAccept = llPreparePrsLowerButtonsRejectAccept;
    this.rlEmptyView = rlEmptyView;
    this.rlPreparePrsFullLayout = rlPreparePrsFullLayout;
    this.rvPreparePrsScreen = rvPreparePrsScreen;
    this.toolbar1 = toolbar1;
    this.tvNodata = tvNodata;
    this.tvPreparePrsLastSync = tvPreparePrsLastSync;
    this.tvPrsAccept = tvPrsAccept;
    this.vPreparePrsHeaderDivider = vPreparePrsHeaderDivider;
    this.vPreparePrsLowerButtonsDivider = vPreparePrsLowerButtonsDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflating with true would return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_prepare_prs, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreparePrsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block is left by break at the first missing view, and control then falls to the
    // throw below with id still holding that failed lookup.
    missingId: {
      id = R.id.in_prepare_prs_heading;
      View inPreparePrsHeading = ViewBindings.findChildViewById(rootView, id);
      if (inPreparePrsHeading == null) {
        break missingId;
      }
      PreparePrsHeaderBinding binding_inPreparePrsHeading = PreparePrsHeaderBinding.bind(inPreparePrsHeading);

      id = R.id.ll_prepare_prs_accept;
      LinearLayout llPreparePrsAccept = ViewBindings.findChildViewById(rootView, id);
      if (llPreparePrsAccept == null) {
        break missingId;
      }

      id = R.id.ll_prepare_prs_lower_buttons_reject_accept;
      LinearLayout llPreparePrsLowerButtonsRejectAccept = ViewBindings.findChildViewById(rootView, id);
      if (llPreparePrsLowerButtonsRejectAccept == null) {
        break missingId;
      }

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is this view, and the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlPreparePrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_prepare_prs_screen;
      RecyclerView rvPreparePrsScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvPreparePrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_prepare_prs_last_sync;
      TextView tvPreparePrsLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparePrsLastSync == null) {
        break missingId;
      }

      id = R.id.tv_prs_accept;
      TextView tvPrsAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvPrsAccept == null) {
        break missingId;
      }

      id = R.id.v_prepare_prs_header_divider;
      View vPreparePrsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPreparePrsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.v_prepare_prs_lower_buttons_divider;
      View vPreparePrsLowerButtonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPreparePrsLowerButtonsDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new FragmentPreparePrsBinding((RelativeLayout) rootView, binding_inPreparePrsHeading,
          llPreparePrsAccept, llPreparePrsLowerButtonsRejectAccept, rlEmptyView,
          rlPreparePrsFullLayout, rvPreparePrsScreen, binding_toolbar1, tvNodata,
          tvPreparePrsLastSync, tvPrsAccept, vPreparePrsHeaderDivider,
          vPreparePrsLowerButtonsDivider);
    }
    // For example, if tv_nodata is absent, id still holds R.id.tv_nodata and getResourceName turns
    // it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
