/*
 * Holds typed references to the views of the fragment_otp_verify layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind resolves ten required
 * children in field order, stops at the first absent one, and throws with its resource name.
 * Unlike the RelativeLayout bindings beside it, no field aliases the root and none is a nested
 * binding, so every public field comes from a direct child lookup.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentOtpVerifyBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is cast in the constructor call, so a root that is not a
   * ConstraintLayout fails only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resendOtpTv;

  @NonNull
  public final TextView skipOtpTv;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Button tvOkay;

  @NonNull
  public final TextView tvOtpVerifyHeader;

  /**
   * Plain View field: bind needs only that a view with this id exists, not any particular widget
   * type.
   */
  @NonNull
  public final View view;

  private FragmentOtpVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextInputEditText etOtp,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull ProgressBar progress,
      @NonNull TextView resendOtpTv, @NonNull TextView skipOtpTv,
      @NonNull TextInputLayout textInputLayout, @NonNull Button tvOkay,
      @NonNull TextView tvOtpVerifyHeader, @NonNull View view) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.etOtp = etOtp;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.progress = progress;
    this.resendOtpTv = resendOtpTv;
    this.skipOtpTv = skipOtpTv;
    this.textInputLayout = textInputLayout;
    this.tvOkay = tvOkay;
    this.tvOtpVerifyHeader = tvOtpVerifyHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it happens below when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block once a required view is missing; id then names that view.
    int id;
    missingId: {
      // Ids alternate between in.garlafen.riderapp.tms.R and this package's R. Moving a view between
      // the two id sets changes which constant must match the layout.
      id = in.garlafen.riderapp.tms.R.id.closeBtn;
      // findChildViewById is generic, so the assignment casts its result to ImageButton. A view of
      // another type under this id throws ClassCastException rather than taking the break.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.etOtp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.resendOtpTv;
      TextView resendOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpTv == null) {
        break missingId;
      }

      id = R.id.skipOtpTv;
      TextView skipOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (skipOtpTv == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_okay;
      Button tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.tv_otp_verify_header;
      TextView tvOtpVerifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerifyHeader == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups, so a wrong root type shows up only
      // once every child has been found.
      return new FragmentOtpVerifyBinding((ConstraintLayout) rootView, closeBtn, etOtp,
          llTaskDetailFooter, progress, resendOtpTv, skipOtpTv, textInputLayout, tvOkay,
          tvOtpVerifyHeader, view);
    }
    // id holds the last constant assigned, which belongs to the failing lookup; if only skipOtpTv
    // is absent, the name of R.id.skipOtpTv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
