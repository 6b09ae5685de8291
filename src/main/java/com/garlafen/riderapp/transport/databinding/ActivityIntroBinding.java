/*
 * Wraps the activity_intro layout, whose root is itself the ViewPager. The binding holds that one
 * view in both rootView and vpIntro and does no child lookups.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garlafen.riderapp.transport.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager vpIntro;

  private ActivityIntroBinding(@NonNull ViewPager rootView, @NonNull ViewPager vpIntro) {
    this.rootView = rootView;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is what turns a null rootView into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ViewPager. The same object
    // is passed twice below.
    ViewPager vpIntro = (ViewPager) rootView;

    return new ActivityIntroBinding((ViewPager) rootView, vpIntro);
  }
}
