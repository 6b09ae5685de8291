/*
 * Holds references to the views of the signature layout: an included toolbar exposed as a
 * ToolbarBinding, a SignaturePad, a label, a done button and the containers around them. Either
 * inflate overload inflates R.layout.activity_signature and passes the root to bind, which checks
 * each required child in turn. bind returns a fully populated object or throws a
 * NullPointerException that names the first absent child.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.riderapp.transport.R;

/**
 * Fields are final and are set only through bind and the private constructor, so none is null on a
 * constructed instance.
 */
public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar; its children are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSignatureDone;

  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout fragmentSignatureParentLayout;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvSignature;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnSignatureDone,
      @NonNull LinearLayout fragmentSignatureParentLayout, @NonNull RelativeLayout rlSignature,
      @NonNull RelativeLayout rlSignatureRelative, @NonNull SignaturePad signaturePad,
      @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSignatureDone = btnSignatureDone;
    this.fragmentSignatureParentLayout = fragmentSignatureParentLayout;
    this.rlSignature = rlSignature;
    this.rlSignatureRelative = rlSignatureRelative;
    this.signaturePad = signaturePad;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back; attaching is done by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its id.
    int id;
    // id tracks the last lookup tried, so a break reports the first missing child in field order.
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R, not this package's R, and must equal the id
      // the layout assigned.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind leaves this method directly rather than through the
      // missing-view message.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_signature_done;
      Button btnSignatureDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSignatureDone == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast and the one at construction throw
      // ClassCastException for any other root type.
      LinearLayout fragmentSignatureParentLayout = (LinearLayout) rootView;

      id = R.id.rl_signature;
      RelativeLayout rlSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlSignature == null) {
        break missingId;
      }

      id = R.id.rl_signature_relative;
      RelativeLayout rlSignatureRelative = ViewBindings.findChildViewById(rootView, id);
      if (rlSignatureRelative == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, binding_appToolbar,
          btnSignatureDone, fragmentSignatureParentLayout, rlSignature, rlSignatureRelative,
          signaturePad, tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
