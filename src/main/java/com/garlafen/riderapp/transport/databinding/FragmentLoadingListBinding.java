/*
 * Holds typed references to the views of the fragment_loading_list layout, so callers reach them
 * through final fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds each required child by id, wraps the toolbar_holder
 * subtree in its own ToolbarBinding, and only then calls the private constructor. So a binding is
 * built only when every looked-up view exists, since bind throws on the first missing one. getRoot
 * returns the same RelativeLayout that rlOtpVerifyFullLayout holds.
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

public final class FragmentLoadingListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind passes this same object as rlOtpVerifyFullLayout, so the two
   * fields are aliases.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCompleteLoading;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llBaseView;

  @NonNull
  public final RelativeLayout rlOtpVerifyFullLayout;

  /**
   * Nested binding over the included toolbar subtree rather than a plain view, so its children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarHolder;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeaderCnCount;

  @NonNull
  public final TextView tvHeaderTripNum;

  /**
   * Stores references and checks nothing; bind is its only caller and has already found every
   * argument.
   */
  private FragmentLoadingListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnCompleteLoading,
      @NonNull Button btnScan, @NonNull MaterialTextView emptyView,
      @NonNull RecyclerView listView, @NonNull LinearLayout llBaseView,
      @NonNull RelativeLayout rlOtpVerifyFullLayout, @NonNull ToolbarBinding toolbarHolder,
      @NonNull View topDivider, @NonNull TextView tvHeaderCnCount, @NonNull TextView tvHeaderTripNum) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCompleteLoading = btnCompleteLoading;
    this.btnScan = btnScan;
    this.emptyView = emptyView;
    this.listView = listView;
    this.llBaseView = llBaseView;
    this.rlOtpVerifyFullLayout = rlOtpVerifyFullLayout;
    this.toolbarHolder = toolbarHolder;
    this.topDivider = topDivider;
    this.tvHeaderCnCount = tvHeaderCnCount;
    this.tvHeaderTripNum = tvHeaderTripNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params for the root; attaching is always left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_loading_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block once a required view is missing; id then names that view.
    int id;
    // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. If
    // btn_scan is absent, the first two lookups succeed, id still holds R.id.btn_scan at the
    // break, and nothing after it is looked up.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_complete_loading;
      Button btnCompleteLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteLoading == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llBaseView;
      LinearLayout llBaseView = ViewBindings.findChildViewById(rootView, id);
      if (llBaseView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search skips rootView; a root
      // that is not a RelativeLayout throws ClassCastException here, after the six earlier
      // lookups.
      RelativeLayout rlOtpVerifyFullLayout = (RelativeLayout) rootView;

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // The toolbar subtree gets its own binding right away, before the remaining lookups run.
      ToolbarBinding binding_toolbarHolder = ToolbarBinding.bind(toolbarHolder);

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header_cn_count;
      TextView tvHeaderCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCnCount == null) {
        break missingId;
      }

      id = R.id.tv_header_trip_num;
      TextView tvHeaderTripNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTripNum == null) {
        break missingId;
      }

      return new FragmentLoadingListBinding((RelativeLayout) rootView, bottomLayout,
          btnCompleteLoading, btnScan, emptyView, listView, llBaseView, rlOtpVerifyFullLayout,
          binding_toolbarHolder, topDivider, tvHeaderCnCount, tvHeaderTripNum);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
