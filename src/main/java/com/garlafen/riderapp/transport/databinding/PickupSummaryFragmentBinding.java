/*
 * Gathers the views of the pickup_summary_fragment layout into one object holding a RecyclerView,
 * seven TextViews and two BoxedTextInputLayout widgets. Either inflate overload builds the tree
 * from that layout and passes the root to bind. bind looks up ten children by ID in field order
 * and returns a filled instance only when all are present; otherwise it throws with the first
 * missing ID's name. Here the root is reachable only through getRoot, and no child is wrapped in a
 * nested binding.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;

/**
 * A view binding for the {@link com.garlafen.riderapp.transport.R.layout#pickup_summary_fragment} layout.
 * This class is used to access UI elements within the layout file.
 */
public final class PickupSummaryFragmentBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout to
   * fill it.
   */
  private final LinearLayout rootView;

  public final RecyclerView listTasksPickup;
  public final TextView tvClientTotalBooking;
  public final TextView tvClientTotalConsigment;
  public final TextView tvEmptyView;
  public final TextView tvNonClientTotalBooking;
  public final TextView tvNonClientTotalConsignment;
  /**
   * The lookup for tvSelectDate is cast to BoxedTextInputLayout, so a different view class under
   * that ID raises ClassCastException rather than the missing-view message.
   */
  public final BoxedTextInputLayout tvSelectDate;
  public final BoxedTextInputLayout tvTaskTypePickup;
  public final TextView tvTotalBooking;
  public final TextView tvTotalConsignment;

  private PickupSummaryFragmentBinding(
      LinearLayout rootView,
      RecyclerView listTasksPickup,
      TextView tvClientTotalBooking,
      TextView tvClientTotalConsigment,
      TextView tvEmptyView,
      TextView tvNonClientTotalBooking,
      TextView tvNonClientTotalConsignment,
      BoxedTextInputLayout tvSelectDate,
      BoxedTextInputLayout tvTaskTypePickup,
      TextView tvTotalBooking,
      TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.listTasksPickup = listTasksPickup;
    this.tvClientTotalBooking = tvClientTotalBooking;
    this.tvClientTotalConsigment = tvClientTotalConsigment;
    this.tvEmptyView = tvEmptyView;
    this.tvNonClientTotalBooking = tvNonClientTotalBooking;
    this.tvNonClientTotalConsignment = tvNonClientTotalConsignment;
    this.tvSelectDate = tvSelectDate;
    this.tvTaskTypePickup = tvTaskTypePickup;
    this.tvTotalBooking = tvTotalBooking;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the tree unattached for the caller to place.
   */
  public static PickupSummaryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; the root is added by addView afterwards, so parent must be
   * non-null when attachToParent is true.
   */
  public static PickupSummaryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickup_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickupSummaryFragmentBinding bind(View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Labelled block: any null lookup jumps past the return to the throw. Lookups run in field
    // order, so if tv_empty_view and tv_total_booking were both absent, the message would name
    // tv_empty_view.
    missingId: {
      id = R.id.listTasksPickup;
      RecyclerView listTasksPickup = ViewBindings.findChildViewById(rootView, id);
      if (listTasksPickup == null) {
        break missingId;
      }

      id = R.id.tv_client_total_booking;
      TextView tvClientTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_client_total_consigment;
      TextView tvClientTotalConsigment = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTotalConsigment == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_booking;
      TextView tvNonClientTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvNonClientTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_non_client_total_consignment;
      TextView tvNonClientTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvNonClientTotalConsignment == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      BoxedTextInputLayout tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTaskTypePickup;
      BoxedTextInputLayout tvTaskTypePickup = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTypePickup == null) {
        break missingId;
      }

      id = R.id.tv_total_booking;
      TextView tvTotalBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBooking == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // LinearLayout fails last, with ClassCastException.
      return new PickupSummaryFragmentBinding((LinearLayout) rootView, listTasksPickup,
          tvClientTotalBooking, tvClientTotalConsigment, tvEmptyView, tvNonClientTotalBooking,
          tvNonClientTotalConsignment, tvSelectDate, tvTaskTypePickup, tvTotalBooking,
          tvTotalConsignment);
    }
    // Reached only by a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
