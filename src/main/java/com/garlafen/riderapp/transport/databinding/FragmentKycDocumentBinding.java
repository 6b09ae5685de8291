/*
 * Binds the KYC document layout. inflate builds the view tree and bind resolves thirteen required
 * children, one of them the included toolbar, which is wrapped in its own ToolbarBinding. The
 * lookups run in a fixed order, and the first one that returns null stops the chain and throws
 * with that child's resource name, so a returned object has every field set. The fields cover the
 * save button, the consignment labels, the document number input, the proof images and the layouts
 * that group the KYC type, document and image proof.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;

public final class FragmentKycDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding of the included toolbar rather than a raw View, so the toolbar's own children
   * are reached through this field.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btSaveKyc;

  @NonNull
  public final TextView consignmentRefNum;

  @NonNull
  public final TextView consignmentType;

  @NonNull
  public final EditText etKycDocumentNumber;

  @NonNull
  public final ImageView ivEditImageProof;

  @NonNull
  public final ImageView ivKycDocumentProof;

  @NonNull
  public final ImageView ivKycType;

  @NonNull
  public final LinearLayout llKycImageProofPlaceholder;

  /**
   * The view with this id must be a TextInputLayout, since the lookup result is assigned straight
   * to this type and a different widget fails with a ClassCastException.
   */
  @NonNull
  public final TextInputLayout llParentKycDocument;

  @NonNull
  public final LinearLayout llParentKycImageProof;

  @NonNull
  public final LinearLayout llParentKycType;

  @NonNull
  public final TextView tvKycType;

  private FragmentKycDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btSaveKyc,
      @NonNull TextView consignmentRefNum, @NonNull TextView consignmentType,
      @NonNull EditText etKycDocumentNumber, @NonNull ImageView ivEditImageProof,
      @NonNull ImageView ivKycDocumentProof, @NonNull ImageView ivKycType,
      @NonNull LinearLayout llKycImageProofPlaceholder,
      @NonNull TextInputLayout llParentKycDocument,
      @NonNull LinearLayout llParentKycImageProof, @NonNull LinearLayout llParentKycType,
      @NonNull TextView tvKycType) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btSaveKyc = btSaveKyc;
    this.consignmentRefNum = consignmentRefNum;
    this.consignmentType = consignmentType;
    this.etKycDocumentNumber = etKycDocumentNumber;
    this.ivEditImageProof = ivEditImageProof;
    this.ivKycDocumentProof = ivKycDocumentProof;
    this.ivKycType = ivKycType;
    this.llKycImageProofPlaceholder = llKycImageProofPlaceholder;
    this.llParentKycDocument = llParentKycDocument;
    this.llParentKycImageProof = llParentKycImageProof;
    this.llParentKycType = llParentKycType;
    this.tvKycType = tvKycType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout's root instead of parent, which bind
    // needs; the parent only lends layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_kyc_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycDocumentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a break leaves the block, it still holds the id
    // that failed.
    int id;
    missingId: {
      // This id comes from in.garlafen.riderapp.tms.R, not this package's R. It must equal the id
      // the inflated layout gives the toolbar, or binding fails here.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, so the field receives this wrapper and not the raw
      // view; the other twelve lookups follow.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.bt_save_kyc;
      Button btSaveKyc = ViewBindings.findChildViewById(rootView, id);
      if (btSaveKyc == null) {
        break missingId;
      }

      id = R.id.consignment_ref_num;
      TextView consignmentRefNum = ViewBindings.findChildViewById(rootView, id);
      if (consignmentRefNum == null) {
        break missingId;
      }

      id = R.id.consignment_type;
      TextView consignmentType = ViewBindings.findChildViewById(rootView, id);
      if (consignmentType == null) {
        break missingId;
      }

      id = R.id.et_kyc_document_number;
      EditText etKycDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etKycDocumentNumber == null) {
        break missingId;
      }

      id = R.id.iv_edit_image_proof;
      ImageView ivEditImageProof = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImageProof == null) {
        break missingId;
      }

      id = R.id.iv_kyc_document_proof;
      ImageView ivKycDocumentProof = ViewBindings.findChildViewById(rootView, id);
      if (ivKycDocumentProof == null) {
        break missingId;
      }

      id = R.id.iv_kyc_type;
      ImageView ivKycType = ViewBindings.findChildViewById(rootView, id);
      if (ivKycType == null) {
        break missingId;
      }

      id = R.id.ll_kyc_image_proof_placeholder;
      LinearLayout llKycImageProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llKycImageProofPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_document;
      TextInputLayout llParentKycDocument = ViewBindings.findChildViewById(rootView, id);
      if (llParentKycDocument == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_image_proof;
      LinearLayout llParentKycImageProof = ViewBindings.findChildViewById(rootView, id);
      if (llParentKycImageProof == null) {
        break missingId;
      }

      id = R.id.ll_parent_kyc_type;
      LinearLayout llParentKycType = ViewBindings.findChildViewById(rootView, id);
      if (llParentKycType == null) {
        break missingId;
      }

      id = R.id.tv_kyc_type;
      TextView tvKycType = ViewBindings.findChildViewById(rootView, id);
      if (tvKycType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the rootView field and the getRoot return type.
      // The argument order must follow the constructor's parameters exactly.
      return new FragmentKycDocumentBinding((LinearLayout) rootView, binding_appToolbar, btSaveKyc,
          consignmentRefNum, consignmentType, etKycDocumentNumber, ivEditImageProof,
          ivKycDocumentProof, ivKycType, llKycImageProofPlaceholder, llParentKycDocument,
          llParentKycImageProof, llParentKycType, tvKycType);
    }
    // This is reached only through a break. getResourceName turns the failing id into its full
    // resource name for the message, and the method throws a NullPointerException rather than
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
