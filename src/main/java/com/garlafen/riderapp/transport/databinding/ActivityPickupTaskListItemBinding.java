/*
 * Holds references to the views of the pickup task-list layout: a list, its header and footer, a
 * sort icon, camera and scanner views, and an included toolbar exposed as its own ToolbarBinding.
 * Instances come from either inflate overload, which inflates
 * R.layout.activity_pickup_task_list_item and hands the root to bind, or from bind called
 * directly. bind checks the children one by one in field order and builds the object only if all
 * are present. The first absent child ends binding with a NullPointerException that carries its
 * resource name. Two of the ids come from another package's R class rather than this one.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;

/**
 * All fields are final and are filled only through bind via the private constructor, so each
 * public field is non-null once an instance exists.
 */
public final class ActivityPickupTaskListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as taskListItemParent, so the two fields are
   * one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View; the toolbar's own children are reached through this
   * object, and the toolbar root itself through its getRoot.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llSortIcon;

  @NonNull
  public final LinearLayout llTaskListItemFooter;

  @NonNull
  public final LinearLayout llTaskListItemFooterCancel;

  @NonNull
  public final LinearLayout llTaskListItemFooterDone;

  @NonNull
  public final LinearLayout llTaskListItemFooterMain;

  /**
   * Typed as RelativeLayout despite its prefix, matching how bind casts the view found under
   * ll_task_list_item_header.
   */
  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  @NonNull
  public final RecyclerView rvTaskListItem;

  @NonNull
  public final RelativeLayout taskListItemParent;

  @NonNull
  public final TextView tvTaskListItemEmptyView;

  @NonNull
  public final TextView tvTaskListItemFooterCancel;

  @NonNull
  public final TextView tvTaskListItemFooterDone;

  @NonNull
  public final TextView tvTaskListItemHeaderCounts;

  @NonNull
  public final TextView tvTaskListItemHeaderTitle;

  @NonNull
  public final LinearLayout viewFinder;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  /**
   * The constructor stores its arguments as given without checks, because bind has already ensured
   * that none is null.
   */
  private ActivityPickupTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull CameraView barcodeScanner,
      @NonNull FrameLayout flFirebaseCameraView, @NonNull FrameLayout flZxingCameraView,
      @NonNull ImageView ivToolbarSort, @NonNull LinearLayout llSortIcon,
      @NonNull LinearLayout llTaskListItemFooter, @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone, @NonNull LinearLayout llTaskListItemFooterMain,
      @NonNull RelativeLayout llTaskListItemHeader, @NonNull RecyclerView rvTaskListItem,
      @NonNull RelativeLayout taskListItemParent, @NonNull TextView tvTaskListItemEmptyView,
      @NonNull TextView tvTaskListItemFooterCancel, @NonNull TextView tvTaskListItemFooterDone,
      @NonNull TextView tvTaskListItemHeaderCounts, @NonNull TextView tvTaskListItemHeaderTitle,
      @NonNull LinearLayout viewFinder, @NonNull DecoratedBarcodeView zxingCameraView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.barcodeScanner = barcodeScanner;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivToolbarSort = ivToolbarSort;
    this.llSortIcon = llSortIcon;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
    this.viewFinder = viewFinder;
    this.zxingCameraView = zxingCameraView;
  }

  /**
   * Returns the stored root, typed as RelativeLayout to spare callers a cast.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent LayoutParams are applied to the root and the view is
   * returned unattached.
   */
  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout root and not parent; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_pickup_task_list_item, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child can throw while the root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast for both taskListItemParent and the root
   * field; another root type throws ClassCastException.
   */
  @NonNull
  public static ActivityPickupTaskListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R rather than this package's R. The lookup
      // matches only if that constant equals the id the layout gave the toolbar.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // Looked up as a plain View because it is only handed on to ToolbarBinding.bind rather than
      // stored directly.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates straight out of this method and does not
      // pass through the missing-view message below.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.barcode_scanner;
      // The assignment casts the found view to CameraView, so a view with this id but of another
      // class throws ClassCastException, not the missing-view error.
      CameraView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.fl_firebase_camera_view;
      FrameLayout flFirebaseCameraView = ViewBindings.findChildViewById(rootView, id);
      if (flFirebaseCameraView == null) {
        break missingId;
      }

      id = R.id.fl_zxing_camera_view;
      FrameLayout flZxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (flZxingCameraView == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_sort;
      ImageView ivToolbarSort = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSort == null) {
        break missingId;
      }

      id = R.id.ll_sort_icon;
      LinearLayout llSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (llSortIcon == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer;
      LinearLayout llTaskListItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_cancel;
      LinearLayout llTaskListItemFooterCancel = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_done;
      LinearLayout llTaskListItemFooterDone = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_footer_main;
      LinearLayout llTaskListItemFooterMain = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemFooterMain == null) {
        break missingId;
      }

      id = R.id.ll_task_list_item_header;
      RelativeLayout llTaskListItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTaskListItemHeader == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      RecyclerView rvTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so no missing-view check covers it.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

      id = R.id.tv_task_list_item_empty_view;
      TextView tvTaskListItemEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_cancel;
      TextView tvTaskListItemFooterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemFooterCancel == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_footer_done;
      TextView tvTaskListItemFooterDone = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemFooterDone == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_counts;
      TextView tvTaskListItemHeaderCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemHeaderCounts == null) {
        break missingId;
      }

      id = R.id.tv_task_list_item_header_title;
      TextView tvTaskListItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListItemHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view_finder;
      LinearLayout viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Like app_toolbar, this id comes from in.garlafen.riderapp.tms.R. A mismatch with the
      // layout's id makes this lookup fail even though the view exists.
      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // This point is reached only after all nineteen lookups succeed; the toolbar is passed as
      // its binding, not as the View found above.
      return new ActivityPickupTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          barcodeScanner, flFirebaseCameraView, flZxingCameraView, ivToolbarSort, llSortIcon,
          llTaskListItemFooter, llTaskListItemFooterCancel, llTaskListItemFooterDone,
          llTaskListItemFooterMain, llTaskListItemHeader, rvTaskListItem, taskListItemParent,
          tvTaskListItemEmptyView, tvTaskListItemFooterCancel, tvTaskListItemFooterDone,
          tvTaskListItemHeaderCounts, tvTaskListItemHeaderTitle, viewFinder, zxingCameraView);
    }
    // Reached only by a break; id still holds the lookup that failed, for example
    // R.id.rv_task_list_item if every earlier child was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
