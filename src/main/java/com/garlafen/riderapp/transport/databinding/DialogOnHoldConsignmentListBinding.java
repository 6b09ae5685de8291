/*
 * Binds the on-hold consignment list dialog: a ConstraintLayout root with a RecyclerView and a
 * title text view. inflate produces the views from the layout and passes the root to bind. bind
 * locates both children and returns a binding only when both exist; otherwise it throws with the
 * resource name of the missing ID.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DialogOnHoldConsignmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only looks this RecyclerView up; it sets neither an adapter nor a layout manager, so the
   * caller must configure the list after binding.
   */
  @NonNull
  public final RecyclerView listOfOnHoldConsignments;

  @NonNull
  public final TextView tvCnNoTitle;

  private DialogOnHoldConsignmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listOfOnHoldConsignments, @NonNull TextView tvCnNoTitle) {
    this.rootView = rootView;
    this.listOfOnHoldConsignments = listOfOnHoldConsignments;
    this.tvCnNoTitle = tvCnNoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches via addView only when asked. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_on_hold_consignment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnHoldConsignmentListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The list ID resolves through in.garlafen.riderapp.tms.R, while tvCnNoTitle below uses this
      // module's R.
      id = in.garlafen.riderapp.tms.R.id.listOfOnHoldConsignments;
      RecyclerView listOfOnHoldConsignments = ViewBindings.findChildViewById(rootView, id);
      if (listOfOnHoldConsignments == null) {
        break missingId;
      }

      id = R.id.tvCnNoTitle;
      TextView tvCnNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnNoTitle == null) {
        break missingId;
      }

      return new DialogOnHoldConsignmentListBinding((ConstraintLayout) rootView,
          listOfOnHoldConsignments, tvCnNoTitle);
    }
    // Reached only by a break. If listOfOnHoldConsignments is absent, tvCnNoTitle is never
    // searched, and the message names only the list's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
