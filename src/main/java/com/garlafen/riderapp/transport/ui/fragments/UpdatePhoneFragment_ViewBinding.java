/*
 * Connects an UpdatePhoneFragment to its inflated layout. The constructor finds each required view
 * in source and stores it in the fragment's fields. It then attaches click listeners to the verify
 * and request buttons and text watchers to the phone and OTP fields, keeping those four views and
 * both watchers. unbind reverses this once, setting the fragment's view fields to null and
 * detaching each listener and watcher it added; a second call throws. Every lookup is required, so
 * each view must exist with the expected type when the constructor runs.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

/**
 * Looks up every bound view of UpdatePhoneFragment, wires the request and verify buttons and the
 * text watchers that clear the field errors.
 */
public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UpdatePhoneFragment target;

  /**
   * These views and watchers are kept only so unbind can detach exactly the listeners the
   * constructor added.
   */
  private View requestOtpView;

  private View verifyOtpView;

  private View phoneNumberView;

  private TextWatcher phoneNumberTextWatcher;

  private View otpCodeView;

  private TextWatcher otpCodeTextWatcher;

  @UiThread
  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing or the
    // view has a different type.
    target.llResendOtp = Utils.findRequiredViewAsType(source, R.id.ll_resend_otp, "field 'llResendOtp'", LinearLayout.class);
    target.tiOtpCode = Utils.findRequiredViewAsType(source, R.id.ti_otp_code, "field 'tiOtpCode'", TextInputLayout.class);
    target.tvEnteredPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_entered_phone_number, "field 'tvEnteredPhoneNumber'", TextView.class);
    target.llOtpSentDetail = Utils.findRequiredViewAsType(source, R.id.ll_otp_sent, "field 'llOtpSentDetail'", LinearLayout.class);
    // A view that needs both a field and a listener is found once as a plain View, cast for the
    // field, and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.bt_verify_otp, "field 'btVerifyOtp' and method 'verifyOtp'");
    target.btVerifyOtp = Utils.castView(view, R.id.bt_verify_otp, "field 'btVerifyOtp'", Button.class);
    verifyOtpView = view;
    // The debouncing listener drops clicks that arrive before its reset runs, so a quick double
    // tap calls verifyOtp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request_otp, "field 'btRequestOtp' and method 'requestOtp'");
    target.btRequestOtp = Utils.castView(view, R.id.bt_request_otp, "field 'btRequestOtp'", Button.class);
    requestOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestOtp();
      }
    });
    target.tvWelcomeName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_name, "field 'tvWelcomeName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.vv_divider, "field 'divider'");
    target.llProfileData = Utils.findRequiredViewAsType(source, R.id.ll_profile_data, "field 'llProfileData'", LinearLayout.class);
    target.tvWorkerId = Utils.findRequiredViewAsType(source, R.id.tv_worker_id, "field 'tvWorkerId'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvHubName = Utils.findRequiredViewAsType(source, R.id.tv_hub_name, "field 'tvHubName'", TextView.class);
    target.tilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'tilPhoneNumber'", TextInputLayout.class);
    target.rlUpdatePhoneFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_update_phone_full_layout, "field 'rlUpdatePhoneFullLayout'", RelativeLayout.class);
    target.tvResendOtp = Utils.findRequiredViewAsType(source, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onTextChangedPhoneNumber'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only onTextChanged forwards to the fragment; it fires on every change to the text, whether
    // typed or set in code.
    phoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPhoneNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChangedOtpCode'");
    target.etOtpCode = Utils.castView(view, R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    otpCodeView = view;
    // Same pattern as the phone watcher, forwarding OTP edits to onTextChangedOtpCode.
    otpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedOtpCode();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otpCodeTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneFragment target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view fields lets the destroyed views be released while the fragment
    // itself lives on.
    target.llResendOtp = null;
    target.tiOtpCode = null;
    target.tvEnteredPhoneNumber = null;
    target.llOtpSentDetail = null;
    target.btVerifyOtp = null;
    target.btRequestOtp = null;
    target.tvWelcomeName = null;
    target.divider = null;
    target.llProfileData = null;
    target.tvWorkerId = null;
    target.tvOrgName = null;
    target.tvHubName = null;
    target.tilPhoneNumber = null;
    target.rlUpdatePhoneFullLayout = null;
    target.tvResendOtp = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.etPhoneNumber = null;
    target.etOtpCode = null;

    // The anonymous listeners hold the fragment, so removing them ends the views' references to
    // it.
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
    requestOtpView.setOnClickListener(null);
    requestOtpView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    // Removal needs the same watcher instance that was added, so the watcher is nulled only after
    // removeTextChangedListener.
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) otpCodeView).removeTextChangedListener(otpCodeTextWatcher);
    otpCodeTextWatcher = null;
    otpCodeView = null;
  }
}
