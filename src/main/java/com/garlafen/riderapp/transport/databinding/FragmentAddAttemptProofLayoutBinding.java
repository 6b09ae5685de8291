/*
 * Binds the attempt-proof layout. It either inflates the layout or takes a root that is already
 * inflated, then looks up each required child view once and keeps it in a final field, so callers
 * avoid repeated lookups. inflate loads the layout resource and hands the root to bind. bind
 * resolves the save button, the comment field, the photo and video previews, two media lists, the
 * scroll container and the labels in a fixed order. If any lookup returns null, bind stops at that
 * view and throws with its resource name, so a returned binding has every field non-null and tied
 * to one view tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller.
 */
public final class FragmentAddAttemptProofLayoutBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProofAddedSave;

  @NonNull
  public final EditText etAttemptProofComments;

  @NonNull
  public final ImageView ivAttemptProof;

  @NonNull
  public final ImageView ivVideoProof;

  /**
   * This view is not looked up by ID; bind assigns the root view itself, so this field and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llAddAttemptProofParentLayout;

  @NonNull
  public final LinearLayout llAddAttemptProofPhoto;

  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final RecyclerView rvImageMedia;

  @NonNull
  public final RecyclerView rvVideoMedia;

  @NonNull
  public final NestedScrollView scAddAttemptProofPhoto;

  @NonNull
  public final TextView tvChangeMedia;

  @NonNull
  public final TextView tvClickToOpenCamera;

  @NonNull
  public final TextView tvEditImage;

  @NonNull
  public final TextView tvImageMedia;

  @NonNull
  public final TextView tvTitleMedia;

  @NonNull
  public final TextView tvVideoMedia;

  @NonNull
  public final LinearLayout viewAttemptProofPlaceholder;

  /**
   * Called only after every lookup in bind has succeeded, so no argument reaching it is null.
   */
  private FragmentAddAttemptProofLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProofAddedSave, @NonNull EditText etAttemptProofComments,
      @NonNull ImageView ivAttemptProof, @NonNull ImageView ivVideoProof,
      @NonNull LinearLayout llAddAttemptProofParentLayout, @NonNull LinearLayout llAddAttemptProofPhoto,
      @NonNull LinearLayout llComments, @NonNull RecyclerView rvImageMedia,
      @NonNull RecyclerView rvVideoMedia, @NonNull NestedScrollView scAddAttemptProofPhoto,
      @NonNull TextView tvChangeMedia, @NonNull TextView tvClickToOpenCamera,
      @NonNull TextView tvEditImage, @NonNull TextView tvImageMedia, @NonNull TextView tvTitleMedia,
      @NonNull TextView tvVideoMedia, @NonNull LinearLayout viewAttemptProofPlaceholder) {
    this.rootView = rootView;
    this.btnProofAddedSave = btnProofAddedSave;
    this.etAttemptProofComments = etAttemptProofComments;
    this.ivAttemptProof = ivAttemptProof;
    this.ivVideoProof = ivVideoProof;
    this.llAddAttemptProofParentLayout = llAddAttemptProofParentLayout;
    this.llAddAttemptProofPhoto = llAddAttemptProofPhoto;
    this.llComments = llComments;
    this.rvImageMedia = rvImageMedia;
    this.rvVideoMedia = rvVideoMedia;
    this.scAddAttemptProofPhoto = scAddAttemptProofPhoto;
    this.tvChangeMedia = tvChangeMedia;
    this.tvClickToOpenCamera = tvClickToOpenCamera;
    this.tvEditImage = tvEditImage;
    this.tvImageMedia = tvImageMedia;
    this.tvTitleMedia = tvTitleMedia;
    this.tvVideoMedia = tvVideoMedia;
    this.viewAttemptProofPlaceholder = viewAttemptProofPlaceholder;
  }

  /**
   * Returns the root that bind received; ViewBinding callers use this as the view to place on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until something adds it.
   */
  @NonNull
  public static FragmentAddAttemptProofLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAttemptProofLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can build the
    // root's layout params from it without adding the root; attaching, when asked for, happens in
    // the next step instead.
    View root = inflater.inflate(R.layout.fragment_add_attempt_proof_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAddAttemptProofLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to report its resource name.
    int id;
    // Lookups run in field order and id always holds the latest one tried, so at a break it names
    // the first missing view. For example, if the save button is found but
    // et_attempt_proof_comments is not, id is R.id.et_attempt_proof_comments when control leaves
    // the block.
    missingId: {
      id = R.id.btn_proof_added_save;
      Button btnProofAddedSave = ViewBindings.findChildViewById(rootView, id);
      if (btnProofAddedSave == null) {
        break missingId;
      }

      id = R.id.et_attempt_proof_comments;
      EditText etAttemptProofComments = ViewBindings.findChildViewById(rootView, id);
      if (etAttemptProofComments == null) {
        break missingId;
      }

      id = R.id.iv_attempt_proof;
      ImageView ivAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (ivAttemptProof == null) {
        break missingId;
      }

      id = R.id.ivVideoProof;
      ImageView ivVideoProof = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoProof == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llAddAttemptProofParentLayout = (LinearLayout) rootView;

      id = R.id.ll_add_attempt_proof_photo;
      LinearLayout llAddAttemptProofPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llAddAttemptProofPhoto == null) {
        break missingId;
      }

      id = R.id.ll_comments;
      LinearLayout llComments = ViewBindings.findChildViewById(rootView, id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.rvImageMedia;
      RecyclerView rvImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvImageMedia == null) {
        break missingId;
      }

      id = R.id.rvVideoMedia;
      RecyclerView rvVideoMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMedia == null) {
        break missingId;
      }

      id = R.id.sc_add_attempt_proof_photo;
      NestedScrollView scAddAttemptProofPhoto = ViewBindings.findChildViewById(rootView, id);
      if (scAddAttemptProofPhoto == null) {
        break missingId;
      }

      id = R.id.tvChangeMedia;
      TextView tvChangeMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMedia == null) {
        break missingId;
      }

      id = R.id.tvClickToOpenCamera;
      TextView tvClickToOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToOpenCamera == null) {
        break missingId;
      }

      id = R.id.tvEditImage;
      TextView tvEditImage = ViewBindings.findChildViewById(rootView, id);
      if (tvEditImage == null) {
        break missingId;
      }

      id = R.id.tvImageMedia;
      TextView tvImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvImageMedia == null) {
        break missingId;
      }

      id = R.id.tvTitleMedia;
      TextView tvTitleMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMedia == null) {
        break missingId;
      }

      id = R.id.tvVideoMedia;
      TextView tvVideoMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMedia == null) {
        break missingId;
      }

      id = R.id.view_attempt_proof_placeholder;
      LinearLayout viewAttemptProofPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewAttemptProofPlaceholder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new FragmentAddAttemptProofLayoutBinding((LinearLayout) rootView, btnProofAddedSave,
          etAttemptProofComments, ivAttemptProof, ivVideoProof, llAddAttemptProofParentLayout,
          llAddAttemptProofPhoto, llComments, rvImageMedia, rvVideoMedia, scAddAttemptProofPhoto,
          tvChangeMedia, tvClickToOpenCamera, tvEditImage, tvImageMedia, tvTitleMedia, tvVideoMedia,
          viewAttemptProofPlaceholder);
    }
    // getResourceName returns the name in package:type/entry form, ending for example in
    // :id/et_attempt_proof_comments, so the message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate returns bind's result directly, this exception also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
