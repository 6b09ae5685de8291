/*
 * Wraps the activity_load_unload layout, whose root ConstraintLayout is the only view exposed.
 * bind looks up no children, so constraintLayout and getRoot return one and the same object.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.riderapp.transport.R;

public final class ActivityLoadUnloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ActivityLoadUnloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadUnloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching. When attachToParent is true, addView on the next line
    // does the attaching, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_load_unload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadUnloadBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated or passed root is any other view type.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new ActivityLoadUnloadBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
