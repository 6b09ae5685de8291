/*
 * Holds direct references to the views of the phone-number and OTP layout, so callers can reach
 * them without doing their own lookups. Callers get an instance from either inflate overload,
 * which inflates R.layout.activity_phone_number_otp and passes the root to bind, or by calling
 * bind on a view they have already inflated. bind looks up each required child by id and builds
 * the object through the private constructor, so every public field is set exactly once and is
 * non-null. If a child is absent, binding stops with a NullPointerException that names that
 * child's resource.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

/**
 * Instances are immutable: every field is final and is assigned only by the private constructor,
 * which only bind calls.
 */
public final class ActivityPhoneNumberOtpBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind also stores this same object in rlOtpVerifyFullLayout, so both
   * fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGetOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final LinearLayout llGetOtpButtonsHolder;

  @NonNull
  public final LinearLayout llOtpLabelHolder;

  @NonNull
  public final LinearLayout llOtpMainHolder;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final LinearLayout llPhoneNumberInput;

  /**
   * Typed as TextInputLayout despite its prefix; bind assigns the view with id
   * ll_phone_number_input_holder to this type, so the layout must declare that class there.
   */
  @NonNull
  public final TextInputLayout llPhoneNumberInputHolder;

  @NonNull
  public final LinearLayout llVerifyOtpButtonsHolder;

  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvOtpSentMessage;

  @NonNull
  public final TextView tvResendOtp;

  /**
   * The constructor stores its arguments unchanged and checks nothing, because bind has already
   * rejected every null before calling it.
   */
  private ActivityPhoneNumberOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btGetOtp,
      @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull ImageView ivOrgLogo,
      @NonNull LinearLayout llGetOtpButtonsHolder, @NonNull LinearLayout llOtpLabelHolder,
      @NonNull LinearLayout llOtpMainHolder, @NonNull LinearLayout llOtpScreen,
      @NonNull LinearLayout llPhoneNumberInput, @NonNull TextInputLayout llPhoneNumberInputHolder,
      @NonNull LinearLayout llVerifyOtpButtonsHolder, @NonNull RelativeLayout rlOtpVerifyFullLayout,
      @NonNull TextInputLayout tilOtpInputHolder, @NonNull TextView tvGoHome,
      @NonNull TextView tvOtpSentMessage, @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btGetOtp = btGetOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llGetOtpButtonsHolder = llGetOtpButtonsHolder;
    this.llOtpLabelHolder = llOtpLabelHolder;
    this.llOtpMainHolder = llOtpMainHolder;
    this.llOtpScreen = llOtpScreen;
    this.llPhoneNumberInput = llPhoneNumberInput;
    this.llPhoneNumberInputHolder = llPhoneNumberInputHolder;
    this.llVerifyOtpButtonsHolder = llVerifyOtpButtonsHolder;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.tvGoHome = tvGoHome;
    this.tvOtpSentMessage = tvOtpSentMessage;
    this.tvResendOtp = tvResendOtp;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a parent
   * and the view is left unattached for the caller to place, for example through setContentView.
   */
  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent serves only to build LayoutParams and the
    // inflater returns the layout root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_phone_number_otp, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child can throw after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout, because it is cast twice below; any other root type
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityPhoneNumberOtpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // id always holds the last id tried, so after a break it names the absent view; if both
      // buttons are found but the code field is not, it holds R.id.et_otp_code.
      id = R.id.bt_get_otp;
      // The result is cast to Button by this assignment, so a view with this id but of another
      // class throws ClassCastException here.
      Button btGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btGetOtp == null) {
        break missingId;
      }

      id = R.id.bt_verify_otp;
      Button btVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btVerifyOtp == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      EditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.iv_org_logo;
      ImageView ivOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_get_otp_buttons_holder;
      LinearLayout llGetOtpButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llGetOtpButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_label_holder;
      LinearLayout llOtpLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOtpLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_main_holder;
      LinearLayout llOtpMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llOtpMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtpScreen == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input;
      LinearLayout llPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_input_holder;
      TextInputLayout llPhoneNumberInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_verify_otp_buttons_holder;
      LinearLayout llVerifyOtpButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyOtpButtonsHolder == null) {
        break missingId;
      }

      // The root is reused as this field instead of being looked up by id, so it has no
      // missing-view check of its own.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_otp_sent_message;
      TextView tvOtpSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // This point is reached only when all seventeen lookups have succeeded.
      return new ActivityPhoneNumberOtpBinding((RelativeLayout) rootView, btGetOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, ivOrgLogo, llGetOtpButtonsHolder,
          llOtpLabelHolder, llOtpMainHolder, llOtpScreen, llPhoneNumberInput,
          llPhoneNumberInputHolder, llVerifyOtpButtonsHolder, rlOtpVerifyFullLayout,
          tilOtpInputHolder, tvGoHome, tvOtpSentMessage, tvResendOtp);
    }
    // This line is reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
