/*
 * Binds the empty_recycler_view layout, a LinearLayout root with one title TextView, to a small
 * holder. inflate builds the tree and passes its root to bind. bind checks that the title view
 * exists and throws with its resource name if it does not.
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

public final class EmptyRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyRecyclerViewTitle;

  private EmptyRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyRecyclerViewTitle) {
    this.rootView = rootView;
    this.tvEmptyRecyclerViewTitle = tvEmptyRecyclerViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams here. If attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.empty_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_recycler_view_title;
      TextView tvEmptyRecyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRecyclerViewTitle == null) {
        break missingId;
      }

      return new EmptyRecyclerViewBinding((LinearLayout) rootView, tvEmptyRecyclerViewTitle);
    }
    // There is only one lookup, so whenever this line runs, id is the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
