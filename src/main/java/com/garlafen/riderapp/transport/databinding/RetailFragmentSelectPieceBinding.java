/*
 * Binds the views of the retail_fragment_select_piece layout into one object, exposing each
 * required view, plus a nested toolbar binding, as a typed non-null field. Both inflate overloads
 * end in bind, which can also be called on a view tree that already exists. bind checks 21 ids one
 * at a time in a fixed order, wraps the toolbar view in its own binding, and takes the root itself
 * as taskDetailParent. It returns only when every lookup has succeeded and otherwise throws,
 * naming the first id that was missing. Once built, the object holds only final references and has
 * no other state.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class RetailFragmentSelectPieceBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored a second time as taskDetailParent, since bind passes the
   * same cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final AppCompatCheckBox cbMain;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final LinearLayout llItemDetails;

  @NonNull
  public final LinearLayout llNumberOfPieceRow;

  @NonNull
  public final LinearLayout llOldHeaderRow;

  @NonNull
  public final LinearLayout llQtyDetailRow;

  @NonNull
  public final LinearLayout llTaskDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final RelativeLayout rlQtyDelivered;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final RecyclerView rvPieces;

  @NonNull
  public final NestedScrollView svTaskDetailScrollview;

  /**
   * Same object as rootView, because bind assigns it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvCheckdIn;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvConsignmentReferenceNumberPartial;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvPieces;

  @NonNull
  public final TextView tvQtyDetail;

  @NonNull
  public final TextView tvQtyDetailVal;

  /**
   * Private, so instances come only from bind after every required view has been found and the
   * toolbar has been wrapped.
   */
  private RetailFragmentSelectPieceBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull AppCompatCheckBox cbMain,
      @NonNull View dividerTaskDetailFooter, @NonNull LinearLayout llItemDetails,
      @NonNull LinearLayout llNumberOfPieceRow, @NonNull LinearLayout llOldHeaderRow,
      @NonNull LinearLayout llQtyDetailRow, @NonNull LinearLayout llTaskDetail,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull RelativeLayout rlQtyDelivered,
      @NonNull RelativeLayout rlTaskDetailFooter, @NonNull RecyclerView rvPieces,
      @NonNull NestedScrollView svTaskDetailScrollview, @NonNull LinearLayout taskDetailParent,
      @NonNull TextView tvCheckdIn, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvConsignmentReferenceNumberPartial, @NonNull TextView tvFooterDelivered,
      @NonNull TextView tvFooterUndelivered, @NonNull TextView tvPieces, @NonNull TextView tvQtyDetail,
      @NonNull TextView tvQtyDetailVal) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cbMain = cbMain;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.llItemDetails = llItemDetails;
    this.llNumberOfPieceRow = llNumberOfPieceRow;
    this.llOldHeaderRow = llOldHeaderRow;
    this.llQtyDetailRow = llQtyDetailRow;
    this.llTaskDetail = llTaskDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.rlQtyDelivered = rlQtyDelivered;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rvPieces = rvPieces;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvCheckdIn = tvCheckdIn;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvConsignmentReferenceNumberPartial = tvConsignmentReferenceNumberPartial;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvPieces = tvPieces;
    this.tvQtyDetail = tvQtyDetail;
    this.tvQtyDetailVal = tvQtyDetailVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because inflate would otherwise return the parent, and bind would
    // then search the parent's tree instead of this layout's root.
    View root = inflater.inflate(R.layout.retail_fragment_select_piece, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, because addView is invoked on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every break out of this labeled block lands on the error path below, with id left holding
    // the id of the view that was not found.
    missingId: {
      // This id, like the two footer ids below, comes from in.garlafen.riderapp.tms.R instead of the
      // local R. The view is found only if the layout uses that same id value.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // Looked up as a plain View because it is passed on to ToolbarBinding.bind rather than kept
      // as-is.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // This runs before any other lookup, so a problem inside the toolbar's own binding surfaces
      // ahead of a missing view further down this list.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.cb_main;
      AppCompatCheckBox cbMain = ViewBindings.findChildViewById(rootView, id);
      if (cbMain == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.llItemDetails;
      LinearLayout llItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (llItemDetails == null) {
        break missingId;
      }

      id = R.id.ll_number_of_piece_row;
      LinearLayout llNumberOfPieceRow = ViewBindings.findChildViewById(rootView, id);
      if (llNumberOfPieceRow == null) {
        break missingId;
      }

      id = R.id.ll_old_header_row;
      LinearLayout llOldHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (llOldHeaderRow == null) {
        break missingId;
      }

      id = R.id.ll_qty_detail_row;
      LinearLayout llQtyDetailRow = ViewBindings.findChildViewById(rootView, id);
      if (llQtyDetailRow == null) {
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

      id = R.id.rl_qty_delivered;
      RelativeLayout rlQtyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (rlQtyDelivered == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rv_pieces;
      RecyclerView rvPieces = ViewBindings.findChildViewById(rootView, id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      NestedScrollView svTaskDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the root's descendants
      // and would never match the root itself. A root that is not a LinearLayout fails here with a
      // ClassCastException, after thirteen lookups have passed but before the rest run.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      id = R.id.tv_checkdIn;
      TextView tvCheckdIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckdIn == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number_partial;
      TextView tvConsignmentReferenceNumberPartial = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignmentReferenceNumberPartial == null) {
        break missingId;
      }

      // Both footer ids are resolved from in.garlafen.riderapp.tms.R. Renaming or moving them there
      // changes what this lookup finds.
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

      id = R.id.tv_pieces;
      TextView tvPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvPieces == null) {
        break missingId;
      }

      id = R.id.tv_qty_detail;
      TextView tvQtyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyDetail == null) {
        break missingId;
      }

      id = R.id.tv_qty_detail_val;
      TextView tvQtyDetailVal = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyDetailVal == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views; the root is cast a second time
      // here for the rootView field.
      return new RetailFragmentSelectPieceBinding((LinearLayout) rootView, binding_appToolbar,
          cbMain, dividerTaskDetailFooter, llItemDetails, llNumberOfPieceRow, llOldHeaderRow,
          llQtyDetailRow, llTaskDetail, llTaskDetailFooter, rlQtyDelivered, rlTaskDetailFooter,
          rvPieces, svTaskDetailScrollview, taskDetailParent, tvCheckdIn, tvConsignmentReferenceNumber,
          tvConsignmentReferenceNumberPartial, tvFooterDelivered, tvFooterUndelivered, tvPieces,
          tvQtyDetail, tvQtyDetailVal);
    }
    // getResourceName returns the full package:type/entry name. For example, if both tv_pieces and
    // tv_qty_detail are absent, only tv_pieces is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
