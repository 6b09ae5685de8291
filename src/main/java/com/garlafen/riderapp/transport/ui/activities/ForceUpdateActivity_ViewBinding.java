/*
 * Links ForceUpdateActivity's three text fields to their views and routes clicks on the two
 * buttons and the refresh icon to its onClick; unbind later clears all of these. The one-argument
 * constructor searches the window's decor view. Each lookup is required, so a layout missing any
 * id makes construction throw. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeat clicks.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-cleared marker.
   */
  private ForceUpdateActivity target;

  /**
   * The clickable views are held so unbind can detach their listeners.
   */
  private View btForceUpdatePrimary;
  private View btForceUpdateSecondary;
  private View ivForceUpdateRefresh;

  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvForceUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_force_update_error_message, "field 'tvForceUpdateMessage'", TextView.class);
    target.tvLatestAvailableVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_available_version, "field 'tvLatestAvailableVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_force_update_primary, "method 'onClick'");
    btForceUpdatePrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_force_update_secondary, "method 'onClick'");
    btForceUpdateSecondary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_force_update_refresh, "method 'onClick'");
    ivForceUpdateRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForceUpdateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForceUpdateMessage = null;
    target.tvLatestAvailableVersion = null;
    target.tvCurrentVersion = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    btForceUpdatePrimary.setOnClickListener(null);
    btForceUpdatePrimary = null;
    btForceUpdateSecondary.setOnClickListener(null);
    btForceUpdateSecondary = null;
    ivForceUpdateRefresh.setOnClickListener(null);
    ivForceUpdateRefresh = null;
  }
}
