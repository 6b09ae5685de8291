/*
 * Gives typed access to every view inside the pending-task list item, a layout whose root is a
 * CardView. The inflate methods build the view tree from the tms_pending_task_list_item layout and
 * pass its root to bind. bind looks up each required child by ID in a fixed order. It either
 * builds the binding or throws, naming the first ID it could not find. Callers then fill the row
 * through the public final fields and add getRoot() to a parent. Every field is set once in the
 * private constructor, so a binding stays tied to the single view tree it was bound to.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * generic code reach the card through getRoot without knowing about the child fields.
 */
public final class TmsPendingTaskListItemBinding implements ViewBinding {
  /**
   * Holds the value that getRoot returns. bind passes the same cast root object for
   * pendingTaskItemCard too, so the two fields always refer to one CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkboxCn;

  @NonNull
  public final TextView deliveryStatusTag;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView ivHub;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llCustomerReference;

  @NonNull
  public final LinearLayout llIneligibleTask;

  @NonNull
  public final LinearLayout llInner;

  @NonNull
  public final LinearLayout llItemAddress;

  @NonNull
  public final LinearLayout llItemHub;

  @NonNull
  public final LinearLayout llItemPhone;

  @NonNull
  public final LinearLayout llItemRsAttempts;

  @NonNull
  public final LinearLayout llItemTime;

  @NonNull
  public final LinearLayout llItemTimeSlots;

  @NonNull
  public final LinearLayout llJobEta;

  /**
   * Declared as RelativeLayout, unlike the other fields with the ll prefix. The lookup in bind
   * assigns the found view to this type, so if the layout uses another class for this ID, bind
   * fails with a ClassCastException rather than the missing-ID message.
   */
  @NonNull
  public final RelativeLayout llNavCall;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final LinearLayout llNoOfOrders;

  @NonNull
  public final LinearLayout llReAttempt;

  @NonNull
  public final LinearLayout llStatusHeader;

  /**
   * Not looked up among the children: bind sets it to the root itself. It therefore can never be
   * missing and is the same object as getRoot().
   */
  @NonNull
  public final CardView pendingTaskItemCard;

  @NonNull
  public final TextView taskItemAddress;

  @NonNull
  public final TextView taskItemAttempts;

  @NonNull
  public final TextView taskItemCurrency;

  @NonNull
  public final ImageView taskItemCurrencyIcon;

  @NonNull
  public final TextView taskItemHub;

  @NonNull
  public final TextView taskItemNumber;

  @NonNull
  public final TextView taskItemPhone;

  @NonNull
  public final TextView taskItemTime;

  @NonNull
  public final ImageView taskItemTimeIcon;

  @NonNull
  public final ImageView taskItemTimeIconSlots;

  @NonNull
  public final TextView taskItemTimeSlots;

  @NonNull
  public final TextView taskItemTimeSlotsEta;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCheckedIn;

  @NonNull
  public final TextView tvCustomerReference;

  @NonNull
  public final TextView tvJobEta;

  @NonNull
  public final TextView tvLogCall;

  @NonNull
  public final TextView tvNavigate;

  /**
   * This field and tvServiceType are typed as MaterialTextView, so callers can use its API without
   * a cast; the layout must declare these two IDs with that class or a subclass.
   */
  @NonNull
  public final MaterialTextView tvScheduledAt;

  @NonNull
  public final MaterialTextView tvServiceType;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTypeOfDelivery;

  @NonNull
  public final TextView txtActiveStatus;

  @NonNull
  public final TextView txtClientName;

  /**
   * Only stores its arguments and checks nothing itself, relying on bind to reject any absent view
   * first. Many parameters share the type TextView, ImageView or LinearLayout, so swapping two of
   * them at the call in bind would still compile but wire the wrong views to the fields.
   */
  private TmsPendingTaskListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkboxCn, @NonNull TextView deliveryStatusTag,
      @NonNull ImageView imgCall, @NonNull ImageView imgNavigate, @NonNull ImageView ivHub,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llCustomerReference,
      @NonNull LinearLayout llIneligibleTask, @NonNull LinearLayout llInner,
      @NonNull LinearLayout llItemAddress, @NonNull LinearLayout llItemHub,
      @NonNull LinearLayout llItemPhone, @NonNull LinearLayout llItemRsAttempts,
      @NonNull LinearLayout llItemTime, @NonNull LinearLayout llItemTimeSlots,
      @NonNull LinearLayout llJobEta, @NonNull RelativeLayout llNavCall,
      @NonNull LinearLayout llNavigate, @NonNull LinearLayout llNoOfOrders,
      @NonNull LinearLayout llReAttempt, @NonNull LinearLayout llStatusHeader,
      @NonNull CardView pendingTaskItemCard, @NonNull TextView taskItemAddress,
      @NonNull TextView taskItemAttempts, @NonNull TextView taskItemCurrency,
      @NonNull ImageView taskItemCurrencyIcon, @NonNull TextView taskItemHub,
      @NonNull TextView taskItemNumber, @NonNull TextView taskItemPhone,
      @NonNull TextView taskItemTime, @NonNull ImageView taskItemTimeIcon,
      @NonNull ImageView taskItemTimeIconSlots, @NonNull TextView taskItemTimeSlots,
      @NonNull TextView taskItemTimeSlotsEta, @NonNull TextView tvCall,
      @NonNull TextView tvCheckedIn, @NonNull TextView tvCustomerReference,
      @NonNull TextView tvJobEta, @NonNull TextView tvLogCall, @NonNull TextView tvNavigate,
      @NonNull MaterialTextView tvScheduledAt, @NonNull MaterialTextView tvServiceType,
      @NonNull TextView tvTaskType, @NonNull TextView tvTypeOfDelivery,
      @NonNull TextView txtActiveStatus, @NonNull TextView txtClientName) {
    this.rootView = rootView;
    this.checkboxCn = checkboxCn;
    this.deliveryStatusTag = deliveryStatusTag;
    this.imgCall = imgCall;
    this.imgNavigate = imgNavigate;
    this.ivHub = ivHub;
    this.llCall = llCall;
    this.llCustomerReference = llCustomerReference;
    this.llIneligibleTask = llIneligibleTask;
    this.llInner = llInner;
    this.llItemAddress = llItemAddress;
    this.llItemHub = llItemHub;
    this.llItemPhone = llItemPhone;
    this.llItemRsAttempts = llItemRsAttempts;
    this.llItemTime = llItemTime;
    this.llItemTimeSlots = llItemTimeSlots;
    this.llJobEta = llJobEta;
    this.llNavCall = llNavCall;
    this.llNavigate = llNavigate;
    this.llNoOfOrders = llNoOfOrders;
    this.llReAttempt = llReAttempt;
    this.llStatusHeader = llStatusHeader;
    this.pendingTaskItemCard = pendingTaskItemCard;
    this.taskItemAddress = taskItemAddress;
    this.taskItemAttempts = taskItemAttempts;
    this.taskItemCurrency = taskItemCurrency;
    this.taskItemCurrencyIcon = taskItemCurrencyIcon;
    this.taskItemHub = taskItemHub;
    this.taskItemNumber = taskItemNumber;
    this.taskItemPhone = taskItemPhone;
    this.taskItemTime = taskItemTime;
    this.taskItemTimeIcon = taskItemTimeIcon;
    this.taskItemTimeIconSlots = taskItemTimeIconSlots;
    this.taskItemTimeSlots = taskItemTimeSlots;
    this.taskItemTimeSlotsEta = taskItemTimeSlotsEta;
    this.tvCall = tvCall;
    this.tvCheckedIn = tvCheckedIn;
    this.tvCustomerReference = tvCustomerReference;
    this.tvJobEta = tvJobEta;
    this.tvLogCall = tvLogCall;
    this.tvNavigate = tvNavigate;
    this.tvScheduledAt = tvScheduledAt;
    this.tvServiceType = tvServiceType;
    this.tvTaskType = tvTaskType;
    this.tvTypeOfDelivery = tvTypeOfDelivery;
    this.txtActiveStatus = txtActiveStatus;
    this.txtClientName = txtClientName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CardView, so callers that need card
   * features need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater has no parent from
   * which to build layout params for the root card.
   */
  @NonNull
  public static TmsPendingTaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled by hand rather than passed to the inflater. parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static TmsPendingTaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated card, and bind needs the
    // card. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.tms_pending_task_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here, before
      // any binding is made.
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one from inflate. Success
   * needs two things: rootView must be a CardView, and every one of the listed IDs must be found
   * below it.
   */
  @NonNull
  public static TmsPendingTaskListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block exists only so any failed lookup can jump straight to the error code after
    // it, skipping the constructor call. id keeps the ID of the lookup that failed.
    missingId: {
      // Each ID is stored in id before its lookup, never after. That way, at a break, id names the
      // view that was not found rather than the one before it.
      id = R.id.checkboxCn;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. The
      // result is assigned without a checked cast, so a view of a different class under this ID
      // fails on assignment.
      AppCompatCheckBox checkboxCn = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first null, so only that ID is reported. For example, if both ll_call
      // and tv_call were absent, only ll_call would appear in the message, because it is looked up
      // first.
      if (checkboxCn == null) {
        break missingId;
      }

      id = R.id.delivery_status_tag;
      TextView deliveryStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusTag == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_navigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.iv_hub;
      ImageView ivHub = ViewBindings.findChildViewById(rootView, id);
      if (ivHub == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_customer_reference;
      LinearLayout llCustomerReference = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerReference == null) {
        break missingId;
      }

      id = R.id.ll_ineligible_task;
      LinearLayout llIneligibleTask = ViewBindings.findChildViewById(rootView, id);
      if (llIneligibleTask == null) {
        break missingId;
      }

      id = R.id.ll_inner;
      LinearLayout llInner = ViewBindings.findChildViewById(rootView, id);
      if (llInner == null) {
        break missingId;
      }

      id = R.id.ll_item_address;
      LinearLayout llItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (llItemAddress == null) {
        break missingId;
      }

      id = R.id.ll_item_hub;
      LinearLayout llItemHub = ViewBindings.findChildViewById(rootView, id);
      if (llItemHub == null) {
        break missingId;
      }

      id = R.id.ll_item_phone;
      LinearLayout llItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (llItemPhone == null) {
        break missingId;
      }

      id = R.id.ll_item_rs_attempts;
      LinearLayout llItemRsAttempts = ViewBindings.findChildViewById(rootView, id);
      if (llItemRsAttempts == null) {
        break missingId;
      }

      id = R.id.ll_item_time;
      LinearLayout llItemTime = ViewBindings.findChildViewById(rootView, id);
      if (llItemTime == null) {
        break missingId;
      }

      id = R.id.ll_item_time_slots;
      LinearLayout llItemTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (llItemTimeSlots == null) {
        break missingId;
      }

      id = R.id.ll_job_eta;
      LinearLayout llJobEta = ViewBindings.findChildViewById(rootView, id);
      if (llJobEta == null) {
        break missingId;
      }

      id = R.id.ll_nav_call;
      RelativeLayout llNavCall = ViewBindings.findChildViewById(rootView, id);
      if (llNavCall == null) {
        break missingId;
      }

      id = R.id.ll_navigate;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = R.id.ll_no_of_orders;
      LinearLayout llNoOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (llNoOfOrders == null) {
        break missingId;
      }

      id = R.id.llReAttempt;
      LinearLayout llReAttempt = ViewBindings.findChildViewById(rootView, id);
      if (llReAttempt == null) {
        break missingId;
      }

      id = R.id.ll_status_header;
      LinearLayout llStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStatusHeader == null) {
        break missingId;
      }

      // The root is cast only here and again at the constructor call, after all earlier lookups
      // have passed. A missing child listed above is therefore reported before a wrong root type
      // would be. A root that is not a CardView throws ClassCastException instead of the
      // missing-ID message.
      CardView pendingTaskItemCard = (CardView) rootView;

      // The remaining lookups follow the same pattern: set id, find, and break on null. The order
      // of these blocks sets which missing ID gets reported when several are absent.
      id = R.id.task_item_address;
      TextView taskItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (taskItemAddress == null) {
        break missingId;
      }

      id = R.id.task_item_attempts;
      TextView taskItemAttempts = ViewBindings.findChildViewById(rootView, id);
      if (taskItemAttempts == null) {
        break missingId;
      }

      id = R.id.task_item_currency;
      TextView taskItemCurrency = ViewBindings.findChildViewById(rootView, id);
      if (taskItemCurrency == null) {
        break missingId;
      }

      id = R.id.task_item_currency_icon;
      ImageView taskItemCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskItemCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.task_item_hub;
      TextView taskItemHub = ViewBindings.findChildViewById(rootView, id);
      if (taskItemHub == null) {
        break missingId;
      }

      id = R.id.task_item_number;
      TextView taskItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (taskItemNumber == null) {
        break missingId;
      }

      id = R.id.task_item_phone;
      TextView taskItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (taskItemPhone == null) {
        break missingId;
      }

      id = R.id.task_item_time;
      TextView taskItemTime = ViewBindings.findChildViewById(rootView, id);
      if (taskItemTime == null) {
        break missingId;
      }

      id = R.id.task_item_time_icon;
      ImageView taskItemTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskItemTimeIcon == null) {
        break missingId;
      }

      id = R.id.task_item_time_icon_slots;
      ImageView taskItemTimeIconSlots = ViewBindings.findChildViewById(rootView, id);
      if (taskItemTimeIconSlots == null) {
        break missingId;
      }

      id = R.id.task_item_time_slots;
      TextView taskItemTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (taskItemTimeSlots == null) {
        break missingId;
      }

      id = R.id.task_item_time_slots_eta;
      TextView taskItemTimeSlotsEta = ViewBindings.findChildViewById(rootView, id);
      if (taskItemTimeSlotsEta == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_checked_in;
      TextView tvCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedIn == null) {
        break missingId;
      }

      id = R.id.tv_customer_reference;
      TextView tvCustomerReference = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerReference == null) {
        break missingId;
      }

      id = R.id.tv_job_eta;
      TextView tvJobEta = ViewBindings.findChildViewById(rootView, id);
      if (tvJobEta == null) {
        break missingId;
      }

      id = R.id.tvLogCall;
      TextView tvLogCall = ViewBindings.findChildViewById(rootView, id);
      if (tvLogCall == null) {
        break missingId;
      }

      id = R.id.tv_navigate;
      TextView tvNavigate = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigate == null) {
        break missingId;
      }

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

      id = R.id.tv_type_of_delivery;
      TextView tvTypeOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOfDelivery == null) {
        break missingId;
      }

      id = R.id.txt_active_status;
      TextView txtActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveStatus == null) {
        break missingId;
      }

      id = R.id.txt_client_name;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The cast root is passed twice, once as
      // rootView and once as pendingTaskItemCard, so both fields hold the same card.
      return new TmsPendingTaskListItemBinding((CardView) rootView, checkboxCn, deliveryStatusTag,
          imgCall, imgNavigate, ivHub, llCall, llCustomerReference, llIneligibleTask, llInner,
          llItemAddress, llItemHub, llItemPhone, llItemRsAttempts, llItemTime, llItemTimeSlots,
          llJobEta, llNavCall, llNavigate, llNoOfOrders, llReAttempt, llStatusHeader,
          pendingTaskItemCard, taskItemAddress, taskItemAttempts, taskItemCurrency,
          taskItemCurrencyIcon, taskItemHub, taskItemNumber, taskItemPhone, taskItemTime,
          taskItemTimeIcon, taskItemTimeIconSlots, taskItemTimeSlots, taskItemTimeSlotsEta, tvCall,
          tvCheckedIn, tvCustomerReference, tvJobEta, tvLogCall, tvNavigate, tvScheduledAt,
          tvServiceType, tvTaskType, tvTypeOfDelivery, txtActiveStatus, txtClientName);
    }
    // Reached only through a break, since a successful pass returns above. Example: if the lookup
    // for task_item_hub returned null, id is R.id.task_item_hub, and getResourceName gives its
    // full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with that resource
    // name, so callers see which ID the layout lacks without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
