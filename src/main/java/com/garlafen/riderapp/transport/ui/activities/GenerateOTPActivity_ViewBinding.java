/*
 * Connects the views of the OTP screen's layout to fields of a GenerateOTPActivity and routes
 * three user actions back to it. Clicks on the get-OTP button call generateOtp, clicks on the
 * verify button call verifyOtp, and each edit of the OTP field calls onTextChanged. The
 * constructor does all lookups and listener wiring at once, so the activity's fields are usable as
 * soon as it returns. The views that carry listeners are kept in this object so that unbind can
 * detach them later. unbind may run only once per instance, and afterwards the activity's bound
 * view fields are all null.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.garlafen.riderapp.tms.R;

public class GenerateOTPActivity_ViewBinding implements Unbinder {
  private GenerateOTPActivity target;

  private View getOtpView;

  private View verifyOtpView;

  private TextWatcher otpCodeTextWatcher;

  private View otpCodeView;

  @UiThread
  public GenerateOTPActivity_ViewBinding(GenerateOTPActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content; this form only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateOTPActivity_ViewBinding(final GenerateOTPActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout change surfaces here rather than as a later null. Ids come from
    // two R classes, the imported one and the fully qualified transport one, and each id must be
    // taken from the class that declares it.
    target.rlOtpVerifyFullLayout = Utils.findRequiredViewAsType(source, R.id.rl_otp_verify_full_layout, "field 'rlOtpVerifyFullLayout'", RelativeLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.ivOrgLogo = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
    // Views with handlers are looked up as plain views first so the same reference can be cast
    // into the field and also kept in getOtpView for unbind.
    View view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_get_otp, "field 'btGetOtp' and method 'generateOtp'");
    target.btGetOtp = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_get_otp, "field 'btGetOtp'", Button.class);
    getOtpView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not call
    // generateOtp twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateOtp();
      }
    });
    target.llPhoneNumberInputHolder = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_phone_number_input_holder, "field 'llPhoneNumberInputHolder'", LinearLayout.class);
    target.llGetOtpButtonsHolder = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_get_otp_buttons_holder, "field 'llGetOtpButtonsHolder'", LinearLayout.class);
    target.llOtpScreen = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_otp_screen, "field 'llOtpScreen'", LinearLayout.class);
    target.llVerifyOtpButtonsHolder = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_verify_otp_buttons_holder, "field 'llVerifyOtpButtonsHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_verify_otp, "field 'btSubmit' and method 'verifyOtp'");
    target.btSubmit = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_verify_otp, "field 'btSubmit'", Button.class);
    verifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.et_otp_code, "field 'etOtpCode' and method 'onTextChanged'");
    target.etOtpCode = Utils.castView(view, com.garlafen.riderapp.transport.R.id.et_otp_code, "field 'etOtpCode'", EditText.class);
    otpCodeView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty, and
    // the text and ranges are not passed on, so the activity must read etOtpCode itself.
    otpCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(otpCodeTextWatcher);
    target.llPhoneNumberInput = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_phone_number_input, "field 'llPhoneNumberInput'", LinearLayout.class);
    target.tvResendOtp = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    target.tvGoHome = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    target.tilOtpInputHolder = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.til_otp_input_holder, "field 'tilOtpInputHolder'", TextInputLayout.class);
    target.tvOtpSentMessage = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_otp_sent_message, "field 'tvOtpSentMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateOTPActivity target = this.target;
    // A second call fails here because the first call set target to null, which keeps the listener
    // cleanup below from running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view tree once it is unbound.
    target.rlOtpVerifyFullLayout = null;
    target.etPhoneNumber = null;
    target.ivOrgLogo = null;
    target.btGetOtp = null;
    target.llPhoneNumberInputHolder = null;
    target.llGetOtpButtonsHolder = null;
    target.llOtpScreen = null;
    target.llVerifyOtpButtonsHolder = null;
    target.btSubmit = null;
    target.etOtpCode = null;
    target.llPhoneNumberInput = null;
    target.tvResendOtp = null;
    target.tvGoHome = null;
    target.tilOtpInputHolder = null;
    target.tvOtpSentMessage = null;

    // Each anonymous listener holds the activity as target, so detaching them stops the views from
    // keeping the activity reachable. The text watcher must be removed using the same instance
    // that was added, which is why it was kept in a field.
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
    ((TextView) otpCodeView).removeTextChangedListener(otpCodeTextWatcher);
    otpCodeTextWatcher = null;
    otpCodeView = null;
  }
}
