/*
 * Holds typed references to the views of the toolbars layout. Compared with ToolbarBinding, it
 * drops the consignment-copy and add-button views and finds its Toolbar under R.id.toolbars from
 * this app's R class. The inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and builds the instance once all are present, or
 * throws NullPointerException with the resource name of the first missing id.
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

public final class ToolbarsBinding implements ViewBinding {
  /**
   * Root of the toolbars layout, handed out by getRoot for attaching to a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapNavigation;

  @NonNull
  public final ImageView ivToolbarAddAdhocPickup;

  /**
   * Declared as LinearLayout, so a view of another type under this id makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRefresh;

  @NonNull
  public final SearchView ivToolbarSearch;

  @NonNull
  public final ImageView ivToolbarSearchByScan;

  @NonNull
  public final LinearLayout llAllIcons;

  @NonNull
  public final RelativeLayout rlToolbarHolder;

  /**
   * Named toolbars after the R.id.toolbars id it is bound from, so code written against
   * ToolbarBinding.toolbar has to use this name.
   */
  @NonNull
  public final Toolbar toolbars;

  @NonNull
  public final TextView tvToolbarLabel;

  @NonNull
  public final TextView tvToolbarScanCount;

  /**
   * Private so only bind builds instances, after it has confirmed each view exists.
   */
  private ToolbarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMapNavigation,
      @NonNull ImageView ivToolbarAddAdhocPickup, @NonNull LinearLayout ivToolbarBack,
      @NonNull ImageView ivToolbarRefresh, @NonNull SearchView ivToolbarSearch,
      @NonNull ImageView ivToolbarSearchByScan, @NonNull LinearLayout llAllIcons,
      @NonNull RelativeLayout rlToolbarHolder, @NonNull Toolbar toolbars,
      @NonNull TextView tvToolbarLabel, @NonNull TextView tvToolbarScanCount) {
    this.rootView = rootView;
    this.ivMapNavigation = ivMapNavigation;
    this.ivToolbarAddAdhocPickup = ivToolbarAddAdhocPickup;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRefresh = ivToolbarRefresh;
    this.ivToolbarSearch = ivToolbarSearch;
    this.ivToolbarSearchByScan = ivToolbarSearchByScan;
    this.llAllIcons = llAllIcons;
    this.rlToolbarHolder = rlToolbarHolder;
    this.toolbars = toolbars;
    this.tvToolbarLabel = tvToolbarLabel;
    this.tvToolbarScanCount = tvToolbarScanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left detached and without parent-derived layout params.
   */
  @NonNull
  public static ToolbarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ToolbarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.toolbars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view holding these ids. The lookup order decides which id is named when several
   * are missing: with tv_toolbar_label and tv_toolbar_scan_count both gone, tv_toolbar_label is
   * reported.
   */
  @NonNull
  public static ToolbarsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // These ids come from the in.garlafen.riderapp.tms R class and must equal the ids in the
      // layout, since matching is by int value.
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

      // Unlike the other toolbar ids above, this one comes from this app's R class, so the layout
      // must declare it there under the name toolbars.
      id = R.id.toolbars;
      Toolbar toolbars = ViewBindings.findChildViewById(rootView, id);
      if (toolbars == null) {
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

      // Runs only after all lookups succeed; the cast fails with ClassCastException if the bound
      // view is not itself a LinearLayout.
      return new ToolbarsBinding((LinearLayout) rootView, ivMapNavigation, ivToolbarAddAdhocPickup,
          ivToolbarBack, ivToolbarRefresh, ivToolbarSearch, ivToolbarSearchByScan, llAllIcons,
          rlToolbarHolder, toolbars, tvToolbarLabel, tvToolbarScanCount);
    }
    // id holds the failed lookup's id at this point, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
