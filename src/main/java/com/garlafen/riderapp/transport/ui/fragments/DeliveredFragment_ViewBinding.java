/*
 * Connects DeliveredFragment's view fields to the views in its inflated layout and later releases
 * them. The constructor looks up each view by id in the source view and assigns it to the matching
 * field. Each lookup is required, so a missing view fails with an error naming the field. unbind
 * sets the same fields to null and drops the target, so a second call throws instead of clearing
 * twice.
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

public class DeliveredFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null once unbind has run, which marks the
     * bindings as cleared.
     */
    private DeliveredFragment target;

    public DeliveredFragment_ViewBinding(DeliveredFragment target, View source) {
        this.target = target;

        // Every lookup except the divider's is also checked against the expected view class, so a
        // layout that lacks one of these ids, or has the wrong type, fails here rather than at
        // first use.
        target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list_item, "field 'rvTaskList'", RecyclerView.class);
        target.btnTaskList = Utils.findRequiredViewAsType(source, R.id.btn_task_list, "field 'btnTaskList'", Button.class);
        target.tvTaskListItemHeaderCounts = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_counts, "field 'tvTaskListItemHeaderCounts'", TextView.class);
        target.tvTaskListItemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_header_title, "field 'tvTaskListItemHeaderTitle'", TextView.class);
        // The divider is held as a plain View, so it needs no type check.
        target.vTaskListItemHeaderDivider = Utils.findRequiredView(source, R.id.v_task_list_item_header_divider, "field 'vTaskListItemHeaderDivider'");
        target.llTaskListItemHeader = Utils.findRequiredViewAsType(source, R.id.ll_task_list_item_header, "field 'llTaskListItemHeader'", RelativeLayout.class);
        target.llParentCodAmount = Utils.findRequiredViewAsType(source, R.id.ll_parent_cod_amount, "field 'llParentCodAmount'", LinearLayout.class);
        target.tvTotalAcceptedCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_cash_accepted, "field 'tvTotalAcceptedCodAmount'", TextView.class);
        target.btnStartTrip = Utils.findRequiredViewAsType(source, R.id.btn_start_trip, "field 'btnStartTrip'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.taskListParent = Utils.findRequiredViewAsType(source, R.id.task_list_item_parent, "field 'taskListParent'", RelativeLayout.class);
        target.zxingScanner = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
        target.llBulkDeliveryFooter = Utils.findRequiredViewAsType(source, R.id.ll_bulk_delivery_footer, "field 'llBulkDeliveryFooter'", LinearLayout.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_task_list_item_empty_view, "field 'emptyTextView'", TextView.class);
        target.firebaseCameraView = Utils.findRequiredViewAsType(source, R.id.fl_firebase_camera_view, "field 'firebaseCameraView'", FrameLayout.class);
        target.zxingCameraView = Utils.findRequiredViewAsType(source, R.id.fl_zxing_camera_view, "field 'zxingCameraView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DeliveredFragment target = this.target;
        // Because target is cleared right after this check, any repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets to null the same fields the constructor filled, so the fragment keeps no reference
        // to the destroyed views; its lists and helpers are left as they are.
        target.rvTaskList = null;
        target.btnTaskList = null;
        target.tvTaskListItemHeaderCounts = null;
        target.tvTaskListItemHeaderTitle = null;
        target.vTaskListItemHeaderDivider = null;
        target.llTaskListItemHeader = null;
        target.llParentCodAmount = null;
        target.tvTotalAcceptedCodAmount = null;
        target.btnStartTrip = null;
        target.toolbar = null;
        target.taskListParent = null;
        target.zxingScanner = null;
        target.llBulkDeliveryFooter = null;
        target.emptyTextView = null;
        target.firebaseCameraView = null;
        target.zxingCameraView = null;
    }
}
