/*
 * Connects ChangePasswordFragment's annotated fields to views in its inflated layout and routes
 * taps on the change button to changePassword. The constructor looks up every view by id, taking
 * the two toolbar ids from in.garlafen.riderapp.tms.R, and fails if a view is missing or of the
 * wrong type. unbind reverses this: it clears every field, removes the click listener and forgets
 * the fragment, and it may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private ChangePasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View changePassView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.rlChangePassFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_change_pass_full_layout, "field 'rlChangePassFullLayout'", RelativeLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.etChangePassword = Utils.findRequiredViewAsType(source, R.id.et_change_password, "field 'etChangePassword'", TextInputEditText.class);
    target.etRetypePassword = Utils.findRequiredViewAsType(source, R.id.et_retype_password, "field 'etRetypePassword'", EditText.class);
    // The button is looked up once and used both as the btChangePass field and as the click
    // source, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.bt_change_pass, "field 'btChangePass' and method 'changePassword'");
    target.btChangePass = Utils.castView(view, R.id.bt_change_pass, "field 'btChangePass'", Button.class);
    changePassView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
    // changePassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tilRetypePass = Utils.findRequiredViewAsType(source, R.id.til_retype_pass, "field 'tilRetypePass'", TextInputLayout.class);
    target.tilTypePass = Utils.findRequiredViewAsType(source, R.id.til_type_pass, "field 'tilTypePass'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassFullLayout = null;
    target.tvToolbarLabel = null;
    target.ivToolbarBack = null;
    target.etChangePassword = null;
    target.etRetypePassword = null;
    target.btChangePass = null;
    target.tvWelcomeName = null;
    target.tvHubName = null;
    target.tvOrgName = null;
    target.tvWorkerId = null;
    target.tilRetypePass = null;
    target.tilTypePass = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the released fragment.
    changePassView.setOnClickListener(null);
    changePassView = null;
  }
}
