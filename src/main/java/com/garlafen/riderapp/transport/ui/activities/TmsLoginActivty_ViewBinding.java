/*
 * Wires the login activity's views and its click handler by id. Each required view is looked up in
 * the given root and assigned directly into the activity's fields. The login button gets a
 * debouncing listener that forwards to onClick. unbind reverses this by nulling every field and
 * removing the listener, and can succeed only once.
 */
package com.garlafen.riderapp.transport.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public class TmsLoginActivty_ViewBinding implements Unbinder {
  private TmsLoginActivty target;

  private View btLoginView;

  public TmsLoginActivty_ViewBinding(TmsLoginActivty target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public TmsLoginActivty_ViewBinding(final TmsLoginActivty target, View source) {
    this.target = target;

    View view;
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.org_logo, "field 'orgLogo'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgName'", TextView.class);
    target.tilLoginId = Utils.findRequiredViewAsType(source, R.id.til_login_id, "field 'tilLoginId'", TextInputLayout.class);
    target.etLoginId = Utils.findRequiredViewAsType(source, R.id.et_login_id, "field 'etLoginId'", TextInputEditText.class);
    target.tilLoginPass = Utils.findRequiredViewAsType(source, R.id.til_login_pass, "field 'tilLoginPass'", TextInputLayout.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPassword'", TextInputEditText.class);
    target.rlMainRelative = Utils.findRequiredViewAsType(source, R.id.rl_main_relative, "field 'rlMainRelative'", RelativeLayout.class);
    // The button is kept only so unbind can detach its listener; the debouncing listener drops
    // rapid repeat taps, which guards against sending duplicate login requests.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TmsLoginActivty target = this.target;
    // A second call fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgLogo = null;
    target.orgName = null;
    target.tilLoginId = null;
    target.etLoginId = null;
    target.tilLoginPass = null;
    target.etLoginPassword = null;
    target.rlMainRelative = null;

    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
