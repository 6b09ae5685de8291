/*
 * Wraps one inflated summary-task card and gives callers direct references to eight of its child
 * views. A caller either inflates the layout through inflate, which then calls bind, or passes an
 * already inflated root straight to bind. bind looks up each child by resource id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that id.
 * The binding is built only when all eight are found. The fields are final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.riderapp.transport.R;

public final class ItemSummaryTasksBinding implements ViewBinding {
  /**
   * The card itself: bind casts the root it receives to MaterialCardView, so a layout with any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvStatusTask;

  private ItemSummaryTasksBinding(@NonNull MaterialCardView rootView, @NonNull View bottomDivider,
      @NonNull View topDivider, @NonNull TextView tvAddressTitle, @NonNull TextView tvAddressValue,
      @NonNull TextView tvHeader, @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderValue,
      @NonNull TextView tvStatusTask) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
    this.tvHeader = tvHeader;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
    this.tvStatusTask = tvStatusTask;
  }

  /**
   * Returns the same card bind received; every public view field is a descendant of it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a containing
   * view group.
   */
  @NonNull
  public static ItemSummaryTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the new card rather than the parent, while a
    // non-null parent is still used to build layout params; attachment is then done by hand below.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_summary_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryTasksBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and falls through to the error, with id
    // still holding the lookup that failed. For example, if tv_header is absent, the first four
    // lookups succeed, the fifth sets id to R.id.tv_header and breaks, and the message names that
    // resource.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAddressValue;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvStatusTask;
      TextView tvStatusTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTask == null) {
        break missingId;
      }

      return new ItemSummaryTasksBinding((MaterialCardView) rootView, bottomDivider, topDivider,
          tvAddressTitle, tvAddressValue, tvHeader, tvOrderTitle, tvOrderValue, tvStatusTask);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
