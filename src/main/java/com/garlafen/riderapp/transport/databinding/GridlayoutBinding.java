/*
 * Binds the gridlayout layout, whose RelativeLayout root is exposed twice, as getRoot() and as
 * rlGridRelative, along with the one TextView llText, which bind requires.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class GridlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView llText;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child.
   */
  @NonNull
  public final RelativeLayout rlGridRelative;

  private GridlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView llText,
      @NonNull RelativeLayout rlGridRelative) {
    this.rootView = rootView;
    this.llText = llText;
    this.rlGridRelative = rlGridRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the return value is the root; parent only lends layout
    // params and is joined by addView when asked.
    View root = inflater.inflate(R.layout.gridlayout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridlayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ll_text;
      TextView llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // The cast runs after ll_text is found, so a root that is not a RelativeLayout throws
      // ClassCastException only once that child exists.
      RelativeLayout rlGridRelative = (RelativeLayout) rootView;

      return new GridlayoutBinding((RelativeLayout) rootView, llText, rlGridRelative);
    }
    // ll_text is the only ID this path can report, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
