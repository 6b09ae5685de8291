/*
 * Binds the item_piece_list layout: bind treats the LinearLayout root as llItemPieceList and then
 * requires three TextViews, piece_item_tv1 through piece_item_tv3. inflate builds the tree and
 * delegates to bind, which can also take a tree built elsewhere. If any TextView is missing, bind
 * throws an exception naming the first one absent.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ItemPieceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by a cast rather than found by ID.
   */
  @NonNull
  public final LinearLayout llItemPieceList;

  @NonNull
  public final TextView pieceItemTv1;

  @NonNull
  public final TextView pieceItemTv2;

  @NonNull
  public final TextView pieceItemTv3;

  private ItemPieceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemPieceList, @NonNull TextView pieceItemTv1,
      @NonNull TextView pieceItemTv2, @NonNull TextView pieceItemTv3) {
    this.rootView = rootView;
    this.llItemPieceList = llItemPieceList;
    this.pieceItemTv1 = pieceItemTv1;
    this.pieceItemTv2 = pieceItemTv2;
    this.pieceItemTv3 = pieceItemTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflated LinearLayout is what comes back. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_piece_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieceListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing TextView could be reported. id is first assigned just below, before any
      // break, so the error path always has a value.
      LinearLayout llItemPieceList = (LinearLayout) rootView;

      // The three TextViews are checked in numeric order, so a missing piece_item_tv1 is reported
      // even if tv2 and tv3 are also missing.
      id = R.id.piece_item_tv1;
      TextView pieceItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (pieceItemTv1 == null) {
        break missingId;
      }

      id = R.id.piece_item_tv2;
      TextView pieceItemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (pieceItemTv2 == null) {
        break missingId;
      }

      id = R.id.piece_item_tv3;
      TextView pieceItemTv3 = ViewBindings.findChildViewById(rootView, id);
      if (pieceItemTv3 == null) {
        break missingId;
      }

      return new ItemPieceListBinding((LinearLayout) rootView, llItemPieceList, pieceItemTv1,
          pieceItemTv2, pieceItemTv3);
    }
    // The failing ID is resolved to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
