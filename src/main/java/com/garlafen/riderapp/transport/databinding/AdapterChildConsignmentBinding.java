/*
 * Binds the adapter_child_consignment layout, a LinearLayout root with two TextViews, to typed
 * fields. inflate inflates the layout detached, attaches it by hand when asked, and passes it to
 * bind. bind fills rlAppVersionParent from the root and then checks each TextView in turn,
 * throwing with the name of the first id it cannot find.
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

public final class AdapterChildConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to fill this field instead of searching by id.
   */
  @NonNull
  public final LinearLayout rlAppVersionParent;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Called only by bind, after both TextViews have been found.
   */
  private AdapterChildConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlAppVersionParent, @NonNull TextView tvParentName,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvParentName = tvParentName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChildConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. A given parent supplies only layout
    // params until addView runs below.
    View root = inflater.inflate(R.layout.adapter_child_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChildConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout rlAppVersionParent = (LinearLayout) rootView;

      // These ids come from in.garlafen.riderapp.tms.R, not from the R used to inflate the layout.
      // Lookups succeed only where those values match ids in the inflated tree.
      id = in.garlafen.riderapp.tms.R.id.tv_parent_name;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = in.garlafen.riderapp.tms.R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new AdapterChildConsignmentBinding((LinearLayout) rootView, rlAppVersionParent,
          tvParentName, tvVersionName);
    }
    // id holds whichever of the two lookups failed. getResourceName resolves it against the
    // resources of the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
