/*
 * Binds the views of the activity_tms_login layout to typed fields. Both inflate variants inflate
 * the layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * builds an instance only when all are present; the first missing one is reported by resource name
 * in a NullPointerException. The root RelativeLayout is held both as rootView and as
 * rlMainRelative.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

/**
 * Every public field is final and set only through the private constructor, which bind alone
 * calls.
 */
public final class ActivityTmsLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CardView cardviewIdPass;

  @NonNull
  public final TextInputEditText etLoginId;

  @NonNull
  public final TextInputEditText etLoginPass;

  @NonNull
  public final LinearLayout llIdPass;

  @NonNull
  public final ImageView orgLogo;

  @NonNull
  public final TextView orgName;

  /**
   * The layout root itself, cast by bind rather than found by id; it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final TextInputLayout tilLoginId;

  @NonNull
  public final TextInputLayout tilLoginPass;

  /**
   * Only bind calls this, after all lookups succeed; rootView and rlMainRelative are given the
   * same object.
   */
  private ActivityTmsLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull CardView cardviewIdPass, @NonNull TextInputEditText etLoginId,
      @NonNull TextInputEditText etLoginPass, @NonNull LinearLayout llIdPass,
      @NonNull ImageView orgLogo, @NonNull TextView orgName,
      @NonNull RelativeLayout rlMainRelative, @NonNull TextInputLayout tilLoginId,
      @NonNull TextInputLayout tilLoginPass) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cardviewIdPass = cardviewIdPass;
    this.etLoginId = etLoginId;
    this.etLoginPass = etLoginPass;
    this.llIdPass = llIdPass;
    this.orgLogo = orgLogo;
    this.orgName = orgName;
    this.rlMainRelative = rlMainRelative;
    this.tilLoginId = tilLoginId;
    this.tilLoginPass = tilLoginPass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root; the parent, if any,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_tms_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmsLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the first id not found; success returns from inside
    // the block and never reaches the code after it.
    missingId: {
      id = R.id.bt_login;
      // Searches only below rootView; a view of a different class under this id fails the cast
      // with ClassCastException instead of the missing-view report.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cardview_id_pass;
      CardView cardviewIdPass = ViewBindings.findChildViewById(rootView, id);
      if (cardviewIdPass == null) {
        break missingId;
      }

      id = R.id.et_login_id;
      TextInputEditText etLoginId = ViewBindings.findChildViewById(rootView, id);
      if (etLoginId == null) {
        break missingId;
      }

      id = R.id.et_login_pass;
      TextInputEditText etLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPass == null) {
        break missingId;
      }

      id = R.id.ll_id_pass;
      LinearLayout llIdPass = ViewBindings.findChildViewById(rootView, id);
      if (llIdPass == null) {
        break missingId;
      }

      id = R.id.org_logo;
      ImageView orgLogo = ViewBindings.findChildViewById(rootView, id);
      if (orgLogo == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      // id is left unchanged here, and a root that is not a RelativeLayout fails this cast before
      // the remaining lookups run.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.til_login_id;
      TextInputLayout tilLoginId = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginId == null) {
        break missingId;
      }

      id = R.id.til_login_pass;
      TextInputLayout tilLoginPass = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPass == null) {
        break missingId;
      }

      // Parameters are positional and several share a type, so the argument order must track the
      // constructor exactly.
      return new ActivityTmsLoginBinding((RelativeLayout) rootView, btLogin, cardviewIdPass,
          etLoginId, etLoginPass, llIdPass, orgLogo, orgName, rlMainRelative, tilLoginId,
          tilLoginPass);
    }
    // For example, a layout without til_login_pass leaves id at R.id.til_login_pass, and the
    // message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
