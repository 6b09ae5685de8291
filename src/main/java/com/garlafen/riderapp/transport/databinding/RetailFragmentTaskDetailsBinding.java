/*
 * Binds the views of the retail_fragment_task_details layout to typed final fields, so callers
 * reach each view without repeating id lookups. An instance comes from one of the two inflate
 * methods, which inflate the layout and hand its root to bind, or from calling bind directly on a
 * root inflated elsewhere. bind looks up every required id under the root in a fixed order and
 * builds the object only when all of them are found. The first id that is not found stops the
 * search and is reported by resource name in a NullPointerException. The toolbar entry is wrapped
 * in its own ToolbarBinding, and the root LinearLayout also serves as the taskDetailParent field.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

/**
 * Implements ViewBinding so that getRoot exposes the inflated root. The constructor is private, so
 * bind is the only path that creates an instance, and each final field is assigned once from the
 * constructor's arguments.
 */
public final class RetailFragmentTaskDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind passes this same object in as
   * taskDetailParent, so both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View. bind finds the included toolbar's root by
   * in.garlafen.riderapp.tms.R.id.app_toolbar and passes it to ToolbarBinding.bind, so the
   * toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Resolved with an id from in.garlafen.riderapp.tms.R instead of this package's R, as are
   * appToolbar, tvFooterDelivered and tvFooterUndelivered. A layout must carry those exact ids, or
   * bind throws.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnNext;

  /**
   * Declared as TextView despite its btn prefix, so any TextView subclass under this id passes the
   * cast in bind, and a Button does too because Button extends TextView. A view that is not a
   * TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnViewRefImage;

  @NonNull
  public final ImageView deliveredAccordionIcon;

  /**
   * This class only holds the RecyclerView and never sets a layout manager or adapter on it, so
   * the caller must supply both before any rows appear. The same holds for undeliveredItemsList,
   * rvDocumentLinks and rvPieces.
   */
  @NonNull
  public final RecyclerView deliveredItemsList;

  @NonNull
  public final LinearLayout deliveryDetailAccordionContent;

  @NonNull
  public final LinearLayout deliveryDetailAccordionTitle;

  @NonNull
  public final TextView deliveryStatusTag;

  /**
   * Held only as a plain View, like dummy, so bind accepts any view class under this id. Callers
   * get no type-specific methods unless they cast it themselves.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final View dummy;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAttemptCount;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final ImageView ivConsignmentRefNumber;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPieces;

  @NonNull
  public final ImageView ivTimeSlot;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressParent;

  @NonNull
  public final LinearLayout llAttemptCountParent;

  @NonNull
  public final LinearLayout llCodAttemptsParent;

  @NonNull
  public final LinearLayout llCodParent;

  @NonNull
  public final LinearLayout llConsignmentRefParent;

  @NonNull
  public final LinearLayout llDocumentLink;

  @NonNull
  public final LinearLayout llDocumentLinkList;

  @NonNull
  public final LinearLayout llJobEta;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final LinearLayout llPieces;

  @NonNull
  public final LinearLayout llServiceTags;

  @NonNull
  public final LinearLayout llTaskDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final LinearLayout llTimeSlotParent;

  /**
   * Declared as RelativeLayout, while rlTaskDetailScrollviewChild, despite the same rl prefix, is
   * a LinearLayout. The declared type, not the prefix, is what the assignment in bind casts to.
   */
  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  @NonNull
  public final RecyclerView rvDocumentLinks;

  @NonNull
  public final RecyclerView rvPieces;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlternatePhone;

  @NonNull
  public final TextView tvAttemptCount;

  @NonNull
  public final TextView tvCheckdIn;

  @NonNull
  public final TextView tvCod;

  @NonNull
  public final TextView tvConsignmentName;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvDocumentLink;

  @NonNull
  public final TextView tvDownloadInvoice;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvJobEta;

  @NonNull
  public final TextView tvLogCall;

  @NonNull
  public final TextView tvNavigateAction;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPieces;

  @NonNull
  public final TextView tvRescheduledTag;

  /**
   * Declared as MaterialTextView, like tvServiceType. If the view inflated under this id is not a
   * MaterialTextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvScheduledAt;

  @NonNull
  public final MaterialTextView tvServiceType;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final TextView tvTypeOfDelivery;

  @NonNull
  public final ImageView undeliveredAccordionIcon;

  @NonNull
  public final RecyclerView undeliveredItemsList;

  @NonNull
  public final LinearLayout undeliveryDetailAccordionContent;

  @NonNull
  public final LinearLayout undeliveryDetailAccordionTitle;

  private RetailFragmentTaskDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnCancel, @NonNull Button btnCheckIn,
      @NonNull Button btnNext, @NonNull TextView btnViewRefImage,
      @NonNull ImageView deliveredAccordionIcon, @NonNull RecyclerView deliveredItemsList,
      @NonNull LinearLayout deliveryDetailAccordionContent,
      @NonNull LinearLayout deliveryDetailAccordionTitle, @NonNull TextView deliveryStatusTag,
      @NonNull View dividerTaskDetailFooter, @NonNull View dummy, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAttemptCount, @NonNull ImageView ivCod,
      @NonNull ImageView ivConsignmentRefNumber, @NonNull ImageView ivPhone,
      @NonNull ImageView ivPieces, @NonNull ImageView ivTimeSlot, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressParent, @NonNull LinearLayout llAttemptCountParent,
      @NonNull LinearLayout llCodAttemptsParent, @NonNull LinearLayout llCodParent,
      @NonNull LinearLayout llConsignmentRefParent, @NonNull LinearLayout llDocumentLink,
      @NonNull LinearLayout llDocumentLinkList, @NonNull LinearLayout llJobEta,
      @NonNull LinearLayout llNavigation, @NonNull LinearLayout llPhoneParent,
      @NonNull LinearLayout llPieces, @NonNull LinearLayout llServiceTags,
      @NonNull LinearLayout llTaskDetail, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull LinearLayout llTimeSlotParent, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild, @NonNull RecyclerView rvDocumentLinks,
      @NonNull RecyclerView rvPieces, @NonNull ScrollView svTaskDetailScrollview,
      @NonNull LinearLayout taskDetailParent, @NonNull TextView tvAddress,
      @NonNull TextView tvAlternatePhone, @NonNull TextView tvAttemptCount,
      @NonNull TextView tvCheckdIn, @NonNull TextView tvCod, @NonNull TextView tvConsignmentName,
      @NonNull TextView tvConsignmentReferenceNumber, @NonNull TextView tvDocumentLink,
      @NonNull TextView tvDownloadInvoice, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvJobEta,
      @NonNull TextView tvLogCall, @NonNull TextView tvNavigateAction, @NonNull TextView tvPhone,
      @NonNull TextView tvPieces, @NonNull TextView tvRescheduledTag,
      @NonNull MaterialTextView tvScheduledAt, @NonNull MaterialTextView tvServiceType,
      @NonNull TextView tvTaskType, @NonNull TextView tvTimeSlot,
      @NonNull TextView tvTypeOfDelivery, @NonNull ImageView undeliveredAccordionIcon,
      @NonNull RecyclerView undeliveredItemsList,
      @NonNull LinearLayout undeliveryDetailAccordionContent,
      @NonNull LinearLayout undeliveryDetailAccordionTitle) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCancel = btnCancel;
    this.btnCheckIn = btnCheckIn;
    this.btnNext = btnNext;
    this.btnViewRefImage = btnViewRefImage;
    this.deliveredAccordionIcon = deliveredAccordionIcon;
    this.deliveredItemsList = deliveredItemsList;
    this.deliveryDetailAccordionContent = deliveryDetailAccordionContent;
    this.deliveryDetailAccordionTitle = deliveryDetailAccordionTitle;
    this.deliveryStatusTag = deliveryStatusTag;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.dummy = dummy;
    this.ivAddress = ivAddress;
    this.ivAttemptCount = ivAttemptCount;
    this.ivCod = ivCod;
    this.ivConsignmentRefNumber = ivConsignmentRefNumber;
    this.ivPhone = ivPhone;
    this.ivPieces = ivPieces;
    this.ivTimeSlot = ivTimeSlot;
    this.llAddress = llAddress;
    this.llAddressParent = llAddressParent;
    this.llAttemptCountParent = llAttemptCountParent;
    this.llCodAttemptsParent = llCodAttemptsParent;
    this.llCodParent = llCodParent;
    this.llConsignmentRefParent = llConsignmentRefParent;
    this.llDocumentLink = llDocumentLink;
    this.llDocumentLinkList = llDocumentLinkList;
    this.llJobEta = llJobEta;
    this.llNavigation = llNavigation;
    this.llPhoneParent = llPhoneParent;
    this.llPieces = llPieces;
    this.llServiceTags = llServiceTags;
    this.llTaskDetail = llTaskDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.llTimeSlotParent = llTimeSlotParent;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.rvDocumentLinks = rvDocumentLinks;
    this.rvPieces = rvPieces;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvAddress = tvAddress;
    this.tvAlternatePhone = tvAlternatePhone;
    this.tvAttemptCount = tvAttemptCount;
    this.tvCheckdIn = tvCheckdIn;
    this.tvCod = tvCod;
    this.tvConsignmentName = tvConsignmentName;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvDocumentLink = tvDocumentLink;
    this.tvDownloadInvoice = tvDownloadInvoice;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvJobEta = tvJobEta;
    this.tvLogCall = tvLogCall;
    this.tvNavigateAction = tvNavigateAction;
    this.tvPhone = tvPhone;
    this.tvPieces = tvPieces;
    this.tvRescheduledTag = tvRescheduledTag;
    this.tvScheduledAt = tvScheduledAt;
    this.tvServiceType = tvServiceType;
    this.tvTaskType = tvTaskType;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTypeOfDelivery = tvTypeOfDelivery;
    this.undeliveredAccordionIcon = undeliveredAccordionIcon;
    this.undeliveredItemsList = undeliveredItemsList;
    this.undeliveryDetailAccordionContent = undeliveryDetailAccordionContent;
    this.undeliveryDetailAccordionTitle = undeliveryDetailAccordionTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root therefore gets no layout
   * params from a parent and is not added to any view, and the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, inflation
   * succeeds but parent.addView then throws NullPointerException.
   */
  @NonNull
  public static RetailFragmentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With false,
    // LayoutInflater returns the layout's own root instead of parent, which is the view bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.retail_fragment_task_details, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout itself. addView with
    // no index places it after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required view, so a layout lacking any of them fails here with
    // NullPointerException instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must be a LinearLayout. The cast for taskDetailParent
   * runs partway through the lookups, so a root of another type throws ClassCastException before
   * the remaining ids are checked.
   */
  @NonNull
  public static RetailFragmentTaskDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each findChildViewById call,
    // so after a break it still names the view that was not found.
    int id;
    // Labeled block used as a forward jump. A failed lookup breaks out to the error path below,
    // while full success returns from inside the block, so the code after the block runs only on
    // failure. The label and the later String share the name missingId, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      // Some ids come from in.garlafen.riderapp.tms.R and others from this package's R. Each must
      // match the id actually used in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // findChildViewById searches the views under rootView for the id and returns null when
      // nothing matches, which is the only signal this block tests.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarBinding.bind always receives a real view.
      // Anything it throws is not caught here.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = in.garlafen.riderapp.tms.R.id.btn_cancel;
      // findChildViewById is generic and its type comes from the assignment. A view of the wrong
      // class under this id therefore throws ClassCastException at this line instead of being
      // reported as a missing id.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first absent id stops the rest. For example, if
      // both btn_check_in and btn_next are absent, only btn_check_in is named in the exception.
      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnViewRefImage;
      TextView btnViewRefImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRefImage == null) {
        break missingId;
      }

      id = R.id.delivered_accordion_icon;
      ImageView deliveredAccordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveredAccordionIcon == null) {
        break missingId;
      }

      id = R.id.delivered_items_list;
      RecyclerView deliveredItemsList = ViewBindings.findChildViewById(rootView, id);
      if (deliveredItemsList == null) {
        break missingId;
      }

      id = R.id.delivery_detail_accordion_content;
      LinearLayout deliveryDetailAccordionContent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailAccordionContent == null) {
        break missingId;
      }

      id = R.id.delivery_detail_accordion_title;
      LinearLayout deliveryDetailAccordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailAccordionTitle == null) {
        break missingId;
      }

      id = R.id.delivery_status_tag;
      TextView deliveryStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusTag == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      // Required like every other id even though it is held only as View. Removing it from the
      // layout makes bind throw.
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_attempt_count;
      ImageView ivAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptCount == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.iv_consignment_ref_number;
      ImageView ivConsignmentRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivConsignmentRefNumber == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_pieces;
      ImageView ivPieces = ViewBindings.findChildViewById(rootView, id);
      if (ivPieces == null) {
        break missingId;
      }

      id = R.id.iv_time_slot;
      ImageView ivTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_address_parent;
      LinearLayout llAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressParent == null) {
        break missingId;
      }

      id = R.id.ll_attempt_count_parent;
      LinearLayout llAttemptCountParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttemptCountParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_attempts_parent;
      LinearLayout llCodAttemptsParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodAttemptsParent == null) {
        break missingId;
      }

      id = R.id.ll_cod_parent;
      LinearLayout llCodParent = ViewBindings.findChildViewById(rootView, id);
      if (llCodParent == null) {
        break missingId;
      }

      id = R.id.ll_consignment_ref_parent;
      LinearLayout llConsignmentRefParent = ViewBindings.findChildViewById(rootView, id);
      if (llConsignmentRefParent == null) {
        break missingId;
      }

      id = R.id.ll_document_link;
      LinearLayout llDocumentLink = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentLink == null) {
        break missingId;
      }

      id = R.id.ll_document_link_list;
      LinearLayout llDocumentLinkList = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentLinkList == null) {
        break missingId;
      }

      id = R.id.ll_job_eta;
      LinearLayout llJobEta = ViewBindings.findChildViewById(rootView, id);
      if (llJobEta == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneParent == null) {
        break missingId;
      }

      id = R.id.ll_pieces;
      LinearLayout llPieces = ViewBindings.findChildViewById(rootView, id);
      if (llPieces == null) {
        break missingId;
      }

      id = R.id.ll_service_tags;
      LinearLayout llServiceTags = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTags == null) {
        break missingId;
      }

      id = R.id.ll_task_detail;
      LinearLayout llTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_time_slot_parent;
      LinearLayout llTimeSlotParent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSlotParent == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_scrollview_child;
      LinearLayout rlTaskDetailScrollviewChild = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.rv_document_links;
      RecyclerView rvDocumentLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentLinks == null) {
        break missingId;
      }

      id = R.id.rv_pieces;
      RecyclerView rvPieces = ViewBindings.findChildViewById(rootView, id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken directly instead of
      // looked up. This cast runs before the remaining lookups, so a root that is not a
      // LinearLayout fails here.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alternate_phone;
      TextView tvAlternatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternatePhone == null) {
        break missingId;
      }

      id = R.id.tv_attempt_count;
      TextView tvAttemptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptCount == null) {
        break missingId;
      }

      // The id is spelled tv_checkdIn and the field tvCheckdIn. A layout id spelled any other way
      // will not match, and bind reports this name.
      id = R.id.tv_checkdIn;
      TextView tvCheckdIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckdIn == null) {
        break missingId;
      }

      id = R.id.tv_cod;
      TextView tvCod = ViewBindings.findChildViewById(rootView, id);
      if (tvCod == null) {
        break missingId;
      }

      id = R.id.tv_consignment_name;
      TextView tvConsignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the capital D in tv_Document_link must match the
      // layout exactly.
      id = R.id.tv_Document_link;
      TextView tvDocumentLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentLink == null) {
        break missingId;
      }

      id = R.id.tv_download_invoice;
      TextView tvDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadInvoice == null) {
        break missingId;
      }

      // Like app_toolbar and btn_cancel, this id and the next come from in.garlafen.riderapp.tms.R
      // rather than this package's R.
      id = in.garlafen.riderapp.tms.R.id.tv_footer_delivered;
      TextView tvFooterDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_job_eta;
      TextView tvJobEta = ViewBindings.findChildViewById(rootView, id);
      if (tvJobEta == null) {
        break missingId;
      }

      id = R.id.tv_log_call;
      TextView tvLogCall = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCall == null) {
        break missingId;
      }

      id = R.id.tv_navigate_action;
      TextView tvNavigateAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateAction == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pieces;
      TextView tvPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvPieces == null) {
        break missingId;
      }

      id = R.id.tv_rescheduled_tag;
      TextView tvRescheduledTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduledTag == null) {
        break missingId;
      }

      // Unlike most neighbouring ids, this one and tvServiceType are camelCase, and the layout
      // must use that same spelling.
      id = R.id.tvScheduledAt;
      MaterialTextView tvScheduledAt = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledAt == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      MaterialTextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_type_of_delivery;
      TextView tvTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfDelivery == null) {
        break missingId;
      }

      id = R.id.undelivered_accordion_icon;
      ImageView undeliveredAccordionIcon = ViewBindings.findChildViewById(rootView, id);
      if (undeliveredAccordionIcon == null) {
        break missingId;
      }

      id = R.id.undelivered_items_list;
      RecyclerView undeliveredItemsList = ViewBindings.findChildViewById(rootView, id);
      if (undeliveredItemsList == null) {
        break missingId;
      }

      id = R.id.undelivery_detail_accordion_content;
      LinearLayout undeliveryDetailAccordionContent = ViewBindings.findChildViewById(rootView, id);
      if (undeliveryDetailAccordionContent == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every required view exists, so the constructor below
      // receives no nulls.
      id = R.id.undelivery_detail_accordion_title;
      LinearLayout undeliveryDetailAccordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (undeliveryDetailAccordionTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout again cannot fail here, because taskDetailParent already
      // made the same cast.
      return new RetailFragmentTaskDetailsBinding((LinearLayout) rootView, binding_appToolbar,
          btnCancel, btnCheckIn, btnNext, btnViewRefImage, deliveredAccordionIcon,
          deliveredItemsList, deliveryDetailAccordionContent, deliveryDetailAccordionTitle,
          deliveryStatusTag, dividerTaskDetailFooter, dummy, ivAddress, ivAttemptCount, ivCod,
          ivConsignmentRefNumber, ivPhone, ivPieces, ivTimeSlot, llAddress, llAddressParent,
          llAttemptCountParent, llCodAttemptsParent, llCodParent, llConsignmentRefParent,
          llDocumentLink, llDocumentLinkList, llJobEta, llNavigation, llPhoneParent, llPieces,
          llServiceTags, llTaskDetail, llTaskDetailFooter, llTimeSlotParent, rlTaskDetailFooter,
          rlTaskDetailScrollviewChild, rvDocumentLinks, rvPieces, svTaskDetailScrollview,
          taskDetailParent, tvAddress, tvAlternatePhone, tvAttemptCount, tvCheckdIn, tvCod,
          tvConsignmentName, tvConsignmentReferenceNumber, tvDocumentLink, tvDownloadInvoice,
          tvFooterDelivered, tvFooterUndelivered, tvJobEta, tvLogCall, tvNavigateAction, tvPhone,
          tvPieces, tvRescheduledTag, tvScheduledAt, tvServiceType, tvTaskType, tvTimeSlot,
          tvTypeOfDelivery, undeliveredAccordionIcon, undeliveredItemsList,
          undeliveryDetailAccordionContent, undeliveryDetailAccordionTitle);
    }
    // Reached only after a break. getResourceName turns the stored int back into a qualified
    // package:type/entry name, so a missing btn_next gives a message ending in id/btn_next. It
    // throws Resources.NotFoundException instead if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object ever exists with a null field, which the @NonNull
    // annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
