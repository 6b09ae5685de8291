/*
 * Binds the splash-screen layout, exposing its root LinearLayout and the single ImageView
 * ivSplashLogo. An inflate overload inflates R.layout.activity_splash_screen and passes the root
 * to bind. bind returns a binding only when the logo view is found, and otherwise throws a
 * NullPointerException naming it.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  /**
   * The constructor is called only by bind, after the logo has been checked to be non-null.
   */
  private ActivitySplashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSplashLogo) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; it is added to parent below only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing logo view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_splash_logo;
      // A view with this id that is not an ImageView throws ClassCastException through this
      // assignment.
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySplashScreenBinding((LinearLayout) rootView, ivSplashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
