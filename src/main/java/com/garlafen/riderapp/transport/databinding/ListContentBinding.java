/*
 * Binds a list layout with a LinearLayout root holding a RecyclerView and a text view. inflate
 * creates the layout from the transport R class and hands the root to bind, which looks up the two
 * children by id and throws a NullPointerException naming the first one absent. When both are
 * found the binding holds final references to them and to the root.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView llCnList;

  @NonNull
  public final TextView tvVersionName;

  private ListContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView llCnList,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llCnList = llCnList;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the new root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Both ids in this method are read from the R class in package in.garlafen.riderapp.tms, not
      // from the transport R used for the layout above.
      id = in.garlafen.riderapp.tms.R.id.ll_cn_list;
      RecyclerView llCnList = ViewBindings.findChildViewById(rootView, id);
      if (llCnList == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.tv_version_name, so the exception names that
      // view rather than the list.
      id = in.garlafen.riderapp.tms.R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new ListContentBinding((LinearLayout) rootView, llCnList, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
