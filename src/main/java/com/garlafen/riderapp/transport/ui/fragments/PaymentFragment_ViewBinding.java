/*
 * Binds the view fields of PaymentFragment to views in a source layout and connects eight
 * clickable views to the fragment's handlers. The constructor finds each required view by id and
 * casts it where the field needs a specific type. For each clickable view it also stores the view
 * in a private field and sets a debouncing click listener. The cash pickup header, the cash pickup
 * detail and the cash collected button pass the clicked view to one shared onClick, while each of
 * the five payment mode buttons calls its own handler with no arguments. Unbind nulls every
 * fragment field and removes all eight listeners, and it throws if called a second time.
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

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import in.garlafen.riderapp.tms.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value blocks a second unbind.
   */
  private PaymentFragment target;

  /**
   * Each of these eight view fields holds one clickable view so unbind can detach its listener
   * once the fragment's own fields are nulled.
   */
  private View cashPickupHeaderClickView;

  private View cashPickupDetailClickView;

  private View cashCollectedClickView;

  private View fabPaymentCashClickView;

  private View fabCardPaymentClickView;

  private View fabPaymentChequeClickView;

  private View fabPaymentDDClickView;

  private View fabPaymentQRClickView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Throws if the toolbar id is missing or the view is not a Toolbar; every later required
    // lookup fails in the same way.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCashPickupConsignmentName = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_cash_pickup_consignment_name, "field 'tvCashPickupConsignmentName'", TextView.class);
    target.tvCashPickupConsignmentType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_cash_pickup_consignment_type, "field 'tvCashPickupConsignmentType'", TextView.class);
    View view;
        // Looked up as a plain view first so the same instance can be cast for the field and then
        // given the listener.
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_cash_pickup_header, "field 'llCashPickupHeader' and method 'onClick'");
    target.llCashPickupHeader = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_cash_pickup_header, "field 'llCashPickupHeader'", LinearLayout.class);
    cashPickupHeaderClickView = view;
    // The listener captures target, so the header view keeps the fragment reachable until unbind
    // clears it; repeat taps that come too fast are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored with no cast, so any view type placed at this id is accepted.
    target.cashPickupHeaderDivider = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.cash_pickup_header_divider, "field 'cashPickupHeaderDivider'");
    target.ivCashPickupIcon = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_cash_pickup_icon, "field 'ivCashPickupIcon'", ImageView.class);
    target.tvCashPickupCollectCashStaticText = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_cash_pickup_collect_cash_static_text, "field 'tvCashPickupCollectCashStaticText'", TextView.class);
    target.tvCashPickupCollectCashDynamicText = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_cash_pickup_collect_cash_dynamic_text, "field 'tvCashPickupCollectCashDynamicText'", TextView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_cash_pickup_detail, "field 'llCashPickupDetail' and method 'onClick'");
    target.llCashPickupDetail = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_cash_pickup_detail, "field 'llCashPickupDetail'", LinearLayout.class);
    cashPickupDetailClickView = view;
    // This listener forwards to the same onClick as the header, and the fragment tells the two
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_cash_collected, "field 'btnCashCollected' and method 'onClick'");
    target.btnCashCollected = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_cash_collected, "field 'btnCashCollected'", Button.class);
    cashCollectedClickView = view;
    // The cash collected button shares onClick as well, so onClick serves three different views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaymentSubtotal = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_payment_subtotal, "field 'tvPaymentSubtotal'", TextView.class);
    target.tvPaymentBalance = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_payment_balance, "field 'tvPaymentBalance'", TextView.class);
    target.tvPaymentNetTotal = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_payment_net_total, "field 'tvPaymentNetTotal'", TextView.class);
    target.rvPayments = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rv_payments_, "field 'rvPayments'", RecyclerView.class);
    // The payment mode menu and its container are bound as fields only; clicks are handled on the
    // individual payment buttons below.
    target.fabPaymentModeOptionsView = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fabPaymentModeOptionsView, "field 'fabPaymentModeOptionsView'", FloatingActionsMenu.class);
    target.fabContainer = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fabContainer, "field 'fabContainer'", RelativeLayout.class);
    // The view is assigned directly with no cast, so the field takes the button whatever concrete
    // type the layout declares.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.fabPaymentCash, "field 'fabPaymentCash' and method 'onFabPaymentCashClick'");
    target.fabPaymentCash = view;
    fabPaymentCashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onClick, this handler takes no view, so each payment mode needs its own listener.
        target.onFabPaymentCashClick();
      }
    });
        // The view with id fabPaymentCard fills the field fabCardPayment; the field name and the
        // id name differ, and the id is what decides which view is bound.
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.fabPaymentCard, "field 'fabCardPayment' and method 'onFabPaymentCardClick'");
    target.fabCardPayment = view;
    fabCardPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentCardClick();
      }
    });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.fabPaymentCheque, "field 'fabPaymentCheque' and method 'onFabPaymentChequeClick'");
    target.fabPaymentCheque = view;
    fabPaymentChequeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentChequeClick();
      }
    });
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.fabPaymentDD, "field 'fabPaymentDD' and method 'onFabPaymentDdClick'");
    target.fabPaymentDD = view;
    fabPaymentDDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentDdClick();
      }
    });
        // A click on the fabPaymentQR view goes to onFabPaymentUPIClick, so a search for a QR
        // handler will not find it under that name.
        view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.fabPaymentQR, "field 'fabPaymentQR' and method 'onFabPaymentUPIClick'");
    target.fabPaymentQR = view;
    fabPaymentQRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPaymentUPIClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // The fragment reference is nulled first, so a second unbind fails at this check instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views after unbind; code that touches
    // them afterwards will meet null.
    target.toolbar = null;
    target.tvCashPickupConsignmentName = null;
    target.tvCashPickupConsignmentType = null;
    target.llCashPickupHeader = null;
    target.cashPickupHeaderDivider = null;
    target.ivCashPickupIcon = null;
    target.tvCashPickupCollectCashStaticText = null;
    target.tvCashPickupCollectCashDynamicText = null;
    target.llCashPickupDetail = null;
    target.btnCashCollected = null;
    target.tvPaymentSubtotal = null;
    target.tvPaymentBalance = null;
    target.tvPaymentNetTotal = null;
    target.rvPayments = null;
    target.fabPaymentModeOptionsView = null;
    target.fabContainer = null;
    target.fabPaymentCash = null;
    target.fabCardPayment = null;
    target.fabPaymentCheque = null;
    target.fabPaymentDD = null;
    target.fabPaymentQR = null;

    // Each listener is removed before its view reference is dropped, which releases the fragment
    // captured by the anonymous listener; this requires that the constructor finished, since the
    // eight view fields are only set there.
    cashPickupHeaderClickView.setOnClickListener(null);
    cashPickupHeaderClickView = null;
    cashPickupDetailClickView.setOnClickListener(null);
    cashPickupDetailClickView = null;
    cashCollectedClickView.setOnClickListener(null);
    cashCollectedClickView = null;
    fabPaymentCashClickView.setOnClickListener(null);
    fabPaymentCashClickView = null;
    fabCardPaymentClickView.setOnClickListener(null);
    fabCardPaymentClickView = null;
    fabPaymentChequeClickView.setOnClickListener(null);
    fabPaymentChequeClickView = null;
    fabPaymentDDClickView.setOnClickListener(null);
    fabPaymentDDClickView = null;
    fabPaymentQRClickView.setOnClickListener(null);
    fabPaymentQRClickView = null;
  }
}
