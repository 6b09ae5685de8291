/*
 * Wraps the inflated payment layout, whose root is a RelativeLayout, and keeps a typed reference
 * to each required child view, so callers reach views through fields instead of repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves every id,
 * wraps the toolbar in its own ToolbarBinding, and only then calls the private constructor. An
 * instance therefore exists only when all fifteen looked-up views were found; otherwise bind
 * throws. Every field is final and set once, so a binding stays tied to the one tree it was built
 * from.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Holds the exact view bind received, cast to RelativeLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding made by ToolbarBinding.bind from the view found under the toolbar id, so the
   * toolbar's own children are reached through this object rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnCashCollected;

  @NonNull
  public final View cashPickupHeaderDivider;

  @NonNull
  public final ImageView ivCashPickupIcon;

  @NonNull
  public final LinearLayout llCashPickupDetail;

  @NonNull
  public final LinearLayout llCashPickupHeader;

  @NonNull
  public final LinearLayout llPaymentTotalFooter;

  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final TextView tvCashPickupCollectCashDynamicText;

  @NonNull
  public final TextView tvCashPickupCollectCashStaticText;

  @NonNull
  public final TextView tvCashPickupConsignmentName;

  @NonNull
  public final TextView tvCashPickupConsignmentType;

  @NonNull
  public final TextView tvPaymentBalance;

  @NonNull
  public final TextView tvPaymentNetTotal;

  @NonNull
  public final TextView tvPaymentSubtotal;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; it stores its
   * arguments without checks, relying on bind never passing null.
   */
  private FragmentPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btnCashCollected, @NonNull View cashPickupHeaderDivider,
      @NonNull ImageView ivCashPickupIcon, @NonNull LinearLayout llCashPickupDetail,
      @NonNull LinearLayout llCashPickupHeader, @NonNull LinearLayout llPaymentTotalFooter,
      @NonNull RecyclerView rvPayments, @NonNull TextView tvCashPickupCollectCashDynamicText,
      @NonNull TextView tvCashPickupCollectCashStaticText,
      @NonNull TextView tvCashPickupConsignmentName,
      @NonNull TextView tvCashPickupConsignmentType, @NonNull TextView tvPaymentBalance,
      @NonNull TextView tvPaymentNetTotal, @NonNull TextView tvPaymentSubtotal) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnCashCollected = btnCashCollected;
    this.cashPickupHeaderDivider = cashPickupHeaderDivider;
    this.ivCashPickupIcon = ivCashPickupIcon;
    this.llCashPickupDetail = llCashPickupDetail;
    this.llCashPickupHeader = llCashPickupHeader;
    this.llPaymentTotalFooter = llPaymentTotalFooter;
    this.rvPayments = rvPayments;
    this.tvCashPickupCollectCashDynamicText = tvCashPickupCollectCashDynamicText;
    this.tvCashPickupCollectCashStaticText = tvCashPickupCollectCashStaticText;
    this.tvCashPickupConsignmentName = tvCashPickupConsignmentName;
    this.tvCashPickupConsignmentType = tvCashPickupConsignmentType;
    this.tvPaymentBalance = tvPaymentBalance;
    this.tvPaymentNetTotal = tvPaymentNetTotal;
    this.tvPaymentSubtotal = tvPaymentSubtotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so it can use parent for layout params without
   * adding the view, and adding happens here with addView instead. Passing true with a null parent
   * fails at parent.addView, so true requires a parent.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one not
   * found. rootView must be a RelativeLayout, because the constructor call casts it; any other
   * root type fails with ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The toolbar id comes from in.garlafen.riderapp.tms.R, not this package's R, so the layout
      // has to use that id.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining lookups, so a failure inside ToolbarBinding.bind
      // surfaces ahead of any missing id further down.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_cash_collected;
      Button btnCashCollected = ViewBindings.findChildViewById(rootView, id);
      if (btnCashCollected == null) {
        break missingId;
      }

      id = R.id.cash_pickup_header_divider;
      View cashPickupHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cashPickupHeaderDivider == null) {
        break missingId;
      }

      id = R.id.iv_cash_pickup_icon;
      ImageView ivCashPickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashPickupIcon == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_detail;
      LinearLayout llCashPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCashPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_cash_pickup_header;
      LinearLayout llCashPickupHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCashPickupHeader == null) {
        break missingId;
      }

      id = R.id.ll_payment_total_footer;
      LinearLayout llPaymentTotalFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTotalFooter == null) {
        break missingId;
      }

      id = R.id.rv_payments_;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_dynamic_text;
      TextView tvCashPickupCollectCashDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupCollectCashDynamicText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_collect_cash_static_text;
      TextView tvCashPickupCollectCashStaticText = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupCollectCashStaticText == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_name;
      TextView tvCashPickupConsignmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupConsignmentName == null) {
        break missingId;
      }

      id = R.id.tv_cash_pickup_consignment_type;
      TextView tvCashPickupConsignmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPickupConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_payment_balance;
      TextView tvPaymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBalance == null) {
        break missingId;
      }

      id = R.id.tv_payment_net_total;
      TextView tvPaymentNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentNetTotal == null) {
        break missingId;
      }

      id = R.id.tv_payment_subtotal;
      TextView tvPaymentSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSubtotal == null) {
        break missingId;
      }

      return new FragmentPaymentBinding((RelativeLayout) rootView, binding_appToolbar,
          btnCashCollected, cashPickupHeaderDivider, ivCashPickupIcon, llCashPickupDetail,
          llCashPickupHeader, llPaymentTotalFooter, rvPayments, tvCashPickupCollectCashDynamicText,
          tvCashPickupCollectCashStaticText, tvCashPickupConsignmentName,
          tvCashPickupConsignmentType, tvPaymentBalance, tvPaymentNetTotal, tvPaymentSubtotal);
    }
    // Reached only through a break, with id holding the first id that was not found. For example,
    // if both btn_cash_collected and tv_payment_subtotal are absent, the message names only
    // btn_cash_collected, because its check comes first; getResourceName turns the int into a
    // package:type/entry name for the text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding, so callers need no
    // null checks on its result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
