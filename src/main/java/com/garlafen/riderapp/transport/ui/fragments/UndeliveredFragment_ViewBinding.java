/*
 * Binds the views of an inflated layout to the fields of an UndeliveredFragment, and later clears
 * them. The constructor looks up each view by id under the given source view, checks its type and
 * stores it in the matching field of the fragment. unbind then nulls the same fields and drops the
 * reference to the fragment. Construction must come first, and unbind can succeed only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.riderapp.transport.R;

public class UndeliveredFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value tells unbind that the bindings were
   * already cleared.
   */
  private UndeliveredFragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws here, during
   * binding, rather than surfacing later as a null field.
   */
  public UndeliveredFragment_ViewBinding(UndeliveredFragment target, View source) {
    this.target = target;

    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
    target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
    target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
    target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
    // This is the only lookup without a class check, so the divider field receives a plain View.
    target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
    target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
    target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
    target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
    // The toolbar and zxing_camera_view ids come from in.garlafen.riderapp.tms.R, not this package's
    // R, so those views must exist under that module's ids.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
    target.firebaseCameraView =
        Utils.findRequiredViewAsType(source, R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
    target.zxingCameraView = Utils.findRequiredViewAsType(source, R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps the fragment in a local so its fields can still be cleared after this.target is
    // nulled.
    UndeliveredFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no references to the views of this
    // layout.
    target.rvTaskList = null;
    target.btnTaskList = null;
    target.tvTaskListItemHeaderCounts = null;
    target.tvTaskListItemHeaderTitle = null;
    target.vTaskListItemHeaderDivider = null;
    target.llTaskListItemHeader = null;
    target.llBulkDeliveryFooter = null;
    target.btnStartTrip = null;
    target.toolbar = null;
    target.taskListParent = null;
    target.zxingScanner = null;
    target.emptyTextView = null;
    target.firebaseCameraView = null;
    target.zxingCameraView = null;
  }
}
