/*
 * Binds a loader layout whose only exposed view is its FrameLayout root. bind does no child
 * lookups: it checks that the root is non-null, casts it, and stores it twice, once as the root
 * and once as progressView. inflate builds the layout and calls bind as in the other bindings.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.riderapp.transport.R;

import java.util.Objects;

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind stores the root here.
   */
  @NonNull
  public final FrameLayout progressView;

  private LoaderViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout progressView = (FrameLayout) rootView;

    return new LoaderViewBinding((FrameLayout) rootView, progressView);
  }
}
