/*
 * Gives typed access to the two count texts of the PRS preparation header. inflate builds the
 * layout, attaches it to the parent only on request and returns bind's result. bind looks up the
 * mark count and then the total count by id, and throws a NullPointerException naming the first id
 * it cannot find.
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

/**
 * Binds prepare_prs_header, included in the PRS screen: the marked and total counts. Its root is
 * a LinearLayout.
 */
public final class PreparePrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperMarkCount;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperTotalCount;

  private PreparePrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrepareDrsHeaderUpperMarkCount,
      @NonNull TextView tvPrepareDrsHeaderUpperTotalCount) {
    this.rootView = rootView;
    this.tvPrepareDrsHeaderUpperMarkCount = tvPrepareDrsHeaderUpperMarkCount;
    this.tvPrepareDrsHeaderUpperTotalCount = tvPrepareDrsHeaderUpperTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the detached root is returned for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the header root itself; with attachToParent true a
    // null parent would fail in addView.
    View root = inflater.inflate(R.layout.prepare_prs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparePrsHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, so the error can name it.
    int id;
    missingId: {
      // Checked in this order, so a layout missing both ids reports the mark count one.
      id = R.id.tv_prepare_drs_header_upper_mark_count;
      TextView tvPrepareDrsHeaderUpperMarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareDrsHeaderUpperMarkCount == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_header_upper_total_count;
      TextView tvPrepareDrsHeaderUpperTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareDrsHeaderUpperTotalCount == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException.
      return new PreparePrsHeaderBinding((LinearLayout) rootView, tvPrepareDrsHeaderUpperMarkCount,
          tvPrepareDrsHeaderUpperTotalCount);
    }
    // Resolves the id to its full resource name only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
