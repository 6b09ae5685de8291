/*
 * Holds typed references to the views of the fragment_outstation_drs layout, whose root is a
 * RelativeLayout. Either inflate overload builds the tree and passes it to bind. bind finds each
 * required child in field order and throws on the first absent id. Two included subtrees get their
 * own bindings, OutstationDrsHeaderBinding for the heading and ToolbarBinding for toolbar1, and
 * each is built as soon as its container is found. The root also fills rlPrepareDrsFullLayout, so
 * that field and getRoot return one object.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentOutstationDrsBinding implements ViewBinding {
  /**
   * Same RelativeLayout that bind stores in rlPrepareDrsFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included heading rather than its raw container; the heading's children
   * are reached through it.
   */
  @NonNull
  public final OutstationDrsHeaderBinding inOutstationDrsHeading;

  @NonNull
  public final ImageView ivScanConsignment;

  @NonNull
  public final LinearLayout llOutstationDrsLowerButtonsScanDone;

  @NonNull
  public final LinearLayout llOutstationDrsLowerDone;

  @NonNull
  public final LinearLayout llOutstationDrsScan;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlPrepareDrsFullLayout;

  @NonNull
  public final RecyclerView rvOutstationDrsScreen;

  /**
   * Nested binding over the toolbar1 subtree; the raw container view is not kept.
   */
  @NonNull
  public final ToolbarBinding toolbar1;

  @NonNull
  public final TextView tvLowerButtonsDone;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvScanConsignment;

  @NonNull
  public final View vOutstationDrsHeaderDivider;

  /**
   * Only stores what bind found and checks nothing itself, which is why it is private and called
   * only from bind.
   */
  private FragmentOutstationDrsBinding(@NonNull RelativeLayout rootView,
      @NonNull OutstationDrsHeaderBinding inOutstationDrsHeading,
      @NonNull ImageView ivScanConsignment,
      @NonNull LinearLayout llOutstationDrsLowerButtonsScanDone,
      @NonNull LinearLayout llOutstationDrsLowerDone, @NonNull LinearLayout llOutstationDrsScan,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPrepareDrsFullLayout,
      @NonNull RecyclerView rvOutstationDrsScreen, @NonNull ToolbarBinding toolbar1,
      @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvNodata,
      @NonNull TextView tvScanConsignment, @NonNull View vOutstationDrsHeaderDivider) {
    this.rootView = rootView;
    this.inOutstationDrsHeading = inOutstationDrsHeading;
    this.ivScanConsignment = ivScanConsignment;
    this.llOutstationDrsLowerButtonsScanDone = llOutstationDrsLowerButtonsScanDone;
    this.llOutstationDrsLowerDone = llOutstationDrsLowerDone;
    this.llOutstationDrsScan = llOutstationDrsScan;
    this.rlEmptyView = rlEmptyView;
    this.rlPrepareDrsFullLayout = rlPrepareDrsFullLayout;
    this.rvOutstationDrsScreen = rvOutstationDrsScreen;
    this.toolbar1 = toolbar1;
    this.tvLowerButtonsDone = tvLowerButtonsDone;
    this.tvNodata = tvNodata;
    this.tvScanConsignment = tvScanConsignment;
    this.vOutstationDrsHeaderDivider = vOutstationDrsHeaderDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutstationDrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params; attaching is a separate step that needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_outstation_drs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutstationDrsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block once a required view is missing; id then names that view.
    int id;
    // Twelve lookups stand between entry and construction, and the first null jumps past the
    // return with id still set to that lookup's constant. A layout that lacks tv_nodata passes the
    // nine earlier lookups and then leaves with id equal to R.id.tv_nodata.
    missingId: {
      id = R.id.in_outstation_drs_heading;
      View inOutstationDrsHeading = ViewBindings.findChildViewById(rootView, id);
      if (inOutstationDrsHeading == null) {
        break missingId;
      }
      // Binding the heading at once means its inner lookups run before any later outer view is
      // checked.
      OutstationDrsHeaderBinding binding_inOutstationDrsHeading = OutstationDrsHeaderBinding.bind(inOutstationDrsHeading);

      id = R.id.iv_scan_consignment;
      ImageView ivScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (ivScanConsignment == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_buttons_scan_done;
      LinearLayout llOutstationDrsLowerButtonsScanDone = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsLowerButtonsScanDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_lower_done;
      LinearLayout llOutstationDrsLowerDone = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsLowerDone == null) {
        break missingId;
      }

      id = R.id.ll_outstation_drs_scan;
      LinearLayout llOutstationDrsScan = ViewBindings.findChildViewById(rootView, id);
      if (llOutstationDrsScan == null) {
        break missingId;
      }

      id = R.id.rl_emptyView;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      // Cast instead of searched, since findChildViewById looks only below rootView; a root that
      // is not a RelativeLayout throws ClassCastException here, after six lookups.
      RelativeLayout rlPrepareDrsFullLayout = (RelativeLayout) rootView;

      id = R.id.rv_outstation_drs_screen;
      RecyclerView rvOutstationDrsScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvOutstationDrsScreen == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Wrapped immediately, as the heading was, so the constructor receives the binding instead
      // of the raw view.
      ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

      id = R.id.tv_lower_buttons_done;
      TextView tvLowerButtonsDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerButtonsDone == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_scan_consignment;
      TextView tvScanConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConsignment == null) {
        break missingId;
      }

      id = R.id.v_outstation_drs_header_divider;
      View vOutstationDrsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOutstationDrsHeaderDivider == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as rlPrepareDrsFullLayout.
      return new FragmentOutstationDrsBinding((RelativeLayout) rootView,
          binding_inOutstationDrsHeading, ivScanConsignment,
          llOutstationDrsLowerButtonsScanDone, llOutstationDrsLowerDone, llOutstationDrsScan,
          rlEmptyView, rlPrepareDrsFullLayout, rvOutstationDrsScreen, binding_toolbar1,
          tvLowerButtonsDone, tvNodata, tvScanConsignment, vOutstationDrsHeaderDivider);
    }
    // Reached only after a break; converts id to its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
