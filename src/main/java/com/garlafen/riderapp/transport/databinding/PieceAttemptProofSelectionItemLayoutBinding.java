/*
 * Binds one selectable piece card whose root is a MaterialCardView. inflate builds the card layout
 * and passes its root to bind. bind fetches the checkbox, the footer layout, the description,
 * piece reference and attempt proof count text views, and the divider view, and throws a
 * NullPointerException naming the first id it cannot find. The returned object holds these views
 * in final public fields, so callers read and update the card through them.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.riderapp.transport.R;

public final class PieceAttemptProofSelectionItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this typed as MaterialCardView, narrowing the ViewBinding return type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox cbItem;

  @NonNull
  public final LinearLayout llPartialDeliveryItemCardFooter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPieceRef;

  @NonNull
  public final TextView txtAttemptProofCount;

  @NonNull
  public final View vvDividerFooterBody;

  private PieceAttemptProofSelectionItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox cbItem, @NonNull LinearLayout llPartialDeliveryItemCardFooter,
      @NonNull TextView tvDescription, @NonNull TextView tvPieceRef,
      @NonNull TextView txtAttemptProofCount, @NonNull View vvDividerFooterBody) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.llPartialDeliveryItemCardFooter = llPartialDeliveryItemCardFooter;
    this.tvDescription = tvDescription;
    this.tvPieceRef = tvPieceRef;
    this.txtAttemptProofCount = txtAttemptProofCount;
    this.vvDividerFooterBody = vvDividerFooterBody;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceAttemptProofSelectionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceAttemptProofSelectionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the card's layout params here. Attaching happens
    // separately below, so the card and not the parent is what gets bound.
    View root = inflater.inflate(R.layout.piece_attempt_proof_selection_item_layout, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceAttemptProofSelectionItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup is scoped to this card's descendants, so the same cb_item id used in another
      // layout does not clash with it.
      id = R.id.cb_item;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.ll_partial_delivery_item_card_footer;
      LinearLayout llPartialDeliveryItemCardFooter = ViewBindings.findChildViewById(rootView, id);
      if (llPartialDeliveryItemCardFooter == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_piece_ref;
      TextView tvPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (tvPieceRef == null) {
        break missingId;
      }

      id = R.id.txt_attempt_proof_count;
      TextView txtAttemptProofCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAttemptProofCount == null) {
        break missingId;
      }

      id = R.id.vv_divider_footer_body;
      // Example: if only vv_divider_footer_body is missing, the five earlier lookups pass, id is
      // left at R.id.vv_divider_footer_body, and that name appears in the exception message.
      View vvDividerFooterBody = ViewBindings.findChildViewById(rootView, id);
      if (vvDividerFooterBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a MaterialCardView.
      return new PieceAttemptProofSelectionItemLayoutBinding((MaterialCardView) rootView, cbItem,
          llPartialDeliveryItemCardFooter, tvDescription, tvPieceRef, txtAttemptProofCount,
          vvDividerFooterBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
