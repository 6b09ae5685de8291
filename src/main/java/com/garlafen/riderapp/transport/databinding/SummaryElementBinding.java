/*
 * Binds the summary_element layout, a LinearLayout holding two TextViews, to typed fields. Either
 * inflate overload creates the layout and hands its root to bind. bind finds both text views by id
 * and throws, naming the first absent one, if either is missing.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class SummaryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummaryElementText;

  @NonNull
  public final TextView tvSummaryElementValue;

  private SummaryElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSummaryElementText, @NonNull TextView tvSummaryElementValue) {
    this.rootView = rootView;
    this.tvSummaryElementText = tvSummaryElementText;
    this.tvSummaryElementValue = tvSummaryElementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflater has nothing to derive layout params from for the root.
   */
  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the view to it happens in the next step and
    // only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.summary_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryElementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_summary_element_text;
      TextView tvSummaryElementText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryElementText == null) {
        break missingId;
      }

      id = R.id.tv_summary_element_value;
      TextView tvSummaryElementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryElementValue == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout gives a
      // ClassCastException rather than the missing-view error.
      return new SummaryElementBinding((LinearLayout) rootView, tvSummaryElementText,
          tvSummaryElementValue);
    }
    // The text id is checked first, so if both views are absent the message names
    // tv_summary_element_text, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
