/*
 * Connects LoginActivity's views and click and text handlers to the inflated layout, and releases
 * them again. The constructor finds each required id under the root view, casts it and stores it
 * in a field of the target. For the login button, the password field and the forgot-password text,
 * it also attaches a listener that calls an activity method, and keeps those three views here.
 * unbind clears the target's fields, then detaches the listeners through the saved views; a second
 * call throws.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has already been
   * cleared.
   */
  private View btLoginView;

  /**
   * The same instance must be passed back to removeTextChangedListener, which matches the listener
   * by the object given, so it is kept here.
   */
  private TextWatcher etPassTextWatcher;

  private View etPassView;

  private View tvForgotPassView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * content must already be inflated or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent, and castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onLogin'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pass, "field 'etPass' and method 'onTextChanged'");
    target.etPass = Utils.castView(view, R.id.et_login_pass, "field 'etPass'", EditText.class);
    etPassView = view;
    // Only onTextChanged forwards, and it passes no text or positions, so the activity must read
    // etPass itself; the other two callbacks exist only to satisfy the interface.
    etPassTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPassTextWatcher);
    // These views get no listeners; findRequiredViewAsType combines the find and the cast and
    // throws on a missing id or a wrong class.
    target.tilLoginPass = Utils.findRequiredViewAsType(source, R.id.til_login_pass, "field 'tilLoginPass'", TextInputLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.linearUsernameHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_username_holder, "field 'linearUsernameHolder'", LinearLayout.class);
    target.linearPasswordHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_pass_holder, "field 'linearPasswordHolder'", LinearLayout.class);
    target.mainRelative = Utils.findRequiredViewAsType(source, R.id.ll_login_main_holder, "field 'mainRelative'", LinearLayout.class);
    target.linearLoginLabelHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_label_holder, "field 'linearLoginLabelHolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPass' and method 'loadForgotPassFrag'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    tvForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadForgotPassFrag();
      }
    });
    target.tvDevSettings = Utils.findRequiredViewAsType(source, R.id.tv_dev_settings, "field 'tvDevSettings'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragments_container, "field 'frameContainer'", FrameLayout.class);
    target.linearLayoutInputHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_input_holder, "field 'linearLayoutInputHolder'", LinearLayout.class);
    target.linearLayoutButtonsHolder = Utils.findRequiredViewAsType(source, R.id.ll_login_buttons_holder, "field 'linearLayoutButtonsHolder'", LinearLayout.class);
    target.ivOrgLogo = Utils.findRequiredViewAsType(source, R.id.iv_org_logo, "field 'ivOrgLogo'", ImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_login_org_name, "field 'tvOrgName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it so the rest of the method can still reach the
    // activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view the constructor assigned.
    target.btLogin = null;
    target.etPass = null;
    target.tilLoginPass = null;
    target.etUsername = null;
    target.linearUsernameHolder = null;
    target.linearPasswordHolder = null;
    target.mainRelative = null;
    target.linearLoginLabelHolder = null;
    target.tvForgotPass = null;
    target.tvDevSettings = null;
    target.frameContainer = null;
    target.linearLayoutInputHolder = null;
    target.linearLayoutButtonsHolder = null;
    target.ivOrgLogo = null;
    target.tvOrgName = null;

    // Each anonymous listener captures target, so it is detached from the view as well; the saved
    // views are used because the activity fields were just nulled.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    ((TextView) etPassView).removeTextChangedListener(etPassTextWatcher);
    etPassTextWatcher = null;
    etPassView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;
  }
}
