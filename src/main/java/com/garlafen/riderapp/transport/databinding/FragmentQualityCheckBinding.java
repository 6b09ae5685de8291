/*
 * Gives typed access to the views of the fragment_quality_check layout through inflate and bind,
 * in the same way as the other bindings here. bind checks each required child in turn and throws,
 * naming the first id it cannot find. It returns a complete instance only when all of them are
 * present. The toolbar holder gets a nested binding, and the full-layout field is the root view
 * itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;

public final class FragmentQualityCheckBinding implements ViewBinding {
  /**
   * The layout root from getRoot, the same object as rlOtpVerifyFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitQc;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final LinearLayout llBaseView;

  /**
   * Not a looked-up child: bind stores the cast root here.
   */
  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  @NonNull
  public final RecyclerView rvQCView;

  /**
   * Nested binding built from the view found under the toolbar_holder id.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeaderQc;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentQualityCheckBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmitQc,
      @NonNull MaterialTextView emptyView, @NonNull LinearLayout llBaseView,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull RecyclerView rvQCView,
      @NonNull ToolbarBinding toolbarHolder, @NonNull View topDivider,
      @NonNull TextView tvHeaderQc) {
    this.rootView = rootView;
    this.btnSubmitQc = btnSubmitQc;
    this.emptyView = emptyView;
    this.llBaseView = llBaseView;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.rvQCView = rvQCView;
    this.toolbarHolder = toolbarHolder;
    this.topDivider = topDivider;
    this.tvHeaderQc = tvHeaderQc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent;
    // attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_quality_check, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQualityCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id holding the first lookup that
    // failed.
    missingId: {
      // Some ids here come from in.garlafen.riderapp.tms.R rather than the imported R. Each must
      // still match a view in the inflated layout, or binding fails.
      id = in.garlafen.riderapp.tms.R.id.btn_submit_qc;
      Button btnSubmitQc = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQc == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.llBaseView;
      LinearLayout llBaseView = ViewBindings.findChildViewById(rootView, id);
      if (llBaseView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout; id is not
      // updated, so this step can never be the one named as missing.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = in.garlafen.riderapp.tms.R.id.rvQCView;
      RecyclerView rvQCView = ViewBindings.findChildViewById(rootView, id);
      if (rvQCView == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_header_qc;
      TextView tvHeaderQc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderQc == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their view.
      return new FragmentQualityCheckBinding((RelativeLayout) rootView, btnSubmitQc, emptyView,
          llBaseView, rlOtpVerifyFullLayout, rvQCView, binding_toolbarHolder, topDivider,
          tvHeaderQc);
    }
    // For example, if rvQCView is absent, id still holds the in.garlafen.riderapp.tms.R value and
    // its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
