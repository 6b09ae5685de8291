/*
 * Connects a RiderProfileFragment to its inflated view with Butter Knife. The constructor looks up
 * each required view by id, stores it on the fragment's fields and wires the change-password and
 * update-phone buttons to the fragment's handlers. unbind reverses this by nulling the fragment's
 * fields and detaching both click listeners, and it may run only once per binding.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class RiderProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RiderProfileFragment target;

  /**
   * Button views are kept only so unbind can remove the click listeners set on them.
   */
  private View changePassClickView;

  private View updatePhoneClickView;

  public RiderProfileFragment_ViewBinding(RiderProfileFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with the id, so every id here must exist
    // in the fragment's layout.
    target.rlRiderProfileFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_rider_profile_full_layout, "field 'rlRiderProfileFullLayout'", RelativeLayout.class);
    // Toolbar ids come from the in.garlafen.riderapp.tms resource class, not this module's R.
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    View view;
    // The button is found once as a plain View, cast for the field and reused for the listener, so
    // the field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.bt_change_password, "field 'btChangePass' and method 'changePassword'");
    target.btChangePass = Utils.castView(view, R.id.bt_change_password, "field 'btChangePass'", Button.class);
    changePassClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls changePassword
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_phone, "field 'btUpdatePhone' and method 'updatePhone'");
    target.btUpdatePhone = Utils.castView(view, R.id.bt_update_phone, "field 'btUpdatePhone'", Button.class);
    updatePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
  }

  @Override
  public void unbind() {
    RiderProfileFragment target = this.target;
    // A second call fails here because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRiderProfileFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.btChangePass = null;
    target.btUpdatePhone = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;

    // Removing the listeners stops the views from calling back into the fragment after the binding
    // is cleared.
    changePassClickView.setOnClickListener(null);
    changePassClickView = null;
    updatePhoneClickView.setOnClickListener(null);
    updatePhoneClickView = null;
  }
}
