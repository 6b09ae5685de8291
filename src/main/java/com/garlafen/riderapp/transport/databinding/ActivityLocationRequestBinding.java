/*
 * Binds the activity_location_request layout: bind looks up two buttons, an image and a text view
 * under the ConstraintLayout root and keeps them in final fields. Each inflate overload inflates
 * the layout and then calls bind, so both paths share its checks. The lookup order is fixed, and
 * the first child that cannot be found ends bind with a NullPointerException naming that child's
 * resource. The final cast demands a ConstraintLayout root.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

/**
 * Binding for activity_location_request. Three of its ids come from in.garlafen.riderapp.tms.R, and
 * imageView3 comes from this package's R.
 */
public final class ActivityLocationRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btCheckPermission;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvPermissionText;

  /**
   * Private: bind is the only caller, and it passes each view only after checking it is non-null.
   */
  private ActivityLocationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btCancel, @NonNull AppCompatButton btCheckPermission,
      @NonNull ImageView imageView3, @NonNull TextView tvPermissionText) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCheckPermission = btCheckPermission;
    this.imageView3 = imageView3;
    this.tvPermissionText = tvPermissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The parent here only shapes LayoutParams, and the addView
    // below does the attaching, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_location_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationRequestBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The ids of bt_cancel, bt_check_permission and tv_permission_text are read from
      // in.garlafen.riderapp.tms.R. Each must match the id in the inflated layout, or bind throws.
      id = in.garlafen.riderapp.tms.R.id.bt_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.bt_check_permission;
      AppCompatButton btCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (btCheckPermission == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_permission_text;
      TextView tvPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root of any other class than
      // ConstraintLayout throws ClassCastException here.
      return new ActivityLocationRequestBinding((ConstraintLayout) rootView, btCancel,
          btCheckPermission, imageView3, tvPermissionText);
    }
    // getResourceName resolves id through the root view's resources. For example, a missing
    // imageView3 leaves id = R.id.imageView3, and the message ends with id/imageView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
