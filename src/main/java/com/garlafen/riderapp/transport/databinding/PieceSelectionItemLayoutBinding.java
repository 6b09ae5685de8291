/*
 * Binds a piece selection card whose root is a CardView. inflate creates the card layout and hands
 * its root to bind, which looks up a barrier, decrement and increment buttons, a checkbox and a
 * run of text views, and stores each in a final public field. The root is stored twice: as
 * rootView for getRoot, and as linearLayout3, which refers to the root rather than a child. A
 * missing child stops bind with a NullPointerException naming the first absent id, so no binding
 * exists with a null field.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class PieceSelectionItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView. It is the same object as linearLayout3.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing. It is still looked up and required
   * like the visible children, so a layout without it fails bind.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final ImageButton btnDecrement;

  @NonNull
  public final ImageButton btnIncrement;

  @NonNull
  public final AppCompatCheckBox cbItem;

  /**
   * Holds the root CardView itself. It is not found by lookup, so it is never the id reported as
   * missing.
   */
  @NonNull
  public final CardView linearLayout3;

  /**
   * textView15 through textView21 are bound and checked in the same way as the txt fields, and
   * bind requires every one of them to be present.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txtCod;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInvoiceNo;

  @NonNull
  public final TextView txtPieceRef;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtQtyToDeliver;

  /**
   * Private, so every instance comes through bind after all the lookups have returned non-null
   * views.
   */
  private PieceSelectionItemLayoutBinding(@NonNull CardView rootView, @NonNull Barrier barrier4,
      @NonNull ImageButton btnDecrement, @NonNull ImageButton btnIncrement,
      @NonNull AppCompatCheckBox cbItem, @NonNull CardView linearLayout3,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView txtCod, @NonNull TextView txtDescription,
      @NonNull TextView txtInvoiceNo, @NonNull TextView txtPieceRef,
      @NonNull TextView txtProductCode, @NonNull TextView txtQty,
      @NonNull TextView txtQtyToDeliver) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.cbItem = cbItem;
    this.linearLayout3 = linearLayout3;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.txtCod = txtCod;
    this.txtDescription = txtDescription;
    this.txtInvoiceNo = txtInvoiceNo;
    this.txtPieceRef = txtPieceRef;
    this.txtProductCode = txtProductCode;
    this.txtQty = txtQty;
    this.txtQtyToDeliver = txtQtyToDeliver;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the card rather than the parent, while a
    // supplied parent still provides the card's layout params.
    View root = inflater.inflate(R.layout.piece_selection_item_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceSelectionItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so whichever check breaks leaves id naming
      // that exact view.
      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.btnDecrement;
      ImageButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ImageButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.cb_item;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView and would never return the root itself. A root of any other type throws
      // ClassCastException here.
      CardView linearLayout3 = (CardView) rootView;

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txtCod;
      TextView txtCod = ViewBindings.findChildViewById(rootView, id);
      if (txtCod == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNo;
      TextView txtInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNo == null) {
        break missingId;
      }

      id = R.id.txtPieceRef;
      TextView txtPieceRef = ViewBindings.findChildViewById(rootView, id);
      if (txtPieceRef == null) {
        break missingId;
      }

      id = R.id.txtProductCode;
      TextView txtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      // Example: if this is the only absent id, all the earlier lookups pass and id stays
      // R.id.txtQty_to_deliver. The exception text then ends with that entry name from
      // getResourceName.
      id = R.id.txtQty_to_deliver;
      TextView txtQtyToDeliver = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyToDeliver == null) {
        break missingId;
      }

      return new PieceSelectionItemLayoutBinding((CardView) rootView, barrier4, btnDecrement,
          btnIncrement, cbItem, linearLayout3, textView15, textView16, textView17, textView18,
          textView19, textView20, textView21, txtCod, txtDescription, txtInvoiceNo, txtPieceRef,
          txtProductCode, txtQty, txtQtyToDeliver);
    }
    // Reached only after a break, since the one success path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
