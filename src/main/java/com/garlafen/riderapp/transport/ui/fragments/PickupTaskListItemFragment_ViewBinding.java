/*
 * Binds sixteen views of a pickup task list layout onto fields of a PickupTaskListItemFragment: a
 * RecyclerView, header and footer labels and containers, a sort icon, a barcode scanner view and
 * two camera frames. No click handlers are attached, so the binding holds only the target, and
 * unbind just nulls the fields. The constructor runs on the built root view, and unbind may be
 * called once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.riderapp.transport.R;

public class PickupTaskListItemFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and its null value marks the binding as already cleared.
   */
  private PickupTaskListItemFragment target;

  /**
   * A missing id, or a view of a different class, makes the lookup throw IllegalStateException
   * naming the field. The fragment therefore never receives a half-filled set of views.
   */
  public PickupTaskListItemFragment_ViewBinding(PickupTaskListItemFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    target.tvTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_cancel, "field 'tvTaskListItemFooterCancel'", TextView.class);
    target.llTaskListItemFooterCancel = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_cancel, "field 'llTaskListItemFooterCancel'", LinearLayout.class);
    target.tvTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_footer_done, "field 'tvTaskListItemFooterDone'", TextView.class);
    target.llTaskListItemFooterDone = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_done, "field 'llTaskListItemFooterDone'", LinearLayout.class);
    target.llTaskListItemFooterMain = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_footer_main, "field 'llTaskListItemFooterMain'", LinearLayout.class);
    target.ivToolbarSort = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_sort, "field 'ivToolbarSort'", ImageView.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    // The toolbar and zxingScanner ids come from the in.garlafen.riderapp.tms R class. All the
    // other ids use the transport R.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    // Cast to the journeyapps DecoratedBarcodeView, so the layout must declare that class or a
    // subclass under this id.
    target.zxingScanner = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.firebaseCameraView = Utils.findRequiredViewAsType(source, R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call; otherwise it releases the fragment's references
   * to every bound view. No listeners were set, so there is nothing to detach.
   */
  @Override
  public void unbind() {
    PickupTaskListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskList = null;
    target.tvTaskListItemHeaderTitle = null;
    target.tvTaskListItemFooterCancel = null;
    target.llTaskListItemFooterCancel = null;
    target.tvTaskListItemFooterDone = null;
    target.llTaskListItemFooterDone = null;
    target.llTaskListItemFooterMain = null;
    target.ivToolbarSort = null;
    target.tvTaskListItemHeaderCounts = null;
    target.llTaskListItemHeader = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;
  }
}
