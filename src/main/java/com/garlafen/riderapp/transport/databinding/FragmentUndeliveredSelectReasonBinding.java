/*
 * Binds the fragment_undelivered_select_reason layout, whose root is a RelativeLayout, to typed
 * references. inflate builds the tree detached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each required child by id, wraps the toolbar include in a
 * ToolbarBinding and then calls the private constructor. The main-layout field is not looked up:
 * it is the root itself, so it and getRoot() return the same view. The first absent child aborts
 * binding with a NullPointerException naming that child's id.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentUndeliveredSelectReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final RelativeLayout rlUndeliveredSelectReasonMainLayout;

  @NonNull
  public final RecyclerView rvUndeliveredReasons;

  @NonNull
  public final TextView tvUndeliveredReasonsSelectText;

  private FragmentUndeliveredSelectReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull RelativeLayout rlUndeliveredSelectReasonMainLayout,
      @NonNull RecyclerView rvUndeliveredReasons,
      @NonNull TextView tvUndeliveredReasonsSelectText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.rlUndeliveredSelectReasonMainLayout = rlUndeliveredSelectReasonMainLayout;
    this.rvUndeliveredReasons = rvUndeliveredReasons;
    this.tvUndeliveredReasonsSelectText = tvUndeliveredReasonsSelectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUndeliveredSelectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with false keeps the returned
   * view as this layout's root, so bind can cast it.
   */
  @NonNull
  public static FragmentUndeliveredSelectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_undelivered_select_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUndeliveredSelectReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still set to its lookup, so the throw after the block
    // names it. When several views are absent, the order of the lookups below decides which id is
    // reported.
    missingId: {
      // This id comes from the in.garlafen.riderapp.tms R class, not this module's R. The toolbar is
      // found only if that value matches the id on the included view in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      // No id is assigned for this step because the root cannot be missing. A root that is not a
      // RelativeLayout throws ClassCastException here, after the toolbar and button lookups have
      // passed.
      RelativeLayout rlUndeliveredSelectReasonMainLayout = (RelativeLayout) rootView;

      id = R.id.rv_undelivered_reasons;
      RecyclerView rvUndeliveredReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvUndeliveredReasons == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_reasons_select_text;
      TextView tvUndeliveredReasonsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredReasonsSelectText == null) {
        break missingId;
      }

      return new FragmentUndeliveredSelectReasonBinding((RelativeLayout) rootView,
          binding_appToolbar, btnAddAttemptProof, rlUndeliveredSelectReasonMainLayout,
          rvUndeliveredReasons, tvUndeliveredReasonsSelectText);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
