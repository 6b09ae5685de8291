/*
 * Connects SyncStatusFragment's view fields to its inflated layout and routes taps on the toolbar
 * back view to onToolbarBackPressed. The constructor finds each required view in the source view,
 * and ButterKnife's Utils fails with an exception if a view is absent or has the wrong type.
 * unbind undoes this by nulling every field on the fragment and detaching the click listener, and
 * it may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class SyncStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is also the marker that the bindings were already cleared.
   */
  private SyncStatusFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's
   * ivToolbarBack field has been nulled.
   */
  private View ivToolbarBackView;

  @UiThread
  public SyncStatusFragment_ViewBinding(final SyncStatusFragment target, View source) {
    this.target = target;

    target.rvSyncStatus = Utils.findRequiredViewAsType(source, R.id.rv_sync_status, "field 'rvSyncStatus'", RecyclerView.class);
    // The same view is both stored in a field and given a click handler, so it is first fetched
    // untyped and then cast to LinearLayout.
    View view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
    target.ivToolbarBack = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    ivToolbarBackView = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap runs the back handling only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.tvNoPendingTransactions = Utils.findRequiredViewAsType(source, R.id.tv_no_pending_transactions, "field 'tvNoPendingTransactions'", TextView.class);
    target.tvSyncGPSStatus = Utils.findRequiredViewAsType(source, R.id.tv_sync_gps_service_value, "field 'tvSyncGPSStatus'", TextView.class);
    target.tvUploadServiceValue = Utils.findRequiredViewAsType(source, R.id.tv_sync_upload_service_value, "field 'tvUploadServiceValue'", TextView.class);
    target.tvLastSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_last_event_value, "field 'tvLastSyncTime'", TextView.class);
    target.tvPendingEventCount = Utils.findRequiredViewAsType(source, R.id.tv_sync_pending_event_count_value, "field 'tvPendingEventCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncStatusFragment target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSyncStatus = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.tvNoPendingTransactions = null;
    target.tvSyncGPSStatus = null;
    target.tvUploadServiceValue = null;
    target.tvLastSyncTime = null;
    target.tvPendingEventCount = null;

    // Removing the listener drops the view's reference back to the fragment.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
