/*
 * Binds the views of the activity_task_list_item layout to typed fields so callers reach them
 * without repeated lookups. Both inflate variants inflate the layout and pass its root to bind.
 * bind finds each required child by id in a fixed order and builds an instance only when every one
 * is present. The first child that is missing stops the search and is reported by resource name in
 * a NullPointerException. The toolbar is held as a nested ToolbarBinding, and the root
 * RelativeLayout is exposed both through getRoot and as taskListItemParent.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Instances come only from bind, so every public field is set once and is non-null for the life of
 * the binding.
 */
public final class ActivityTaskListItemBinding implements ViewBinding {
  /**
   * Same object as taskListItemParent; kept separately so getRoot can return it with the
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the included toolbar view, not the view itself, so its children
   * are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final CameraView barcodeScanner;

  @NonNull
  public final Button btnProceedBulkPickupFail;

  @NonNull
  public final Button btnStartTrip;

  @NonNull
  public final Button btnTaskList;

  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final FrameLayout flFirebaseCameraView;

  @NonNull
  public final FrameLayout flZxingCameraView;

  @NonNull
  public final ImageView ivToolbarSort;

  @NonNull
  public final LinearLayout llBulkDeliveryFooter;

  @NonNull
  public final LinearLayout llParentCodAmount;

  @NonNull
  public final LinearLayout llSortIcon;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTaskListItemFooter;

  @NonNull
  public final LinearLayout llTaskListItemFooterCancel;

  @NonNull
  public final LinearLayout llTaskListItemFooterDone;

  @NonNull
  public final LinearLayout llTaskListItemFooterMain;

  @NonNull
  public final RelativeLayout llTaskListItemHeader;

  @NonNull
  public final RelativeLayout rlBulkPickupFooter;

  @NonNull
  public final RecyclerView rvTaskListItem;

  /**
   * Not looked up by id: bind casts the layout root itself into this field.
   */
  @NonNull
  public final RelativeLayout taskListItemParent;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterPickupFailed;

  @NonNull
  public final TextView tvFooterPickupProceed;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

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
  public final TextView tvTotalCashAccepted;

  @NonNull
  public final View vTaskListItemHeaderDivider;

  @NonNull
  public final LinearLayout viewFinder;

  @NonNull
  public final DecoratedBarcodeView zxingCameraView;

  private ActivityTaskListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull CameraView barcodeScanner,
      @NonNull Button btnProceedBulkPickupFail, @NonNull Button btnStartTrip,
      @NonNull Button btnTaskList, @NonNull View dividerTaskDetailFooter,
      @NonNull FrameLayout flFirebaseCameraView, @NonNull FrameLayout flZxingCameraView,
      @NonNull ImageView ivToolbarSort, @NonNull LinearLayout llBulkDeliveryFooter,
      @NonNull LinearLayout llParentCodAmount, @NonNull LinearLayout llSortIcon,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull LinearLayout llTaskListItemFooter,
      @NonNull LinearLayout llTaskListItemFooterCancel,
      @NonNull LinearLayout llTaskListItemFooterDone,
      @NonNull LinearLayout llTaskListItemFooterMain, @NonNull RelativeLayout llTaskListItemHeader,
      @NonNull RelativeLayout rlBulkPickupFooter, @NonNull RecyclerView rvTaskListItem,
      @NonNull RelativeLayout taskListItemParent, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterPickupFailed, @NonNull TextView tvFooterPickupProceed,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvFooterUndeliveredRetained,
      @NonNull TextView tvTaskListItemEmptyView, @NonNull TextView tvTaskListItemFooterCancel,
      @NonNull TextView tvTaskListItemFooterDone, @NonNull TextView tvTaskListItemHeaderCounts,
      @NonNull TextView tvTaskListItemHeaderTitle, @NonNull TextView tvTotalCashAccepted,
      @NonNull View vTaskListItemHeaderDivider, @NonNull LinearLayout viewFinder,
      @NonNull DecoratedBarcodeView zxingCameraView) {
    // rootView and taskListItemParent receive the same object from bind.
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.barcodeScanner = barcodeScanner;
    this.btnProceedBulkPickupFail = btnProceedBulkPickupFail;
    this.btnStartTrip = btnStartTrip;
    this.btnTaskList = btnTaskList;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.flFirebaseCameraView = flFirebaseCameraView;
    this.flZxingCameraView = flZxingCameraView;
    this.ivToolbarSort = ivToolbarSort;
    this.llBulkDeliveryFooter = llBulkDeliveryFooter;
    this.llParentCodAmount = llParentCodAmount;
    this.llSortIcon = llSortIcon;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTaskListItemFooter = llTaskListItemFooter;
    this.llTaskListItemFooterCancel = llTaskListItemFooterCancel;
    this.llTaskListItemFooterDone = llTaskListItemFooterDone;
    this.llTaskListItemFooterMain = llTaskListItemFooterMain;
    this.llTaskListItemHeader = llTaskListItemHeader;
    this.rlBulkPickupFooter = rlBulkPickupFooter;
    this.rvTaskListItem = rvTaskListItem;
    this.taskListItemParent = taskListItemParent;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterPickupFailed = tvFooterPickupFailed;
    this.tvFooterPickupProceed = tvFooterPickupProceed;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvTaskListItemEmptyView = tvTaskListItemEmptyView;
    this.tvTaskListItemFooterCancel = tvTaskListItemFooterCancel;
    this.tvTaskListItemFooterDone = tvTaskListItemFooterDone;
    this.tvTaskListItemHeaderCounts = tvTaskListItemHeaderCounts;
    this.tvTaskListItemHeaderTitle = tvTaskListItemHeaderTitle;
    this.tvTotalCashAccepted = tvTotalCashAccepted;
    this.vTaskListItemHeaderDivider = vTaskListItemHeaderDivider;
    this.viewFinder = viewFinder;
    this.zxingCameraView = zxingCameraView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so LayoutInflater can build layout params for
    // the root from it; attachToRoot stays false because with true inflate would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_task_list_item, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation, which gives the same result as
      // attachToRoot true while keeping root as the layout's own top view.
      parent.addView(root);
    }
    // Throws instead of returning if the inflated layout lacks any required child.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every success path returns inside this labeled block, so the code after it runs only after a
    // break, with id still holding the lookup that failed.
    missingId: {
      // This id, and those for tv_footer_delivered, tv_footer_undelivered and zxing_camera_view,
      // come from the in.garlafen.riderapp.tms R class rather than this package's R. Their names are
      // resolved against that class.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup; in that case this first lookup fails and app_toolbar is
      // the id reported.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the toolbar view is found, before the remaining
      // lookups run.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.barcode_scanner;
      // The result is cast to the declared type at assignment, so a view of the wrong class under
      // this id throws ClassCastException rather than the missing-view exception.
      CameraView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.btn_proceed_bulk_pickup_fail;
      Button btnProceedBulkPickupFail = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedBulkPickupFail == null) {
        break missingId;
      }

      id = R.id.btn_start_trip;
      Button btnStartTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrip == null) {
        break missingId;
      }

      id = R.id.btn_task_list;
      Button btnTaskList = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskList == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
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

      id = R.id.ll_bulk_delivery_footer;
      LinearLayout llBulkDeliveryFooter = ViewBindings.findChildViewById(rootView, id);
      if (llBulkDeliveryFooter == null) {
        break missingId;
      }

      id = R.id.ll_parent_cod_amount;
      LinearLayout llParentCodAmount = ViewBindings.findChildViewById(rootView, id);
      if (llParentCodAmount == null) {
        break missingId;
      }

      id = R.id.ll_sort_icon;
      LinearLayout llSortIcon = ViewBindings.findChildViewById(rootView, id);
      if (llSortIcon == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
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

      id = R.id.rl_bulk_pickup_footer;
      RelativeLayout rlBulkPickupFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlBulkPickupFooter == null) {
        break missingId;
      }

      id = R.id.rv_task_list_item;
      RecyclerView rvTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskListItem == null) {
        break missingId;
      }

      // No lookup and no change to id here; if the root is not a RelativeLayout this cast throws
      // ClassCastException before any later lookup.
      RelativeLayout taskListItemParent = (RelativeLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_pickup_failed;
      TextView tvFooterPickupFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterPickupFailed == null) {
        break missingId;
      }

      id = R.id.tv_footer_pickup_proceed;
      TextView tvFooterPickupProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterPickupProceed == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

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

      id = R.id.tv_total_cash_accepted;
      TextView tvTotalCashAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCashAccepted == null) {
        break missingId;
      }

      id = R.id.v_task_list_item_header_divider;
      View vTaskListItemHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaskListItemHeaderDivider == null) {
        break missingId;
      }

      id = R.id.view_finder;
      LinearLayout viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.zxing_camera_view;
      // Last lookup: reaching the statement after this check means every required child was found.
      DecoratedBarcodeView zxingCameraView = ViewBindings.findChildViewById(rootView, id);
      if (zxingCameraView == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters only by position, and many share a type
      // such as TextView or LinearLayout, so a reordered argument would still compile but bind the
      // wrong view.
      return new ActivityTaskListItemBinding((RelativeLayout) rootView, binding_appToolbar,
          barcodeScanner, btnProceedBulkPickupFail, btnStartTrip, btnTaskList,
          dividerTaskDetailFooter, flFirebaseCameraView, flZxingCameraView, ivToolbarSort,
          llBulkDeliveryFooter, llParentCodAmount, llSortIcon, llTaskDetailFooter,
          llTaskListItemFooter, llTaskListItemFooterCancel, llTaskListItemFooterDone,
          llTaskListItemFooterMain, llTaskListItemHeader, rlBulkPickupFooter, rvTaskListItem,
          taskListItemParent, tvFooterDelivered, tvFooterPickupFailed, tvFooterPickupProceed,
          tvFooterUndelivered, tvFooterUndeliveredRetained, tvTaskListItemEmptyView,
          tvTaskListItemFooterCancel, tvTaskListItemFooterDone, tvTaskListItemHeaderCounts,
          tvTaskListItemHeaderTitle, tvTotalCashAccepted, vTaskListItemHeaderDivider, viewFinder,
          zxingCameraView);
    }
    // If, for example, the layout lacks btn_start_trip, the break leaves id at R.id.btn_start_trip
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a binding with absent views and
    // learn which id was missing first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
