/*
 * Gives the change-password screen typed access to its two password inputs and their
 * TextInputLayout wrappers, the submit button, the toolbar row, the profile text views and several
 * containers, so callers can read entered text and fill in labels without findViewById. Inflation
 * always ends in bind. bind checks fourteen child ids in a fixed order, stops at the first one
 * missing and reports it by resource name. The top RelativeLayout is not looked up; it is taken
 * from the inflated root. The holder keeps only final view references and has no state or
 * listeners of its own.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same RelativeLayout as rlChangePassFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangePass;

  @NonNull
  public final TextInputEditText etChangePassword;

  /**
   * This field is typed as a plain EditText, unlike etChangePassword, so only EditText methods are
   * available on it without a cast.
   */
  @NonNull
  public final EditText etRetypePassword;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final RelativeLayout rlChangePassFullLayout;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final TextInputLayout tilRetypePass;

  @NonNull
  public final TextInputLayout tilTypePass;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  @NonNull
  public final View vvDevider;

  /**
   * The constructor is private, so instances come only from bind, which passes views from one
   * inflated tree after null-checking each looked-up child.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChangePass, @NonNull TextInputEditText etChangePassword,
      @NonNull EditText etRetypePassword, @NonNull FrameLayout frameFragmentsContainer,
      @NonNull LinearLayout llLoginInputHolder, @NonNull LinearLayout llProfileData,
      @NonNull RelativeLayout rlChangePassFullLayout, @NonNull RelativeLayout rlToolBar,
      @NonNull TextInputLayout tilRetypePass, @NonNull TextInputLayout tilTypePass,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvWelcomeName,
      @NonNull TextView tvWorkerId, @NonNull View vvDevider) {
    this.rootView = rootView;
    this.btChangePass = btChangePass;
    this.etChangePassword = etChangePassword;
    this.etRetypePassword = etRetypePassword;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llProfileData = llProfileData;
    this.rlChangePassFullLayout = rlChangePassFullLayout;
    this.rlToolBar = rlToolBar;
    this.tilRetypePass = tilRetypePass;
    this.tilTypePass = tilTypePass;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDevider = vvDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to apply to, and the
    // caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but never attached here, which keeps the returned view
    // this layout's own root. If attach were true, inflate would return the parent, and bind would
    // search and cast the wrong tree.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the view that
    // failed. findChildViewById looks only among rootView's descendants, which is why the top
    // layout is taken by a cast instead.
    missingId: {
      id = R.id.bt_change_pass;
      Button btChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btChangePass == null) {
        break missingId;
      }

      id = R.id.et_change_password;
      TextInputEditText etChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (etChangePassword == null) {
        break missingId;
      }

      id = R.id.et_retype_password;
      EditText etRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRetypePassword == null) {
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

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      // No lookup is made here: the full-screen layout is the root itself. The cast assumes the
      // layout file's top element is a RelativeLayout.
      RelativeLayout rlChangePassFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.til_retype_pass;
      TextInputLayout tilRetypePass = ViewBindings.findChildViewById(rootView, id);
      if (tilRetypePass == null) {
        break missingId;
      }

      id = R.id.til_type_pass;
      TextInputLayout tilTypePass = ViewBindings.findChildViewById(rootView, id);
      if (tilTypePass == null) {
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

      // This lookup is typed as a plain View, so a widget of any class with this id passes the
      // check.
      id = R.id.vv_devider;
      View vvDevider = ViewBindings.findChildViewById(rootView, id);
      if (vvDevider == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. rootView is passed twice, once as the
      // root and once as rlChangePassFullLayout.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, btChangePass,
          etChangePassword, etRetypePassword, frameFragmentsContainer, llLoginInputHolder,
          llProfileData, rlChangePassFullLayout, rlToolBar, tilRetypePass, tilTypePass, tvHubName,
          tvOrgName, tvWelcomeName, tvWorkerId, vvDevider);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing et_retype_password gives a message ending in id/et_retype_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
