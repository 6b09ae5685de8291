/*
 * Butterknife binding for SummaryActivity. The constructor looks up the refresh icon, label and
 * toolbar in the given view tree and stores them in the activity's fields, and unbind() clears
 * them along with the click listener.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.garlafen.riderapp.tms.R;

/**
 * Looks up the toolbar views of SummaryActivity and wires the refresh icon to its onClick.
 */
public class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  /**
   * Kept so that unbind() can remove the click listener, which holds a reference to the activity.
   */
  private View refreshView;

  @UiThread
  public SummaryActivity_ViewBinding(SummaryActivity target) {
    // Without a source view, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh' and method 'onClick'");
    target.ivToolbarRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    refreshView = view;
    // The debouncing listener ignores a second click until the main thread resets it, so a double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryActivity target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarRefresh = null;
    target.tvToolbarLabel = null;
    target.toolbar = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
