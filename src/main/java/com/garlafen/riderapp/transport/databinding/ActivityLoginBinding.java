/*
 * Binds the activity_login layout: bind looks up fifteen child views under the RelativeLayout root
 * and stores each in a final field. They include the login button, two EditText inputs, six
 * LinearLayout holders, a TextInputLayout, a FrameLayout container, an ImageView and three text
 * views. Both inflate overloads inflate the layout and then call bind, so every instance has
 * passed the same checks. Lookups run in field order, and the first view that cannot be found
 * stops bind with a NullPointerException naming its resource. findChildViewById searches below the
 * root, so each id may sit at any depth in the layout.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etLoginPass;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final ImageView ivOrgLogo;

  @NonNull
  public final LinearLayout llLoginButtonsHolder;

  @NonNull
  public final LinearLayout llLoginInputHolder;

  @NonNull
  public final LinearLayout llLoginLabelHolder;

  @NonNull
  public final LinearLayout llLoginMainHolder;

  @NonNull
  public final LinearLayout llLoginPassHolder;

  @NonNull
  public final LinearLayout llLoginUsernameHolder;

  /**
   * Typed as the Material TextInputLayout, so the view under til_login_pass must be that class or
   * a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilLoginPass;

  @NonNull
  public final TextView tvDevSettings;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvLoginOrgName;

  /**
   * Private. bind is the only caller and supplies all sixteen views in this parameter order, root
   * first.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etLoginPass, @NonNull EditText etLoginUsername,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull ImageView ivOrgLogo,
      @NonNull LinearLayout llLoginButtonsHolder, @NonNull LinearLayout llLoginInputHolder,
      @NonNull LinearLayout llLoginLabelHolder, @NonNull LinearLayout llLoginMainHolder,
      @NonNull LinearLayout llLoginPassHolder, @NonNull LinearLayout llLoginUsernameHolder,
      @NonNull TextInputLayout tilLoginPass, @NonNull TextView tvDevSettings,
      @NonNull TextView tvForgotPass, @NonNull TextView tvLoginOrgName) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etLoginPass = etLoginPass;
    this.etLoginUsername = etLoginUsername;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.ivOrgLogo = ivOrgLogo;
    this.llLoginButtonsHolder = llLoginButtonsHolder;
    this.llLoginInputHolder = llLoginInputHolder;
    this.llLoginLabelHolder = llLoginLabelHolder;
    this.llLoginMainHolder = llLoginMainHolder;
    this.llLoginPassHolder = llLoginPassHolder;
    this.llLoginUsernameHolder = llLoginUsernameHolder;
    this.tilLoginPass = tilLoginPass;
    this.tvDevSettings = tvDevSettings;
    this.tvForgotPass = tvForgotPass;
    this.tvLoginOrgName = tvLoginOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root's layout_ attributes
    // get no LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams. Attaching waits for the addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this labelled block and skips the constructor call. Control
    // then reaches the lines after the block, with id holding the absent view's id.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_login_pass;
      // The generic lookup casts on assignment. A view of a different class under et_login_pass
      // therefore throws ClassCastException instead of taking the missing-view path.
      EditText etLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPass == null) {
        break missingId;
      }

      id = R.id.et_login_username;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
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

      id = R.id.ll_login_buttons_holder;
      LinearLayout llLoginButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_input_holder;
      LinearLayout llLoginInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_label_holder;
      LinearLayout llLoginLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_main_holder;
      LinearLayout llLoginMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_pass_holder;
      LinearLayout llLoginPassHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPassHolder == null) {
        break missingId;
      }

      id = R.id.ll_login_username_holder;
      LinearLayout llLoginUsernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUsernameHolder == null) {
        break missingId;
      }

      id = R.id.til_login_pass;
      TextInputLayout tilLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPass == null) {
        break missingId;
      }

      // These text views are required like every other lookup, so a layout without tv_dev_settings
      // makes bind throw.
      id = R.id.tv_dev_settings;
      TextView tvDevSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvDevSettings == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tv_login_org_name;
      TextView tvLoginOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrgName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The cast then requires a
      // RelativeLayout root.
      return new ActivityLoginBinding((RelativeLayout) rootView, btLogin, etLoginPass,
          etLoginUsername, frameFragmentsContainer, ivOrgLogo, llLoginButtonsHolder,
          llLoginInputHolder, llLoginLabelHolder, llLoginMainHolder, llLoginPassHolder,
          llLoginUsernameHolder, tilLoginPass, tvDevSettings, tvForgotPass, tvLoginOrgName);
    }
    // Only the first absent id is reported. If et_login_username and tv_forgot_pass were both
    // missing, the check on et_login_username breaks out first, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
