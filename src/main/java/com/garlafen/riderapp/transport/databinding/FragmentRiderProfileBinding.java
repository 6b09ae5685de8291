/*
 * Gives typed access to the views of the fragment_rider_profile layout through the same
 * inflate-then-bind path as the other bindings. bind finds ten required children by id in turn and
 * throws at the first one it cannot find, naming it. The full-layout field is the root itself.
 * rlToolBar is kept as a plain RelativeLayout rather than a nested binding, so its children are
 * not exposed through this class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class FragmentRiderProfileBinding implements ViewBinding {
  /**
   * The layout root from getRoot, the same object as rlRiderProfileFullLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangePassword;

  @NonNull
  public final Button btUpdatePhone;

  @NonNull
  public final LinearLayout llProfileData;

  /**
   * Set from the cast root in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRiderProfileFullLayout;

  /**
   * A plain RelativeLayout: unlike the toolbars in the other bindings, it gets no nested binding,
   * so its children need their own lookups.
   */
  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlUpdateProfileTxt;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  @NonNull
  public final View vvDevider;

  /**
   * Private, so every instance is built by bind with views it has already found.
   */
  private FragmentRiderProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChangePassword, @NonNull Button btUpdatePhone,
      @NonNull LinearLayout llProfileData, @NonNull RelativeLayout rlRiderProfileFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull RelativeLayout rlUpdateProfileTxt,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvWelcomeName,
      @NonNull TextView tvWorkerId, @NonNull View vvDevider) {
    this.rootView = rootView;
    this.btChangePassword = btChangePassword;
    this.btUpdatePhone = btUpdatePhone;
    this.llProfileData = llProfileData;
    this.rlRiderProfileFullLayout = rlRiderProfileFullLayout;
    this.rlToolBar = rlToolBar;
    this.rlUpdateProfileTxt = rlUpdateProfileTxt;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDevider = vvDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching with true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_rider_profile, parent, false);
    // A true attachToParent needs a non-null parent; a null one throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block for the throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.bt_change_password;
      Button btChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btChangePassword == null) {
        break missingId;
      }

      id = R.id.bt_update_phone;
      Button btUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (btUpdatePhone == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout; id is not
      // changed, so an error message never names this view.
      RelativeLayout rlRiderProfileFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rl_update_profile_txt;
      RelativeLayout rlUpdateProfileTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateProfileTxt == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = ViewBindings.findChildViewById(rootView, id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkerId == null) {
        break missingId;
      }

      id = R.id.vv_devider;
      View vvDevider = ViewBindings.findChildViewById(rootView, id);
      if (vvDevider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view.
      return new FragmentRiderProfileBinding((RelativeLayout) rootView, btChangePassword,
          btUpdatePhone, llProfileData, rlRiderProfileFullLayout, rlToolBar, rlUpdateProfileTxt,
          tvHubName, tvOrgName, tvWelcomeName, tvWorkerId, vvDevider);
    }
    // For example, if vv_devider is absent, id still holds R.id.vv_devider and getResourceName
    // gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
