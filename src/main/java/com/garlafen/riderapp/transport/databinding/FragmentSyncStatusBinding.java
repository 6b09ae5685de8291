/*
 * Gives the sync status screen typed access to the views of fragment_sync_status: a LinearLayout,
 * a RecyclerView, an included toolbar and nine TextViews. inflate builds the tree from the layout
 * and hands its root to bind. bind resolves each child by ID in a fixed order and constructs the
 * binding only when all twelve lookups succeed; otherwise it throws with the name of the first ID
 * it could not find. The fields are final and set once in the private constructor, so each binding
 * holds the views of exactly one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentSyncStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSyncStatusFullLayout;

  @NonNull
  public final RecyclerView rvSyncStatus;

  /**
   * Holds the result of ToolbarBinding.bind on the view found under the toolbar ID, not that View
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoPendingTransactions;

  @NonNull
  public final TextView tvSyncGpsServiceText;

  @NonNull
  public final TextView tvSyncGpsServiceValue;

  @NonNull
  public final TextView tvSyncLastEventText;

  @NonNull
  public final TextView tvSyncLastEventValue;

  @NonNull
  public final TextView tvSyncPendingEventCount;

  @NonNull
  public final TextView tvSyncPendingEventCountValue;

  @NonNull
  public final TextView tvSyncUploadServiceText;

  @NonNull
  public final TextView tvSyncUploadServiceValue;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the call in bind passes them in this same order.
   */
  private FragmentSyncStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSyncStatusFullLayout, @NonNull RecyclerView rvSyncStatus,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoPendingTransactions,
      @NonNull TextView tvSyncGpsServiceText, @NonNull TextView tvSyncGpsServiceValue,
      @NonNull TextView tvSyncLastEventText, @NonNull TextView tvSyncLastEventValue,
      @NonNull TextView tvSyncPendingEventCount, @NonNull TextView tvSyncPendingEventCountValue,
      @NonNull TextView tvSyncUploadServiceText, @NonNull TextView tvSyncUploadServiceValue) {
    this.rootView = rootView;
    this.llSyncStatusFullLayout = llSyncStatusFullLayout;
    this.rvSyncStatus = rvSyncStatus;
    this.toolbar = toolbar;
    this.tvNoPendingTransactions = tvNoPendingTransactions;
    this.tvSyncGpsServiceText = tvSyncGpsServiceText;
    this.tvSyncGpsServiceValue = tvSyncGpsServiceValue;
    this.tvSyncLastEventText = tvSyncLastEventText;
    this.tvSyncLastEventValue = tvSyncLastEventValue;
    this.tvSyncPendingEventCount = tvSyncPendingEventCount;
    this.tvSyncPendingEventCountValue = tvSyncPendingEventCountValue;
    this.tvSyncUploadServiceText = tvSyncUploadServiceText;
    this.tvSyncUploadServiceValue = tvSyncUploadServiceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere; the caller adds it where needed.
   */
  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the new root, which would
    // make bind search the wrong tree; the manual addView below does the attaching, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sync_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncStatusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ll_sync_status_full_layout;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view with this ID but another widget type throws ClassCastException instead of being
      // reported as missing.
      LinearLayout llSyncStatusFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSyncStatusFullLayout == null) {
        break missingId;
      }

      id = R.id.rv_sync_status;
      RecyclerView rvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvSyncStatus == null) {
        break missingId;
      }

      // This ID comes from the in.garlafen.riderapp.tms R class, not this module's R. The included
      // toolbar must keep that ID.
      id = in.garlafen.riderapp.tms.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the null check, so a missing toolbar is reported by
      // its own ID rather than failing inside that call.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_no_pending_transactions;
      TextView tvNoPendingTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPendingTransactions == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_text;
      TextView tvSyncGpsServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGpsServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_value;
      TextView tvSyncGpsServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncGpsServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_text;
      TextView tvSyncLastEventText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncLastEventText == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_value;
      TextView tvSyncLastEventValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncLastEventValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_pending_event_count;
      TextView tvSyncPendingEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPendingEventCount == null) {
        break missingId;
      }

      id = R.id.tv_sync_pending_event_count_value;
      TextView tvSyncPendingEventCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPendingEventCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_text;
      TextView tvSyncUploadServiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncUploadServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_value;
      TextView tvSyncUploadServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncUploadServiceValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast to RelativeLayout
      // here, so a layout with a different root type fails with ClassCastException even though
      // every child was found.
      return new FragmentSyncStatusBinding((RelativeLayout) rootView, llSyncStatusFullLayout,
          rvSyncStatus, binding_toolbar, tvNoPendingTransactions, tvSyncGpsServiceText,
          tvSyncGpsServiceValue, tvSyncLastEventText, tvSyncLastEventValue,
          tvSyncPendingEventCount, tvSyncPendingEventCountValue, tvSyncUploadServiceText,
          tvSyncUploadServiceValue);
    }
    // id still holds the last ID tried, which is the missing one. For example, with rv_sync_status
    // absent, the LinearLayout lookup succeeds, id becomes R.id.rv_sync_status, the null check
    // breaks out, and the message ends with the full resource name of the form
    // package:id/rv_sync_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent view, so callers can use
    // every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
