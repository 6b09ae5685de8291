/*
 * Binds the views of the fragment_update_phone layout into one object whose public fields give
 * typed access to each named child. A caller either uses one of the two inflate overloads, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up each child
 * by ID in a fixed order. It then either returns a fully populated instance or throws, naming the
 * first ID it did not find, so no field of a returned object is null.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * The constructor is private and called only from bind. Each instance is therefore built after
 * every lookup has succeeded, and its fields never change, so a binding stays tied to the one view
 * tree it came from.
 */
public final class FragmentUpdatePhoneBinding implements ViewBinding {
  /**
   * The supplied or inflated root, exposed through getRoot; in this class it is the same object as
   * rlUpdatePhoneFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRequestOtp;

  @NonNull
  public final Button btVerifyOtp;

  @NonNull
  public final EditText etOtpCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llOtpSent;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final LinearLayout llResendOtp;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlUpdatePhoneFullLayout;

  @NonNull
  public final TextInputLayout tiOtpCode;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvEnteredPhoneNumber;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  @NonNull
  public final View vvDivider;

  private FragmentUpdatePhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btRequestOtp,
      @NonNull Button btVerifyOtp, @NonNull EditText etOtpCode, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llOtpSent, @NonNull LinearLayout llProfileData,
      @NonNull LinearLayout llResendOtp, @NonNull RelativeLayout rlToolBar,
      @NonNull RelativeLayout rlUpdatePhoneFullLayout, @NonNull TextInputLayout tiOtpCode,
      @NonNull TextInputLayout tilPhoneNumber, @NonNull TextView tvEnteredPhoneNumber,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvResendOtp,
      @NonNull TextView tvWelcomeName, @NonNull TextView tvWorkerId, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.btRequestOtp = btRequestOtp;
    this.btVerifyOtp = btVerifyOtp;
    this.etOtpCode = etOtpCode;
    this.etPhoneNumber = etPhoneNumber;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llOtpSent = llOtpSent;
    this.llProfileData = llProfileData;
    this.llResendOtp = llResendOtp;
    this.rlToolBar = rlToolBar;
    this.rlUpdatePhoneFullLayout = rlUpdatePhoneFullLayout;
    this.tiOtpCode = tiOtpCode;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvEnteredPhoneNumber = tvEnteredPhoneNumber;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvResendOtp = tvResendOtp;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDivider = vvDivider;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout parameters for the root.
    // Attaching in the same call would make inflate return the parent instead of the layout's
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_update_phone, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches the layout, not only one made by inflate. The root must be
   * a RelativeLayout, otherwise the casts below throw ClassCastException rather than the
   * NullPointerException used for missing children.
   */
  @NonNull
  public static FragmentUpdatePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the error below.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the failing constant. For example, if bt_request_otp is
    // found but bt_verify_otp is not, the message names bt_verify_otp and no later ID is checked.
    missingId: {
      id = R.id.bt_request_otp;
      // findChildViewById searches below the root, not the root itself, and its generic result is
      // cast to the declared type on assignment; a view of another class under this ID fails there
      // with ClassCastException.
      Button btRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (btRequestOtp == null) {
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

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_otp_sent;
      LinearLayout llOtpSent = ViewBindings.findChildViewById(rootView, id);
      if (llOtpSent == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      id = R.id.ll_resend_otp;
      LinearLayout llResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (llResendOtp == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      // This field is the root itself, taken by cast rather than by lookup, because the child
      // search never matches the root's own ID. id is not updated here, so this step can never be
      // the one named in the missing-view message.
      RelativeLayout rlUpdatePhoneFullLayout = (RelativeLayout) rootView;

      id = R.id.ti_otp_code;
      TextInputLayout tiOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tiOtpCode == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_entered_phone_number;
      TextView tvEnteredPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEnteredPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerId == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      // Declared only as View, so any kind of widget carrying this ID is accepted.
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root appears twice, once as
      // rootView and once as rlUpdatePhoneFullLayout.
      return new FragmentUpdatePhoneBinding((RelativeLayout) rootView, btRequestOtp, btVerifyOtp,
          etOtpCode, etPhoneNumber, frameFragmentsContainer, llLoginInputHolder, llOtpSent,
          llProfileData, llResendOtp, rlToolBar, rlUpdatePhoneFullLayout, tiOtpCode, tilPhoneNumber,
          tvEnteredPhoneNumber, tvHubName, tvOrgName, tvResendOtp, tvWelcomeName, tvWorkerId,
          vvDivider);
    }
    // getResourceName turns the numeric ID into its full resource name, resolved against the
    // root's resources, so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
