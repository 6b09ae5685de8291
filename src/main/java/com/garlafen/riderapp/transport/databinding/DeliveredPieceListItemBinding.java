/*
 * Binds the delivered_piece_list_item layout, whose root is a LinearLayout, to typed fields for
 * its three TextViews. inflate builds the views and passes the root to bind. bind finds each
 * TextView by id and throws a NullPointerException naming the first id that is absent.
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

public final class DeliveredPieceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llItemPieceList;

  @NonNull
  public final TextView pieceItemTv1;

  @NonNull
  public final TextView pieceItemTv2;

  @NonNull
  public final TextView pieceItemTv3;

  private DeliveredPieceListItemBinding(@NonNull LinearLayout rootView,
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
  public static DeliveredPieceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveredPieceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root itself and parent only
    // gives layout parameters.
    View root = inflater.inflate(R.layout.delivered_piece_list_item, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveredPieceListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present.
      LinearLayout llItemPieceList = (LinearLayout) rootView;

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

      return new DeliveredPieceListItemBinding((LinearLayout) rootView, llItemPieceList,
          pieceItemTv1, pieceItemTv2, pieceItemTv3);
    }
    // id holds the value set just before the failed lookup, such as piece_item_tv2 when only the
    // first TextView exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
