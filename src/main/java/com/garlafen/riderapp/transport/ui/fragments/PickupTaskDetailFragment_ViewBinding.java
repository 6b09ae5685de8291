/*
 * Binds the views of a pickup task detail layout onto the fields of a PickupTaskDetailFragment,
 * and routes six clickable views to its handler methods. The constructor looks up each view by
 * resource id in the given root, casts it and stores it on the target, then attaches debounced
 * click listeners. The binding keeps the target and the six clickable views in its own fields, so
 * that unbind can clear the fragment's fields and detach exactly the listeners it added. The
 * constructor runs once on a built view tree, and unbind may be called at most once afterwards.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class PickupTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. The constructor sets it and unbind nulls it, and unbind
   * treats that null as its already-cleared marker.
   */
  private PickupTaskDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The five View fields below
   * serve the same purpose.
   */
  private View llContactNumberView;

  private View tvFooterPickupProceedView;

  private View tvFooterFailedView;

  private View btArrivedView;

  private View btResetView;

  private View btPickupRescheduleView;

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent from
   * source or the view has the wrong class. A layout missing any of these views therefore fails
   * here rather than at first use. target is final because the anonymous listeners capture it.
   */
  public PickupTaskDetailFragment_ViewBinding(final PickupTaskDetailFragment target, View source) {
    this.target = target;

    target.llClientName = Utils.findRequiredViewAsType(source, R.id.ll_client_name, "field 'llClientName'", LinearLayout.class);
    target.tvTaskDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_name, "field 'tvTaskDetailConsumerName'", TextView.class);
    target.svTaskDetailScrollview = Utils.findRequiredViewAsType(source, R.id.sv_task_detail_scrollview, "field 'svTaskDetailScrollview'", ScrollView.class);
    target.rlTaskDetailScrollviewChild = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_scrollview_child, "field 'rlTaskDetailScrollviewChild'", LinearLayout.class);
    target.llPickupDate = Utils.findRequiredViewAsType(source, R.id.ll_pickup_date, "field 'llPickupDate'", LinearLayout.class);
    target.tvPickupDate = Utils.findRequiredViewAsType(source, R.id.tv_pickup_date, "field 'tvPickupDate'", TextView.class);
    target.llTimeSlot = Utils.findRequiredViewAsType(source, R.id.ll_time_slot, "field 'llTimeSlot'", LinearLayout.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.llPickupId = Utils.findRequiredViewAsType(source, R.id.ll_pickup_id, "field 'llPickupId'", LinearLayout.class);
    target.tvPickupId = Utils.findRequiredViewAsType(source, R.id.tv_pickup_id, "field 'tvPickupId'", TextView.class);
    target.llItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_detail, "field 'llItemDetail'", LinearLayout.class);
    target.tvItemDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_detail, "field 'tvItemDetail'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // kept for listener removal. The description names the handler as well, for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_contact_number, "field 'llContactNumber' and method 'onCallClicked'");
    target.llContactNumber = Utils.castView(view, R.id.ll_contact_number, "field 'llContactNumber'", LinearLayout.class);
    llContactNumberView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a quick double tap calls onCallClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked(p0);
      }
    });
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.llAddressName = Utils.findRequiredViewAsType(source, R.id.ll_address_name, "field 'llAddressName'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.llTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'llTaskType'", LinearLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.llPickupAddress = Utils.findRequiredViewAsType(source, R.id.ll_pickup_address, "field 'llPickupAddress'", LinearLayout.class);
    target.tvTaskDetailConsumerAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_task_detail_consumer_address, "field 'tvTaskDetailConsumerAddress'", TextView.class);
    target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
    target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed' and method 'onClick'");
    target.tvFooterPickupProceed = Utils.castView(view, R.id.tv_footer_pickup_proceed, "field 'tvFooterPickupProceed'", TextView.class);
    tvFooterPickupProceedView = view;
    // This listener and the next two all forward to the same onClick. They pass the tapped view,
    // so the fragment can tell the proceed, failed and arrived views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footer_failed, "field 'tvFooterFailed' and method 'onClick'");
    target.tvFooterFailed = Utils.castView(view, R.id.tv_footer_failed, "field 'tvFooterFailed'", TextView.class);
    tvFooterFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar id comes from the R class of the in.garlafen.riderapp.tms package, not from the
    // transport R imported above.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bt_arrived, "field 'btArrived' and method 'onClick'");
    target.btArrived = Utils.castView(view, R.id.bt_arrived, "field 'btArrived'", Button.class);
    btArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id bt_adm_reschedule fills btReset and is routed to onResetClick.
    view = Utils.findRequiredView(source, R.id.bt_adm_reschedule, "field 'btReset' and method 'onResetClick'");
    target.btReset = Utils.castView(view, R.id.bt_adm_reschedule, "field 'btReset'", Button.class);
    btResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
    // The view at ll_pickup_reschedule must be a Button in the layout, or castView throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll_pickup_reschedule, "field 'btPickupReschedule' and method 'onRescheduleClicked'");
    target.btPickupReschedule = Utils.castView(view, R.id.ll_pickup_reschedule, "field 'btPickupReschedule'", Button.class);
    btPickupRescheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClicked(p0);
      }
    });
    target.tvPickuptype = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type, "field 'tvPickuptype'", TextView.class);
  }

  /**
   * Clears every bound field and then detaches the six listeners. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    PickupTaskDetailFragment target = this.target;
    // The field is copied to a local and nulled before anything else, so a repeated call fails at
    // this check instead of running on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClientName = null;
    target.tvTaskDetailConsumerName = null;
    target.svTaskDetailScrollview = null;
    target.rlTaskDetailScrollviewChild = null;
    target.llPickupDate = null;
    target.tvPickupDate = null;
    target.llTimeSlot = null;
    target.tvTimeSlot = null;
    target.llPickupId = null;
    target.tvPickupId = null;
    target.llItemDetail = null;
    target.tvItemDetail = null;
    target.llContactNumber = null;
    target.tvContactNumber = null;
    target.llAddressName = null;
    target.tvAddressName = null;
    target.llTaskType = null;
    target.tvTaskType = null;
    target.llPickupAddress = null;
    target.tvTaskDetailConsumerAddress = null;
    target.rlTaskDetailFooter = null;
    target.llTaskDetailFooter = null;
    target.tvFooterPickupProceed = null;
    target.tvFooterFailed = null;
    target.toolbar = null;
    target.btArrived = null;
    target.btReset = null;
    target.btPickupReschedule = null;
    target.tvPickuptype = null;

    // Removing the listeners drops the anonymous objects that capture target, so these views no
    // longer reference the fragment after unbinding.
    llContactNumberView.setOnClickListener(null);
    llContactNumberView = null;
    tvFooterPickupProceedView.setOnClickListener(null);
    tvFooterPickupProceedView = null;
    tvFooterFailedView.setOnClickListener(null);
    tvFooterFailedView = null;
    btArrivedView.setOnClickListener(null);
    btArrivedView = null;
    btResetView.setOnClickListener(null);
    btResetView = null;
    btPickupRescheduleView.setOnClickListener(null);
    btPickupRescheduleView = null;
  }
}
