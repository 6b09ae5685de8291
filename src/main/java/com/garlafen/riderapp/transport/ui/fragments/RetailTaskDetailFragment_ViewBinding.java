/*
 * Binds the views of an inflated task-detail layout onto fields of a RetailTaskDetailFragment, and
 * sends clicks from seven of those views to that fragment's single onClick(View). The constructor
 * looks up each view by id in the source tree and casts it to the field's type. For each clickable
 * view it also keeps a private reference, so unbind can detach the listener later. unbind nulls
 * every bound field on the target, clears the seven listeners, and may run only once. Because all
 * seven listeners call the same onClick, the fragment has to tell the clicks apart by the view it
 * receives, for example by its id.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

/**
 * Implements Unbinder, so the fragment can hold this object and call unbind when its view is
 * destroyed.
 */
public class RetailTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. unbind sets it to null, and that null is what makes a
   * second unbind call fail.
   */
  private RetailTaskDetailFragment target;

  /**
   * Views that received click listeners. unbind needs these private copies because it nulls the
   * target's matching fields before it removes the listeners.
   */
  private View footerDeliveredView;
  private View footerUndeliveredView;
  private View checkInView;
  private View nextView;
  private View cancelView;
  private View downloadInvoiceView;
  private View viewRefImageView;

  /**
   * Every lookup here is required. If the source lacks an id, or a view is not of the expected
   * class, the Utils call throws IllegalStateException with the quoted description. Binding then
   * stops partway, and the fields already assigned stay set on the target.
   */
  public RetailTaskDetailFragment_ViewBinding(final RetailTaskDetailFragment target, View source) {
    this.target = target;

    target.llCodParent = Utils.findRequiredViewAsType(source, R.id.ll_cod_parent, "field 'llCodParent'", LinearLayout.class);
    target.llAttemptCountParent = Utils.findRequiredViewAsType(source, R.id.ll_attempt_count_parent, "field 'llAttemptCountParent'", LinearLayout.class);
    target.llConsignmentRefParent = Utils.findRequiredViewAsType(source, R.id.ll_consignment_ref_parent, "field 'llConsignmentRefParent'", LinearLayout.class);
    target.llTimeSlotParent = Utils.findRequiredViewAsType(source, R.id.ll_time_slot_parent, "field 'llTimeSlotParent'", LinearLayout.class);
    target.llPhoneParent = Utils.findRequiredViewAsType(source, R.id.ll_phone_parent, "field 'llPhoneParent'", LinearLayout.class);
    target.llAddressParent = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddressParent'", LinearLayout.class);
    target.ivRefNumber = Utils.findRequiredViewAsType(source, R.id.iv_consignment_ref_number, "field 'ivRefNumber'", ImageView.class);
    target.tvRefNumber = Utils.findRequiredViewAsType(source, R.id.tv_consignment_reference_number, "field 'tvRefNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate_action, "field 'tvNavigate'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.tvRescheduledTag = Utils.findRequiredViewAsType(source, R.id.tv_rescheduled_tag, "field 'tvRescheduledTag'", TextView.class);
    target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
    target.tvAttemptCount = Utils.findRequiredViewAsType(source, R.id.tv_attempt_count, "field 'tvAttemptCount'", TextView.class);
    target.tvConsignmentName = Utils.findRequiredViewAsType(source, R.id.tv_consignment_name, "field 'tvConsignmentName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.rl_task_detail_footer, "field 'rlTaskDetailFooter'", RelativeLayout.class);
    target.llTaskDetailFooter = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_footer, "field 'llTaskDetailFooter'", LinearLayout.class);
    // Looked up without a cast, so a view of any class with this id is accepted.
    target.dividerTaskDetailFooter = Utils.findRequiredView(source, R.id.divider_task_detail_footer, "field 'dividerTaskDetailFooter'");
    // This id, and those of the undelivered footer, toolbar and cancel button, come from
    // in.garlafen.riderapp.tms.R rather than this package's R. The inflated layout must still
    // contain them.
    View view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered' and method 'onClick'");
    // One local view serves each clickable lookup. findRequiredView fetches it, castView checks
    // its type for the field, and the same instance is stored for unbind and given the listener.
    target.tvFooterDelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_delivered, "field 'tvFooterDelivered'", TextView.class);
    footerDeliveredView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after the previous one. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged; this is how the shared onClick learns which of the
        // seven views was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered' and method 'onClick'");
    target.tvFooterUndelivered = Utils.castView(view, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, "field 'tvFooterUndelivered'", TextView.class);
    footerUndeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is bound but gets no listener here.
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The check-in button is bound as a Button; the cast fails if the layout declares a different
    // widget class under this id.
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btCheckIn' and method 'onClick'");
    target.btCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btCheckIn'", Button.class);
    checkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckedIn = Utils.findRequiredViewAsType(source, R.id.tv_checkdIn, "field 'tvCheckedIn'", TextView.class);
    target.rvPieces = Utils.findRequiredViewAsType(source, R.id.rv_pieces, "field 'rvPieces'", RecyclerView.class);
    target.llPieces = Utils.findRequiredViewAsType(source, R.id.ll_pieces, "field 'llPieces'", LinearLayout.class);
    target.llTaskDetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'llTaskDetail'", LinearLayout.class);
    target.tvPieces = Utils.findRequiredViewAsType(source, R.id.tv_pieces, "field 'tvPieces'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a TextView and given no listener by this binding.
    target.btCallLog = Utils.findRequiredViewAsType(source, R.id.tv_log_call, "field 'btCallLog'", TextView.class);
    // Looked up without a cast, like the footer divider, so only the id has to exist.
    target.dummy = Utils.findRequiredView(source, R.id.dummy, "field 'dummy'");
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.btn_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, in.garlafen.riderapp.tms.R.id.btn_cancel, "field 'btCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvServiceId holds the view with id tvServiceType, while the field tvTaskType
    // above holds tv_task_type. Keep this mapping in mind when changing either one.
    target.tvServiceId = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceId'", MaterialTextView.class);
    // Cast to MaterialTextView, so a plain TextView under this id makes binding throw.
    target.tvScheduledAt = Utils.findRequiredViewAsType(source, R.id.tvScheduledAt, "field 'tvScheduledAt'", MaterialTextView.class);
    target.llDocumentLink = Utils.findRequiredViewAsType(source, R.id.ll_document_link, "field 'llDocumentLink'", LinearLayout.class);
    target.tvDocumentLink = Utils.findRequiredViewAsType(source, R.id.tv_Document_link, "field 'tvDocumentLink'", TextView.class);
    // The invoice view is the sixth view wired to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_download_invoice, "field 'tvDownloadInvoice' and method 'onClick'");
    target.tvDownloadInvoice = Utils.castView(view, R.id.tv_download_invoice, "field 'tvDownloadInvoice'", TextView.class);
    downloadInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDocumentLinkList = Utils.findRequiredViewAsType(source, R.id.ll_document_link_list, "field 'llDocumentLinkList'", LinearLayout.class);
    target.rvDocumentLinks = Utils.findRequiredViewAsType(source, R.id.rv_document_links, "field 'rvDocumentLinks'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnViewRefImage, "field 'btnViewRefImage' and method 'onClick'");
    // The view is cast to TextView. A Button also passes the cast, because Button extends
    // TextView.
    target.btnViewRefImage = Utils.castView(view, R.id.btnViewRefImage, "field 'btnViewRefImage'", TextView.class);
    viewRefImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTypeOfDelivery = Utils.findRequiredViewAsType(source, R.id.tv_type_of_delivery, "field 'tvTypeOfDelivery'", TextView.class);
    target.llJobETA = Utils.findRequiredViewAsType(source, R.id.ll_job_eta, "field 'llJobETA'", LinearLayout.class);
    target.tvJobETA = Utils.findRequiredViewAsType(source, R.id.tv_job_eta, "field 'tvJobETA'", TextView.class);
    // The delivered and undelivered sections each bind a title, a content container, an icon and
    // an item list, so each section's views can be handled as a group.
    target.llDeliveryDetailAccordionTitle = Utils.findRequiredViewAsType(source, R.id.delivery_detail_accordion_title, "field 'llDeliveryDetailAccordionTitle'", LinearLayout.class);
    target.llDeliveryDetailAccordionContent = Utils.findRequiredViewAsType(source, R.id.delivery_detail_accordion_content, "field 'llDeliveryDetailAccordionContent'", LinearLayout.class);
    target.deliveredItemsList = Utils.findRequiredViewAsType(source, R.id.delivered_items_list, "field 'deliveredItemsList'", RecyclerView.class);
    target.undeliveredItemsList = Utils.findRequiredViewAsType(source, R.id.undelivered_items_list, "field 'undeliveredItemsList'", RecyclerView.class);
    target.llUnDeliveryDetailAccordionTitle = Utils.findRequiredViewAsType(source, R.id.undelivery_detail_accordion_title, "field 'llUnDeliveryDetailAccordionTitle'", LinearLayout.class);
    target.llUnDeliveryDetailAccordionContent = Utils.findRequiredViewAsType(source, R.id.undelivery_detail_accordion_content, "field 'llUnDeliveryDetailAccordionContent'", LinearLayout.class);
    target.ivDeliveredAccordionIcon = Utils.findRequiredViewAsType(source, R.id.delivered_accordion_icon, "field 'ivDeliveredAccordionIcon'", ImageView.class);
    target.ivUnDeliveredAccordionIcon = Utils.findRequiredViewAsType(source, R.id.undelivered_accordion_icon, "field 'ivUnDeliveredAccordionIcon'", ImageView.class);
    // The last binding; once the constructor reaches here without throwing, every listed field on
    // the target is non-null.
    target.tvDeliveryStatusTag = Utils.findRequiredViewAsType(source, R.id.delivery_status_tag, "field 'tvDeliveryStatusTag'", TextView.class);
  }

  @Override
  public void unbind() {
    RetailTaskDetailFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCodParent = null;
    target.llAttemptCountParent = null;
    target.llConsignmentRefParent = null;
    target.llTimeSlotParent = null;
    target.llPhoneParent = null;
    target.llAddressParent = null;
    target.ivRefNumber = null;
    target.tvRefNumber = null;
    target.tvPhone = null;
    target.tvNavigate = null;
    target.tvTaskType = null;
    target.ivTimeSlot = null;
    target.tvTimeSlot = null;
    target.tvRescheduledTag = null;
    target.tvCod = null;
    target.tvAttemptCount = null;
    target.tvConsignmentName = null;
    target.tvAddress = null;
    target.rlTaskDetailFooter = null;
    target.llTaskDetailFooter = null;
    target.dividerTaskDetailFooter = null;
    target.tvFooterDelivered = null;
    target.tvFooterUndelivered = null;
    target.toolbar = null;
    target.btCheckIn = null;
    target.tvCheckedIn = null;
    target.rvPieces = null;
    target.llPieces = null;
    target.llTaskDetail = null;
    target.tvPieces = null;
    target.btNext = null;
    target.btCallLog = null;
    target.dummy = null;
    target.btCancel = null;
    target.tvServiceId = null;
    target.tvScheduledAt = null;
    target.llDocumentLink = null;
    target.tvDocumentLink = null;
    target.tvDownloadInvoice = null;
    target.llDocumentLinkList = null;
    target.rvDocumentLinks = null;
    target.btnViewRefImage = null;
    target.tvTypeOfDelivery = null;
    target.llJobETA = null;
    target.tvJobETA = null;
    target.llDeliveryDetailAccordionTitle = null;
    target.llDeliveryDetailAccordionContent = null;
    target.deliveredItemsList = null;
    target.undeliveredItemsList = null;
    target.llUnDeliveryDetailAccordionTitle = null;
    target.llUnDeliveryDetailAccordionContent = null;
    target.ivDeliveredAccordionIcon = null;
    target.ivUnDeliveredAccordionIcon = null;
    target.tvDeliveryStatusTag = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // the target. The private fields are used here because the target's fields were nulled above.
    footerDeliveredView.setOnClickListener(null);
    footerDeliveredView = null;
    footerUndeliveredView.setOnClickListener(null);
    footerUndeliveredView = null;
    checkInView.setOnClickListener(null);
    checkInView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    downloadInvoiceView.setOnClickListener(null);
    downloadInvoiceView = null;
    viewRefImageView.setOnClickListener(null);
    viewRefImageView = null;
  }
}
