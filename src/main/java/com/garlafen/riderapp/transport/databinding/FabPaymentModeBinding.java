/*
 * Binds the fab_payment_mode layout to typed references for a FloatingActionsMenu and five
 * FloatingActionButtons (card, cash, cheque, DD and QR), using widgets from the getbase floating
 * action button library. inflate builds the tree and hands its root to bind, which returns one
 * holder or throws on the first missing child. The root RelativeLayout is held twice, as rootView
 * and as fabContainer.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlafen.riderapp.transport.R;

public final class FabPaymentModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: it is assigned from the cast root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabPaymentCard;

  @NonNull
  public final FloatingActionButton fabPaymentCash;

  @NonNull
  public final FloatingActionButton fabPaymentCheque;

  @NonNull
  public final FloatingActionButton fabPaymentDD;

  @NonNull
  public final FloatingActionsMenu fabPaymentModeOptionsView;

  @NonNull
  public final FloatingActionButton fabPaymentQR;

  private FabPaymentModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fabContainer, @NonNull FloatingActionButton fabPaymentCard,
      @NonNull FloatingActionButton fabPaymentCash,
      @NonNull FloatingActionButton fabPaymentCheque, @NonNull FloatingActionButton fabPaymentDD,
      @NonNull FloatingActionsMenu fabPaymentModeOptionsView,
      @NonNull FloatingActionButton fabPaymentQR) {
    this.rootView = rootView;
    this.fabContainer = fabContainer;
    this.fabPaymentCard = fabPaymentCard;
    this.fabPaymentCash = fabPaymentCash;
    this.fabPaymentCheque = fabPaymentCheque;
    this.fabPaymentDD = fabPaymentDD;
    this.fabPaymentModeOptionsView = fabPaymentModeOptionsView;
    this.fabPaymentQR = fabPaymentQR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can supply LayoutParams without being modified during
    // inflation. When attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.fab_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabPaymentModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and throws ClassCastException if the layout root is not a
      // RelativeLayout. No id is set for it, so it can never be the view reported as missing.
      RelativeLayout fabContainer = (RelativeLayout) rootView;

      // These ids use the camelCase names declared in the layout. findChildViewById searches below
      // the root and returns null when no descendant has the id.
      id = R.id.fabPaymentCard;
      FloatingActionButton fabPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentCard == null) {
        break missingId;
      }

      id = R.id.fabPaymentCash;
      FloatingActionButton fabPaymentCash = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentCash == null) {
        break missingId;
      }

      id = R.id.fabPaymentCheque;
      FloatingActionButton fabPaymentCheque = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentCheque == null) {
        break missingId;
      }

      id = R.id.fabPaymentDD;
      FloatingActionButton fabPaymentDD = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentDD == null) {
        break missingId;
      }

      id = R.id.fabPaymentModeOptionsView;
      // The declared type fixes the cast on this generic lookup, so a view of another class under
      // this id throws ClassCastException instead of returning null.
      FloatingActionsMenu fabPaymentModeOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentModeOptionsView == null) {
        break missingId;
      }

      id = R.id.fabPaymentQR;
      FloatingActionButton fabPaymentQR = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentQR == null) {
        break missingId;
      }

      // All six looked-up views passed their null checks, and the root is passed twice: once as
      // rootView and once as fabContainer.
      return new FabPaymentModeBinding((RelativeLayout) rootView, fabContainer, fabPaymentCard,
          fabPaymentCash, fabPaymentCheque, fabPaymentDD, fabPaymentModeOptionsView, fabPaymentQR);
    }
    // id here is whichever of the six button and menu ids failed first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
