/*
 * Connects AddAttemptProofFragment's view fields and click handlers to its inflated layout. The
 * constructor finds each required view, casts it into the fragment field, and attaches debounced
 * click listeners. The save button calls onSaveClicked, the placeholder calls onClick,
 * tvChangeMedia calls onChangeMediaClick and tvEditImage calls onClickEditImage. unbind nulls
 * every field and detaches these four listeners, and it may run only once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class AddAttemptProofFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AddAttemptProofFragment target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View btnSaveProofView;

  private View placeholderView;

  private View tvChangeMediaView;

  private View tvEditImageView;

  public AddAttemptProofFragment_ViewBinding(final AddAttemptProofFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The save button is needed both
    // as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_proof_added_save, "field 'btnSaveProof' and method 'onSaveClicked'");
    target.btnSaveProof = Utils.castView(view, R.id.btn_proof_added_save, "field 'btnSaveProof'", Button.class);
    btnSaveProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.ivAttemptProofImage = Utils.findRequiredViewAsType(source, R.id.iv_attempt_proof, "field 'ivAttemptProofImage'", ImageView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_attempt_proof_comments, "field 'etComments'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The placeholder's handler takes no arguments, so the clicked view is not passed to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.view_attempt_proof_placeholder, "field 'placeholder' and method 'onClick'");
    target.placeholder = Utils.castView(view, R.id.view_attempt_proof_placeholder, "field 'placeholder'", LinearLayout.class);
    placeholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The layout containers, media lists and labels below get fields only, with no listeners.
    target.llAddAttemptProofParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_parent_layout, "field 'llAddAttemptProofParentLayout'", LinearLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'commentText'", LinearLayout.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_attempt_proof_photo, "field 'llPhoto'", LinearLayout.class);
    target.scMultimediaView = Utils.findRequiredViewAsType(source, R.id.sc_add_attempt_proof_photo, "field 'scMultimediaView'", NestedScrollView.class);
    target.tvClickToOpenCamera = Utils.findRequiredViewAsType(source, R.id.tvClickToOpenCamera, "field 'tvClickToOpenCamera'", TextView.class);
    target.ivVideoProof = Utils.findRequiredViewAsType(source, R.id.ivVideoProof, "field 'ivVideoProof'", ImageView.class);
    target.tvVideoMedia = Utils.findRequiredViewAsType(source, R.id.tvVideoMedia, "field 'tvVideoMedia'", TextView.class);
    target.tvImageMedia = Utils.findRequiredViewAsType(source, R.id.tvImageMedia, "field 'tvImageMedia'", TextView.class);
    target.rvVideoMedia = Utils.findRequiredViewAsType(source, R.id.rvVideoMedia, "field 'rvVideoMedia'", RecyclerView.class);
    target.rvImageMedia = Utils.findRequiredViewAsType(source, R.id.rvImageMedia, "field 'rvImageMedia'", RecyclerView.class);
    // tvChangeMedia and tvEditImage have handlers but no fragment field, so only this binding
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tvChangeMedia, "method 'onChangeMediaClick'");
    tvChangeMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMediaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditImage, "method 'onClickEditImage'");
    tvEditImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditImage();
      }
    });
  }

  @Override
  public void unbind() {
    AddAttemptProofFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSaveProof = null;
    target.ivAttemptProofImage = null;
    target.etComments = null;
    target.toolbar = null;
    target.placeholder = null;
    target.llAddAttemptProofParentLayout = null;
    target.commentText = null;
    target.llPhoto = null;
    target.scMultimediaView = null;
    target.tvClickToOpenCamera = null;
    target.ivVideoProof = null;
    target.tvVideoMedia = null;
    target.tvImageMedia = null;
    target.rvVideoMedia = null;
    target.rvImageMedia = null;

    // Listeners are cleared after the fragment fields are nulled, then each stored view reference
    // is dropped.
    btnSaveProofView.setOnClickListener(null);
    btnSaveProofView = null;
    placeholderView.setOnClickListener(null);
    placeholderView = null;
    tvChangeMediaView.setOnClickListener(null);
    tvChangeMediaView = null;
    tvEditImageView.setOnClickListener(null);
    tvEditImageView = null;
  }
}
