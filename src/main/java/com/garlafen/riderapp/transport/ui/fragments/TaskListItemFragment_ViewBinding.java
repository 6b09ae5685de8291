/*
 * Connects a TaskListItemFragment to the views of its inflated layout, and later undoes that link.
 * The constructor looks up each view by id in source, casts it to the field's type and stores it
 * on the fragment. Eight clickable views also get debounced click listeners that forward to the
 * fragment's onClick, onFooterClick, proceedToBulkPickup or bulkPickupFailed, and those views are
 * kept in this object's own fields. unbind clears the fragment's view fields and detaches those
 * listeners; it may run once after construction, and the target field records whether it has run.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.riderapp.transport.R;

public class TaskListItemFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and a later call uses that
   * null to detect that the bindings are already gone.
   */
  private TaskListItemFragment target;

  /**
   * This and the following seven View fields keep the clickable views so unbind can remove their
   * listeners; two of them, the pickup proceed and pickup failed views, are stored nowhere else.
   */
  private View startTripView;

  private View footerCancelView;

  private View footerDoneView;

  private View footerUndeliveredView;

  private View footerUndeliveredRetainedView;

  private View footerDeliveredView;

  private View footerPickupProceedView;

  private View footerPickupFailedView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class raises an exception, and
   * the quoted description only names the field or method in that error. Binding therefore fails
   * as a whole if the layout in source lacks any of these ids.
   */
  public TaskListItemFragment_ViewBinding(final TaskListItemFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    // Clickable views take two steps, an untyped lookup and then a cast, so the same View can be
    // stored on the fragment and also kept here for its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_trip, "field 'btnTripStart' and method 'onClick'");
    target.btnTripStart = Utils.castView(view, R.id.btn_start_trip, "field 'btnTripStart'", Button.class);
    startTripView = view;
    // The debouncing listener ignores a click that arrives before a re-enable posted to the main
    // thread has run, and that flag is shared by every such listener, so two rapid taps on any two
    // of these views yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Start trip, footer cancel and footer done all reach the same onClick with the clicked
        // view, so the fragment tells them apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.btnProceedOnBulkPickupFail = Utils.findRequiredViewAsType(source, R.id.btn_proceed_bulk_pickup_fail, "field 'btnProceedOnBulkPickupFail'", Button.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel' and method 'onClick'");
    target.llTaskListItemFooterCancel = Utils.castView(view, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
    footerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone' and method 'onClick'");
    target.llTaskListItemFooterDone = Utils.castView(view, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
    footerDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
    target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onFooterClick'");
    target.tvFooterUndelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    footerUndeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The undelivered, retained and delivered footers call onFooterClick, a separate handler
        // from the onClick used above. Swapping the two routes these clicks to the wrong method.
        target.onFooterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onFooterClick'");
    target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
    footerUndeliveredRetainedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onFooterClick'");
    target.tvFooterDelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    footerDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterClick(p0);
      }
    });
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.bulkPickupFooter = Utils.findRequiredViewAsType(source, R.id.rl_bulk_pickup_footer, "field 'bulkPickupFooter'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    // These two views have no field on the fragment, and their handlers take no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_footer_pickup_proceed, "method 'proceedToBulkPickup'");
    footerPickupProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedToBulkPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_pickup_failed, "method 'bulkPickupFailed'");
    footerPickupFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bulkPickupFailed();
      }
    });
  }

  /**
   * Runs in three steps: clear target first, so a second call throws instead of half-clearing;
   * null every view field on the fragment so it stops referencing the views; then detach each
   * listener.
   */
  @Override
  public void unbind() {
    TaskListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.btnTaskList = null;
    target.btnTripStart = null;
    target.btnProceedOnBulkPickupFail = null;
    target.tvTaskListItemHeaderTitle = null;
    target.tvTaskListItemFooterCancel = null;
    target.llTaskListItemFooterCancel = null;
    target.tvTaskListItemFooterDone = null;
    target.llTaskListItemFooterDone = null;
    target.llTaskListItemFooterMain = null;
    target.ivToolbarSort = null;
    target.vTaskListItemHeaderDivider = null;
    target.tvFooterUndelivered = null;
    target.tvFooterUndeliveredRetained = null;
    target.tvFooterDelivered = null;
    target.tvTaskListItemHeaderCounts = null;
    target.llTaskListItemHeader = null;
    target.bulkPickupFooter = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.llBulkDeliveryFooter = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;

    // Each anonymous listener captured the final target parameter, so removing it also drops the
    // view's reference back to the fragment, even though this.target is already null.
    startTripView.setOnClickListener(null);
    startTripView = null;
    footerCancelView.setOnClickListener(null);
    footerCancelView = null;
    footerDoneView.setOnClickListener(null);
    footerDoneView = null;
    footerUndeliveredView.setOnClickListener(null);
    footerUndeliveredView = null;
    footerUndeliveredRetainedView.setOnClickListener(null);
    footerUndeliveredRetainedView = null;
    footerDeliveredView.setOnClickListener(null);
    footerDeliveredView = null;
    footerPickupProceedView.setOnClickListener(null);
    footerPickupProceedView = null;
    footerPickupFailedView.setOnClickListener(null);
    footerPickupFailedView = null;
  }
}
