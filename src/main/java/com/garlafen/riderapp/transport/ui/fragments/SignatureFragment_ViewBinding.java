/*
 * Connects SignatureFragment's view fields to views in its inflated layout. Clicks on the toolbar
 * refresh icon go to onClearClick and clicks on the Done button go to onSignatureBtnClick; unbind
 * undoes all of this.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import in.garlafen.riderapp.tms.R;

public class SignatureFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignatureFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View imgSignatureRefreshView;

  private View btnSignatureDoneView;

  @UiThread
  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or is of another type, and names the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    // One lookup serves both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh' and method 'onClearClick'");
    target.imgSignatureRefresh = Utils.castView(view, R.id.iv_toolbar_refresh, "field 'imgSignatureRefresh'", ImageView.class);
    imgSignatureRefreshView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.btn_signature_done, "field 'btnSignatureDone' and method 'onSignatureBtnClick'");
    target.btnSignatureDone = Utils.castView(view, com.garlafen.riderapp.transport.R.id.btn_signature_done, "field 'btnSignatureDone'", Button.class);
    btnSignatureDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureBtnClick();
      }
    });
    target.mainLinear = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.fragment_signature_parent_layout, "field 'mainLinear'", LinearLayout.class);
    target.signatureRelative = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_signature_relative, "field 'signatureRelative'", RelativeLayout.class);
    target.rlSignatureMain = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.rl_signature, "field 'rlSignatureMain'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.tv_signature, "field 'tvSignature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureFragment target = this.target;
    // Unbinding twice throws; SignatureFragment calls unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.signaturePad = null;
    target.imgSignatureRefresh = null;
    target.btnSignatureDone = null;
    target.mainLinear = null;
    target.signatureRelative = null;
    target.rlSignatureMain = null;
    target.tvSignature = null;

    // Listeners are cleared so that the views keep no reference to the fragment.
    imgSignatureRefreshView.setOnClickListener(null);
    imgSignatureRefreshView = null;
    btnSignatureDoneView.setOnClickListener(null);
    btnSignatureDoneView = null;
  }
}
