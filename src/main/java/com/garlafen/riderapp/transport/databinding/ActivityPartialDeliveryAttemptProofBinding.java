/*
 * Binds the partial delivery attempt-proof screen: a relative layout root with a toolbar, a header
 * row with a checkbox, a list of piece cards, a selected-quantity label and a proceed button. bind
 * looks up each child by ID below the root, wraps the toolbar view in ToolbarBinding, takes the
 * root itself as rlAttemptProofPartialDelivery, and only then constructs the binding. The first
 * view not found stops the lookups and raises an exception naming its resource ID. Both inflate
 * overloads produce the view tree and route it through the same bind.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ActivityPartialDeliveryAttemptProofBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the toolbar, so its inner views are reached through this field.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final LinearLayout btnAddAttemptProofHeader;

  @NonNull
  public final Button btnNextProceed;

  @NonNull
  public final AppCompatCheckBox cnHeaderMain;

  @NonNull
  public final LinearLayout llPartialDeliveryHeader;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAttemptProofPartialDelivery;

  @NonNull
  public final RecyclerView rvPieceCardAttemptProofList;

  @NonNull
  public final TextView txtSelectedQty;

  /**
   * Private and called only from bind, once every view has been found.
   */
  private ActivityPartialDeliveryAttemptProofBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull LinearLayout btnAddAttemptProofHeader,
      @NonNull Button btnNextProceed, @NonNull AppCompatCheckBox cnHeaderMain,
      @NonNull LinearLayout llPartialDeliveryHeader,
      @NonNull RelativeLayout rlAttemptProofPartialDelivery,
      @NonNull RecyclerView rvPieceCardAttemptProofList, @NonNull TextView txtSelectedQty) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProofHeader = btnAddAttemptProofHeader;
    this.btnNextProceed = btnNextProceed;
    this.cnHeaderMain = cnHeaderMain;
    this.llPartialDeliveryHeader = llPartialDeliveryHeader;
    this.rlAttemptProofPartialDelivery = rlAttemptProofPartialDelivery;
    this.rvPieceCardAttemptProofList = rvPieceCardAttemptProofList;
    this.txtSelectedQty = txtSelectedQty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartialDeliveryAttemptProofBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartialDeliveryAttemptProofBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_partial_delivery_attempt_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartialDeliveryAttemptProofBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This ID is read from in.garlafen.riderapp.tms.R, not from the R imported here. The lookup
      // succeeds only if that value matches the ID the inflated layout carries.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only the toolbar view itself is checked for null here; ToolbarBinding.bind resolves its
      // children.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof_header;
      // Cast on assignment to LinearLayout; a view with this ID of another type throws
      // ClassCastException rather than being reported as missing.
      LinearLayout btnAddAttemptProofHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProofHeader == null) {
        break missingId;
      }

      id = R.id.btn_next_proceed;
      Button btnNextProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnNextProceed == null) {
        break missingId;
      }

      id = R.id.cn_header_main;
      // Same typed lookup for the header checkbox; a match that is not an AppCompatCheckBox fails
      // with ClassCastException.
      AppCompatCheckBox cnHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (cnHeaderMain == null) {
        break missingId;
      }

      id = R.id.ll_partial_delivery_header;
      LinearLayout llPartialDeliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPartialDeliveryHeader == null) {
        break missingId;
      }

      // The root is not looked up by ID; this cast throws ClassCastException if the passed view is
      // not a RelativeLayout, and since it sets no id, a later failure still reports the ID of the
      // lookup that failed.
      RelativeLayout rlAttemptProofPartialDelivery = (RelativeLayout) rootView;

      id = R.id.rv_piece_card_attempt_proof_list;
      RecyclerView rvPieceCardAttemptProofList = ViewBindings.findChildViewById(rootView, id);
      if (rvPieceCardAttemptProofList == null) {
        break missingId;
      }

      id = R.id.txt_selected_qty;
      TextView txtSelectedQty = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedQty == null) {
        break missingId;
      }

      return new ActivityPartialDeliveryAttemptProofBinding((RelativeLayout) rootView,
          binding_appToolbar, btnAddAttemptProofHeader, btnNextProceed, cnHeaderMain,
          llPartialDeliveryHeader, rlAttemptProofPartialDelivery, rvPieceCardAttemptProofList,
          txtSelectedQty);
    }
    // For example, if the toolbar and header resolve but txt_selected_qty is absent, id holds
    // R.id.txt_selected_qty and the message names that entry, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
