/*
 * Binds TaskDetailFragment's task detail layout: consumer name and address, consignment number,
 * type, amount and status, dividers, the scroll view, the toolbar, a COD checkbox, a map
 * navigation image and three footer action views. The constructor finds each required view in the
 * source view, fails with an exception if a view is absent or has the wrong type, and stores it in
 * the fragment's field. The delivered, undelivered and undelivered-retained footer views all route
 * their taps to the fragment's one onClick(View). unbind clears every field and detaches the three
 * listeners, and it may be called only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TaskDetailFragment target;

  /**
   * These three footer views are kept here so unbind can detach their listeners after the matching
   * fragment fields are nulled.
   */
  private View tvFooterDeliveredView;

  private View tvFooterUndeliveredView;

  private View tvFooterUndeliveredRetainedView;

  /**
   * Must run on the UI thread, with source as the root of the inflated task detail layout.
   */
  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
    target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
    // Typed lookups cast to the declared class, so each layout element must really be of that
    // type; the parent here must be a RelativeLayout.
    target.taskDetailParentLayout = Utils.findRequiredViewAsType(source, R.id.task_detail_parent, "field 'taskDetailParentLayout'", RelativeLayout.class);
    target.tvTaskDetailConsignmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_number, "field 'tvTaskDetailConsignmentNumber'", TextView.class);
    target.tvTaskDetailConsignmentType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_type, "field 'tvTaskDetailConsignmentType'", TextView.class);
    target.llTaskDetailConsignmentDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_detail, "field 'llTaskDetailConsignmentDetail'", LinearLayout.class);
    target.llTaskDetailConsumerPersonalDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consumer_personal_detail, "field 'llTaskDetailConsumerPersonalDetail'", LinearLayout.class);
    target.tvTaskDetailConsignmentAmountType = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount_type, "field 'tvTaskDetailConsignmentAmountType'", TextView.class);
    target.tvTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_amount, "field 'tvTaskDetailConsignmentAmount'", TextView.class);
    target.llTaskDetailConsignmentAmount = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_amount, "field 'llTaskDetailConsignmentAmount'", LinearLayout.class);
    // Bound as a LinearLayout, so the element with this id must be a LinearLayout even though the
    // field name starts with rl.
    target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
    target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
    target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
    // Dividers are fetched with findRequiredView and no cast, so they can be any View subclass.
    target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
    // Footer views that have a click handler are fetched untyped first, cast to TextView for the
    // field, and then given a listener.
    View view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    target.tvFooterDelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    tvFooterDeliveredView = view;
    // Each footer listener passes the tapped view to onClick, so one handler in the fragment
    // serves all three footer actions; debouncing drops repeat taps until the main thread resets
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the next footer; the previous one is already saved in
    // tvFooterDeliveredView.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
    target.tvFooterUndelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    tvFooterUndeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same cast-then-listen steps as the other two footer views, for the retained variant.
    view = Utils.findRequiredView(source, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained' and method 'onClick'");
    target.tvFooterUndeliveredRetained = Utils.castView(view, R.id.tv_footer_undelivered_retained, "field 'tvFooterUndeliveredRetained'", TextView.class);
    tvFooterUndeliveredRetainedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three section dividers are plain Views.
    target.vTaskDetailConsignmentAmountDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_amount_divider, "field 'vTaskDetailConsignmentAmountDivider'");
    target.vTaskDetailConsumerPersonalDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consumer_personal_detail_divider, "field 'vTaskDetailConsumerPersonalDetailDivider'");
    target.vTaskDetailConsignmentDetailDivider = Utils.findRequiredView(source, R.id.v_task_detail_consignment_detail_divider, "field 'vTaskDetailConsignmentDetailDivider'");
    target.tvTaskDetailConsignmentStatusStaticText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_static_text, "field 'tvTaskDetailConsignmentStatusStaticText'", TextView.class);
    target.tvTaskDetailConsignmentStatusDynamicText = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_dynamic_text, "field 'tvTaskDetailConsignmentStatusDynamicText'", TextView.class);
    target.llTaskDetailConsignmentStatus = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_consignment_status, "field 'llTaskDetailConsignmentStatus'", LinearLayout.class);
    target.tvTaskDetailConsignmentStatusDateTime = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_consignment_status_date_time, "field 'tvTaskDetailConsignmentStatusDateTime'", TextView.class);
    target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
    // The toolbar must be an androidx appcompat Toolbar, not the platform Toolbar, or the cast
    // fails.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llCodCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.ll_cod_checkbox_layout, "field 'llCodCheckboxLayout'", LinearLayout.class);
    // The COD checkbox must be an AppCompatCheckBox, and the map navigation element below must be
    // an ImageView.
    target.cbIsCod = Utils.findRequiredViewAsType(source, R.id.cb_is_cod_details, "field 'cbIsCod'", AppCompatCheckBox.class);
    target.mapNavigation = Utils.findRequiredViewAsType(source, R.id.iv_map_navigation, "field 'mapNavigation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second unbind fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so fragment code must
    // not use these fields after unbind.
    target.tvTaskDetailConsumerName = null;
    target.tvTaskDetailConsumerAddress = null;
    target.taskDetailParentLayout = null;
    target.tvTaskDetailConsignmentNumber = null;
    target.tvTaskDetailConsignmentType = null;
    target.llTaskDetailConsignmentDetail = null;
    target.llTaskDetailConsumerPersonalDetail = null;
    target.tvTaskDetailConsignmentAmountType = null;
    target.tvTaskDetailConsignmentAmount = null;
    target.llTaskDetailConsignmentAmount = null;
    target.rlTaskDetailScrollviewChild = null;
    target.rlTaskDetailFooter = null;
    target.llTaskDetailFooter = null;
    target.dividerTaskDetailFooter = null;
    target.tvFooterDelivered = null;
    target.tvFooterUndelivered = null;
    target.tvFooterUndeliveredRetained = null;
    target.vTaskDetailConsignmentAmountDivider = null;
    target.vTaskDetailConsumerPersonalDetailDivider = null;
    target.vTaskDetailConsignmentDetailDivider = null;
    target.tvTaskDetailConsignmentStatusStaticText = null;
    target.tvTaskDetailConsignmentStatusDynamicText = null;
    target.llTaskDetailConsignmentStatus = null;
    target.tvTaskDetailConsignmentStatusDateTime = null;
    target.svTaskDetailScrollview = null;
    target.toolbar = null;
    target.llCodCheckboxLayout = null;
    target.cbIsCod = null;
    target.mapNavigation = null;

    // Detaching each listener removes the view's reference back to the fragment, and nulling the
    // stored views finishes the release.
    tvFooterDeliveredView.setOnClickListener(null);
    tvFooterDeliveredView = null;
    tvFooterUndeliveredView.setOnClickListener(null);
    tvFooterUndeliveredView = null;
    tvFooterUndeliveredRetainedView.setOnClickListener(null);
    tvFooterUndeliveredRetainedView = null;
  }
}
