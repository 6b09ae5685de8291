/*
 * Attaches a TmsTaskListItemViewHolder to its task row layout and detaches it again. The
 * constructor looks up each view id under the source view with Utils.findRequiredViewAsType and
 * assigns the result to the matching holder field; the quoted "field '...'" text only names the
 * field when a lookup fails. unbind is meant to follow the constructor once: it drops the stored
 * holder first, then sets every field the constructor filled back to null, so the holder stops
 * referencing the row's views.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

/**
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name plus "_ViewBinding" and builds it with the holder and the row's root view.
 */
public class TmsTaskListItemAdapter$TmsTaskListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TmsTaskListItemAdapter.TmsTaskListItemViewHolder target;

  public TmsTaskListItemAdapter$TmsTaskListItemViewHolder_ViewBinding(TmsTaskListItemAdapter.TmsTaskListItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the requested class. The row layout must therefore contain all of these ids
    // with compatible view types.
    target.cardItem = Utils.findRequiredViewAsType(source, R.id.pending_task_item_card, "field 'cardItem'", CardView.class);
    target.llItemHub = Utils.findRequiredViewAsType(source, R.id.ll_item_hub, "field 'llItemHub'", LinearLayout.class);
    target.llItemTime = Utils.findRequiredViewAsType(source, R.id.ll_item_time, "field 'llItemTime'", LinearLayout.class);
    // Bound as AppCompatCheckBox; the adapter uses it for bulk selection through setChecked,
    // performClick and its checked-change listener.
    target.checkBoxCn = Utils.findRequiredViewAsType(source, R.id.checkboxCn, "field 'checkBoxCn'", AppCompatCheckBox.class);
    target.llItemRsAttempts = Utils.findRequiredViewAsType(source, R.id.ll_item_rs_attempts, "field 'llItemRsAttempts'", LinearLayout.class);
    target.llItemAddress = Utils.findRequiredViewAsType(source, R.id.ll_item_address, "field 'llItemAddress'", LinearLayout.class);
    target.llItemPhone = Utils.findRequiredViewAsType(source, R.id.ll_item_phone, "field 'llItemPhone'", LinearLayout.class);
    target.llNoOfOrders = Utils.findRequiredViewAsType(source, R.id.ll_no_of_orders, "field 'llNoOfOrders'", LinearLayout.class);
    target.tvItemHub = Utils.findRequiredViewAsType(source, R.id.task_item_hub, "field 'tvItemHub'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.task_item_time, "field 'tvItemTime'", TextView.class);
    target.ivItemTime = Utils.findRequiredViewAsType(source, R.id.task_item_time_icon, "field 'ivItemTime'", ImageView.class);
    target.tvItemCurrency = Utils.findRequiredViewAsType(source, R.id.task_item_currency, "field 'tvItemCurrency'", TextView.class);
    target.ivItemCurrency = Utils.findRequiredViewAsType(source, R.id.task_item_currency_icon, "field 'ivItemCurrency'", ImageView.class);
    target.tvItemAttempts = Utils.findRequiredViewAsType(source, R.id.task_item_attempts, "field 'tvItemAttempts'", TextView.class);
    target.tvItemAddress = Utils.findRequiredViewAsType(source, R.id.task_item_address, "field 'tvItemAddress'", TextView.class);
    target.tvItemPhone = Utils.findRequiredViewAsType(source, R.id.task_item_phone, "field 'tvItemPhone'", TextView.class);
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.task_item_number, "field 'tvItemNumber'", TextView.class);
    // The navigate and call fields are LinearLayout containers, not buttons; the adapter puts its
    // click listeners on these whole rows.
    target.navigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'navigate'", LinearLayout.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'call'", LinearLayout.class);
    target.checkedIn = Utils.findRequiredViewAsType(source, R.id.tv_checked_in, "field 'checkedIn'", TextView.class);
    target.taskItemTimeSlots = Utils.findRequiredViewAsType(source, R.id.task_item_time_slots, "field 'taskItemTimeSlots'", TextView.class);
    target.taskItemTimeSlotsETA = Utils.findRequiredViewAsType(source, R.id.task_item_time_slots_eta, "field 'taskItemTimeSlotsETA'", TextView.class);
    target.llItemTimeSlots = Utils.findRequiredViewAsType(source, R.id.ll_item_time_slots, "field 'llItemTimeSlots'", LinearLayout.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'taskType'", TextView.class);
    target.linearLayoutIneligibleTask = Utils.findRequiredViewAsType(source, R.id.ll_ineligible_task, "field 'linearLayoutIneligibleTask'", LinearLayout.class);
    target.tvCustomerReference = Utils.findRequiredViewAsType(source, R.id.tv_customer_reference, "field 'tvCustomerReference'", TextView.class);
    target.llCustomerReference = Utils.findRequiredViewAsType(source, R.id.ll_customer_reference, "field 'llCustomerReference'", LinearLayout.class);
    // These two fields have type MaterialTextView, so the views with these ids must be
    // MaterialTextView or a subclass for the lookup to succeed.
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", MaterialTextView.class);
    target.tvScheduledAt = Utils.findRequiredViewAsType(source, R.id.tvScheduledAt, "field 'tvScheduledAt'", MaterialTextView.class);
    // The holder field named logCallBtn is bound to the view id tvLogCall.
    target.logCallBtn = Utils.findRequiredViewAsType(source, R.id.tvLogCall, "field 'logCallBtn'", TextView.class);
    target.llReAttempt = Utils.findRequiredViewAsType(source, R.id.llReAttempt, "field 'llReAttempt'", LinearLayout.class);
    target.tvActiveStatus = Utils.findRequiredViewAsType(source, R.id.txt_active_status, "field 'tvActiveStatus'", TextView.class);
    target.llJobETA = Utils.findRequiredViewAsType(source, R.id.ll_job_eta, "field 'llJobETA'", LinearLayout.class);
    target.tvJobETA = Utils.findRequiredViewAsType(source, R.id.tv_job_eta, "field 'tvJobETA'", TextView.class);
    target.tvDeliveryStatusTag = Utils.findRequiredViewAsType(source, R.id.delivery_status_tag, "field 'tvDeliveryStatusTag'", TextView.class);
    target.tvTypeOfDelivery = Utils.findRequiredViewAsType(source, R.id.tv_type_of_delivery, "field 'tvTypeOfDelivery'", TextView.class);
  }

  @Override
  public void unbind() {
    TmsTaskListItemAdapter.TmsTaskListItemViewHolder target = this.target;
    // The holder reference is cleared right after this check, so only the first call gets past it
    // and reaches the field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so a binding added above needs a
    // matching null assignment in this list.
    target.cardItem = null;
    target.llItemHub = null;
    target.llItemTime = null;
    target.checkBoxCn = null;
    target.llItemRsAttempts = null;
    target.llItemAddress = null;
    target.llItemPhone = null;
    target.llNoOfOrders = null;
    target.tvItemHub = null;
    target.tvItemTime = null;
    target.ivItemTime = null;
    target.tvItemCurrency = null;
    target.ivItemCurrency = null;
    target.tvItemAttempts = null;
    target.tvItemAddress = null;
    target.tvItemPhone = null;
    target.tvItemNumber = null;
    target.navigate = null;
    target.call = null;
    target.checkedIn = null;
    target.taskItemTimeSlots = null;
    target.taskItemTimeSlotsETA = null;
    target.llItemTimeSlots = null;
    target.taskType = null;
    target.linearLayoutIneligibleTask = null;
    target.tvCustomerReference = null;
    target.llCustomerReference = null;
    target.tvServiceType = null;
    target.tvScheduledAt = null;
    target.logCallBtn = null;
    target.llReAttempt = null;
    target.tvActiveStatus = null;
    target.llJobETA = null;
    target.tvJobETA = null;
    target.tvDeliveryStatusTag = null;
    target.tvTypeOfDelivery = null;
  }
}
