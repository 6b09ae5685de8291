/*
 * Binds the drawer_header layout, whose root is a RelativeLayout, to typed references for its
 * image, text and container views. inflate creates the tree and hands its root to bind. bind
 * checks each required child in a fixed order and either returns one holder or throws on the first
 * absence. The root is exposed twice, through getRoot and through prlDrawerHeader, and both refer
 * to the same view.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrawerOrgLogo;

  @NonNull
  public final LinearLayout llAppVersionDetails;

  @NonNull
  public final LinearLayout llDrawerHeaderHolder;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout prlDrawerHeader;

  @NonNull
  public final RelativeLayout rlHeaderBase;

  @NonNull
  public final TextView tvDrawerHeaderAppCode;

  @NonNull
  public final TextView tvDrawerHeaderAppVersion;

  @NonNull
  public final TextView tvDrawerHeaderRiderEmpId;

  @NonNull
  public final TextView tvDrawerHeaderRiderHubName;

  @NonNull
  public final TextView tvDrawerHeaderRiderName;

  @NonNull
  public final TextView tvDrawerHeaderSupportNumber;

  private DrawerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDrawerOrgLogo,
      @NonNull LinearLayout llAppVersionDetails, @NonNull LinearLayout llDrawerHeaderHolder,
      @NonNull RelativeLayout prlDrawerHeader, @NonNull RelativeLayout rlHeaderBase,
      @NonNull TextView tvDrawerHeaderAppCode, @NonNull TextView tvDrawerHeaderAppVersion,
      @NonNull TextView tvDrawerHeaderRiderEmpId, @NonNull TextView tvDrawerHeaderRiderHubName,
      @NonNull TextView tvDrawerHeaderRiderName, @NonNull TextView tvDrawerHeaderSupportNumber) {
    this.rootView = rootView;
    this.ivDrawerOrgLogo = ivDrawerOrgLogo;
    this.llAppVersionDetails = llAppVersionDetails;
    this.llDrawerHeaderHolder = llDrawerHeaderHolder;
    this.prlDrawerHeader = prlDrawerHeader;
    this.rlHeaderBase = rlHeaderBase;
    this.tvDrawerHeaderAppCode = tvDrawerHeaderAppCode;
    this.tvDrawerHeaderAppVersion = tvDrawerHeaderAppVersion;
    this.tvDrawerHeaderRiderEmpId = tvDrawerHeaderRiderEmpId;
    this.tvDrawerHeaderRiderHubName = tvDrawerHeaderRiderHubName;
    this.tvDrawerHeaderRiderName = tvDrawerHeaderRiderName;
    this.tvDrawerHeaderSupportNumber = tvDrawerHeaderSupportNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent to build LayoutParams from and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added after
    // inflation, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Some ids come from in.garlafen.riderapp.tms.R and others from this module's R. Lookup
      // compares int values only, so each must match the id actually used in the inflated layout.
      id = in.garlafen.riderapp.tms.R.id.iv_drawer_org_logo;
      // findChildViewById searches the root's descendants. A null result means the inflated layout
      // has no view with this id, and break skips straight to the error path.
      ImageView ivDrawerOrgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_app_version_details;
      LinearLayout llAppVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionDetails == null) {
        break missingId;
      }

      id = R.id.ll_drawer_header_holder;
      LinearLayout llDrawerHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerHeaderHolder == null) {
        break missingId;
      }

      // No id is set for this step, so the root can never be the view that is reported as missing.
      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout prlDrawerHeader = (RelativeLayout) rootView;

      id = R.id.rl_header_base;
      RelativeLayout rlHeaderBase = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderBase == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_app_code;
      TextView tvDrawerHeaderAppCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderAppCode == null) {
        break missingId;
      }

      // Like the logo, the version, employee id, hub name and rider name texts use the tms ids.
      // The app code, support number and the containers use this module's ids.
      id = in.garlafen.riderapp.tms.R.id.tv_drawer_header_app_version;
      TextView tvDrawerHeaderAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderAppVersion == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_emp_id;
      TextView tvDrawerHeaderRiderEmpId = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderEmpId == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_hub_name;
      TextView tvDrawerHeaderRiderHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderHubName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_drawer_header_rider_name;
      TextView tvDrawerHeaderRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderRiderName == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_support_number;
      TextView tvDrawerHeaderSupportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerHeaderSupportNumber == null) {
        break missingId;
      }

      // Every argument is non-null here: each looked-up view passed its null check, and
      // prlDrawerHeader is the root itself.
      return new DrawerHeaderBinding((RelativeLayout) rootView, ivDrawerOrgLogo,
          llAppVersionDetails, llDrawerHeaderHolder, prlDrawerHeader, rlHeaderBase,
          tvDrawerHeaderAppCode, tvDrawerHeaderAppVersion, tvDrawerHeaderRiderEmpId,
          tvDrawerHeaderRiderHubName, tvDrawerHeaderRiderName, tvDrawerHeaderSupportNumber);
    }
    // Reached only through a break. id then holds the first id, in lookup order, that was missing,
    // and getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
