/*
 * Holds typed references to the views of the fragment_otp layout, whose root is a RelativeLayout.
 * Either inflate overload builds the tree and passes it to bind. bind checks each required id in
 * turn and throws on the first one absent, so a binding is built only when every looked-up view
 * exists. The included toolbar is wrapped in a ToolbarBinding, and the root itself also fills
 * rlOtpVerifyFullLayout.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Same object as rlOtpVerifyFullLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResendOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final LinearLayout llOtpScreen;

  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  /**
   * Found by its own id, separately from edtOtp.
   */
  @NonNull
  public final TextInputLayout tilOtpInputHolder;

  @NonNull
  public final ToolbarBinding toolbarHolder;

  private FragmentOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button btnResendOtp,
      @NonNull Button btnSubmit, @NonNull EditText edtOtp, @NonNull LinearLayout llOtpScreen,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull TextInputLayout tilOtpInputHolder,
      @NonNull ToolbarBinding toolbarHolder) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.btnSubmit = btnSubmit;
    this.edtOtp = edtOtp;
    this.llOtpScreen = llOtpScreen;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.tilOtpInputHolder = tilOtpInputHolder;
    this.toolbarHolder = toolbarHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, but attaching happens separately below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block once a required view is missing; id then names that view.
    int id;
    missingId: {
      // Some ids here come from in.garlafen.riderapp.tms.R and others from this package's R. A view
      // is found only if the layout uses the same id value as the class it is read from.
      id = in.garlafen.riderapp.tms.R.id.btn_resend_otp;
      Button btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.edt_otp;
      EditText edtOtp = ViewBindings.findChildViewById(rootView, id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.ll_otp_screen;
      LinearLayout llOtpScreen = ViewBindings.findChildViewById(rootView, id);
      if (llOtpScreen == null) {
        break missingId;
      }

      // Taken from the root by cast, because the child search never returns rootView itself; the
      // constructor call casts the same root again for its first argument.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.til_otp_input_holder;
      TextInputLayout tilOtpInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (tilOtpInputHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // Wrapped before construction so the binding exposes the toolbar's own typed views instead
      // of the raw container.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      return new FragmentOtpBinding((RelativeLayout) rootView, btnResendOtp, btnSubmit, edtOtp,
          llOtpScreen, rlOtpVerifyFullLayout, tilOtpInputHolder, binding_toolbarHolder);
    }
    // Reached only through a break, so id holds the constant of the missing view, whichever R
    // class it came from; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
