/*
 * Binds the adapter_feedback layout, a LinearLayout root holding a CheckBox and a TextView, to
 * typed fields. inflate inflates the layout detached, attaches it when asked, and passes the root
 * to bind. bind finds the CheckBox, casts the root into llMainFeedbackView, then finds the
 * TextView, throwing with the resource name of the first id that is missing.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class AdapterFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The same object as rootView, filled by casting the root instead of by lookup.
   */
  @NonNull
  public final LinearLayout llMainFeedbackView;

  @NonNull
  public final TextView tvOption;

  /**
   * Private, so a binding exists only after bind has found both child views.
   */
  private AdapterFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout llMainFeedbackView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.llMainFeedbackView = llMainFeedbackView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.adapter_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a missing checkBox is reported before a root of
      // another type fails with ClassCastException.
      LinearLayout llMainFeedbackView = (LinearLayout) rootView;

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new AdapterFeedbackBinding((LinearLayout) rootView, checkBox, llMainFeedbackView,
          tvOption);
    }
    // For example, with checkBox present and tvOption absent, id equals R.id.tvOption here and
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
