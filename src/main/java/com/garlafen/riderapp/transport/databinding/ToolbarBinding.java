/*
 * Holds typed references to the views of the toolbar layout so callers reach them as fields
 * instead of looking them up by id. Both inflate overloads create the layout and hand its root to
 * bind. bind finds every required child by id in a fixed order and builds the instance only when
 * all are found; otherwise it throws NullPointerException naming the first missing id. Fields
 * never change after construction, and UndeliverdRescheduledLayoutBinding calls bind on a toolbar
 * included in its own layout.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ToolbarBinding implements ViewBinding {
  /**
   * Root of the toolbar layout, returned by getRoot; callers add this view, not the child fields,
   * to a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToolbarConsignmentCopy;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  @NonNull
  public final ImageView ivToolbarAddButton;

  /**
   * Typed as LinearLayout, so the view carrying this id must be a LinearLayout, or the assignment
   * in bind fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  /**
   * This is the appcompat SearchView, a different class from android.widget.SearchView, so a
   * framework SearchView under this id fails the cast in bind.
   */
  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  /**
   * Private so instances come only from bind, which passes a non-null view for every argument.
   */
  private ToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToolbarConsignmentCopy, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull ImageView ivToolbarAddButton,
      @NonNull LinearLayout ivToolbarBack, @NonNull ImageView ivToolbarRefresh,
      @NonNull SearchView ivToolbarSearch, @NonNull ImageView ivToolbarSearchByScan,
      @NonNull LinearLayout llAllIcons, @NonNull RelativeLayout rlToolbarHolder,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarLabel,
      @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.imgToolbarConsignmentCopy = imgToolbarConsignmentCopy;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarAddButton = ivToolbarAddButton;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.llAllIcons = llAllIcons;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbar = toolbar;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it directly.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it. With attachToRoot true it would return parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated toolbar view, including one nested in a larger layout. Checks stop
   * at the first null, so if both iv_map_navigation and toolbar are absent, only iv_map_navigation
   * is reported.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_toolbar_consignment_copy;
      ImageView imgToolbarConsignmentCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarConsignmentCopy == null) {
        break missingId;
      }

      id = R.id.iv_map_navigation;
      ImageView ivMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivMapNavigation == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_add_adhoc_pickup;
      ImageView ivToolbarAddAdhocPickup = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAddAdhocPickup == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_add_button;
      ImageView ivToolbarAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAddButton == null) {
        break missingId;
      }

      // This id and the other tms ids come from the in.garlafen.riderapp.tms R class. Matching is by
      // int value, so it must equal the id used in the layout.
      id = in.garlafen.riderapp.tms.R.id.iv_toolbar_back;
      LinearLayout ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh;
      ImageView ivToolbarRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRefresh == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search;
      SearchView ivToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSearch == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search_by_scan;
      ImageView ivToolbarSearchByScan = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSearchByScan == null) {
        break missingId;
      }

      id = R.id.ll_all_icons;
      LinearLayout llAllIcons = ViewBindings.findChildViewById(rootView, id);
      if (llAllIcons == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_holder;
      RelativeLayout rlToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarHolder == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_toolbar_label;
      TextView tvToolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarLabel == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_toolbar_scan_count;
      TextView tvToolbarScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarScanCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the given view itself to
      // be a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, imgToolbarConsignmentCopy, ivMapNavigation,
          ivToolbarAddAdhocPickup, ivToolbarAddButton, ivToolbarBack, ivToolbarRefresh,
          ivToolbarSearch, ivToolbarSearchByScan, llAllIcons, rlToolbarHolder, toolbar,
          tvToolbarLabel, tvToolbarScanCount);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
