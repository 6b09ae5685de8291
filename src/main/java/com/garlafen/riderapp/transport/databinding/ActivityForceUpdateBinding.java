/*
 * Wraps the activity_force_update layout: inflate turns the layout into views, and bind looks up
 * six child views and keeps them, with the LinearLayout root, in final fields. Both inflate
 * overloads end in bind, so a binding built either way has passed the same checks. A missing child
 * stops bind with a NullPointerException naming the first absent id. A root that is not a
 * LinearLayout fails the cast with a ClassCastException.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btForceUpdatePrimary;

  @NonNull
  public final Button btForceUpdateSecondary;

  @NonNull
  public final ImageView ivForceUpdateRefresh;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvForceUpdateErrorMessage;

  @NonNull
  public final AppCompatTextView tvLatestAvailableVersion;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btForceUpdatePrimary, @NonNull Button btForceUpdateSecondary,
      @NonNull ImageView ivForceUpdateRefresh, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvForceUpdateErrorMessage,
      @NonNull AppCompatTextView tvLatestAvailableVersion) {
    this.rootView = rootView;
    this.btForceUpdatePrimary = btForceUpdatePrimary;
    this.btForceUpdateSecondary = btForceUpdateSecondary;
    this.ivForceUpdateRefresh = ivForceUpdateRefresh;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvForceUpdateErrorMessage = tvForceUpdateErrorMessage;
    this.tvLatestAvailableVersion = tvLatestAvailableVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent, when given, only shapes
    // LayoutParams, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported.
    int id;
    // Any failed check breaks out of this labelled block and skips the return. Control then
    // reaches the error lines after the block, with id still holding the absent view's id.
    missingId: {
      id = R.id.bt_force_update_primary;
      Button btForceUpdatePrimary = ViewBindings.findChildViewById(rootView, id);
      if (btForceUpdatePrimary == null) {
        break missingId;
      }

      id = R.id.bt_force_update_secondary;
      Button btForceUpdateSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btForceUpdateSecondary == null) {
        break missingId;
      }

      id = R.id.iv_force_update_refresh;
      ImageView ivForceUpdateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateRefresh == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_force_update_error_message;
      AppCompatTextView tvForceUpdateErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvForceUpdateErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_latest_available_version;
      AppCompatTextView tvLatestAvailableVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestAvailableVersion == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityForceUpdateBinding((LinearLayout) rootView, btForceUpdatePrimary,
          btForceUpdateSecondary, ivForceUpdateRefresh, tvCurrentVersion,
          tvForceUpdateErrorMessage, tvLatestAvailableVersion);
    }
    // getResourceName gives the full resource name. For example, a missing secondary button leaves
    // id = R.id.bt_force_update_secondary, and the message ends in id/bt_force_update_secondary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
