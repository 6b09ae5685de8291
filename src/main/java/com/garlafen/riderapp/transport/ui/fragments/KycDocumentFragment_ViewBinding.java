/*
 * Wires the views of a KYC document screen into a fragment's fields and routes clicks from five of
 * them to the fragment's single onClick handler. The constructor looks up each view by id under
 * the source view, casts it to the declared widget type and stores it on the fragment. The
 * clickable views are also kept in this class's own fields. unbind must run once after that: it
 * clears the fragment's fields and the listeners, and a second call throws.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.garlafen.riderapp.tms.R;

public class KycDocumentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private KycDocumentFragment target;

  /**
   * Clickable views are held here separately so unbind can still detach their listeners after the
   * fragment's fields are cleared; ivKycTypeView has no fragment field at all.
   */
  private View tvKycTypeView;

  private View llKycImageProofPlaceholderView;

  private View btSaveKycView;

  private View ivEditImageProofView;

  private View ivKycTypeView;

  public KycDocumentFragment_ViewBinding(final KycDocumentFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the imported R class, while every other id uses the fully
    // qualified transport R class. Each lookup throws with the quoted field name if the id is
    // absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.tv_kyc_type, "field 'tvKycType' and method 'onClick'");
    target.tvKycType = Utils.castView(view, com.garlafen.riderapp.transport.R.id.tv_kyc_type, "field 'tvKycType'", TextView.class);
    tvKycTypeView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the views
    // apart by the view passed in. The debouncing listener ignores further clicks until it
    // re-enables itself on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.consignmentRefNum = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.consignment_ref_num, "field 'consignmentRefNum'", TextView.class);
    target.consignmentType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.consignment_type, "field 'consignmentType'", TextView.class);
    target.etKycDocumentNumber = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.et_kyc_document_number, "field 'etKycDocumentNumber'", EditText.class);
    target.llParentKycType = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_parent_kyc_type, "field 'llParentKycType'", LinearLayout.class);
    target.llParentKycImageProof = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_parent_kyc_image_proof, "field 'llParentKycImageProof'", LinearLayout.class);
    target.llParentKycDocument = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.ll_parent_kyc_document, "field 'llParentKycDocument'", TextInputLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder' and method 'onClick'");
    target.llKycImageProofPlaceholder = Utils.castView(view, com.garlafen.riderapp.transport.R.id.ll_kyc_image_proof_placeholder, "field 'llKycImageProofPlaceholder'", LinearLayout.class);
    llKycImageProofPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.bt_save_kyc, "field 'btSaveKyc' and method 'onClick'");
    target.btSaveKyc = Utils.castView(view, com.garlafen.riderapp.transport.R.id.bt_save_kyc, "field 'btSaveKyc'", Button.class);
    btSaveKycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivKycDocumentImage = Utils.findRequiredViewAsType(source, com.garlafen.riderapp.transport.R.id.iv_kyc_document_proof, "field 'ivKycDocumentImage'", ImageView.class);
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_edit_image_proof, "field 'ivEditImageProof' and method 'onClick'");
    target.ivEditImageProof = Utils.castView(view, com.garlafen.riderapp.transport.R.id.iv_edit_image_proof, "field 'ivEditImageProof'", ImageView.class);
    ivEditImageProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click handler but is never stored on the fragment, so only ivKycTypeView
    // keeps it reachable for unbind.
    view = Utils.findRequiredView(source, com.garlafen.riderapp.transport.R.id.iv_kyc_type, "method 'onClick'");
    ivKycTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KycDocumentFragment target = this.target;
    // The first call sets target to null, so a repeat call throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvKycType = null;
    target.consignmentRefNum = null;
    target.consignmentType = null;
    target.etKycDocumentNumber = null;
    target.llParentKycType = null;
    target.llParentKycImageProof = null;
    target.llParentKycDocument = null;
    target.llKycImageProofPlaceholder = null;
    target.btSaveKyc = null;
    target.ivKycDocumentImage = null;
    target.ivEditImageProof = null;

    // Each anonymous listener captures the fragment, so leaving a listener on its view would keep
    // the fragment referenced after unbind.
    tvKycTypeView.setOnClickListener(null);
    tvKycTypeView = null;
    llKycImageProofPlaceholderView.setOnClickListener(null);
    llKycImageProofPlaceholderView = null;
    btSaveKycView.setOnClickListener(null);
    btSaveKycView = null;
    ivEditImageProofView.setOnClickListener(null);
    ivEditImageProofView = null;
    ivKycTypeView.setOnClickListener(null);
    ivKycTypeView = null;
  }
}
