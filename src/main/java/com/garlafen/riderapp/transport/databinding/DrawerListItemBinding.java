/*
 * Binds the drawer_list_item layout to typed references for its icon, two title texts, count text
 * and two containers, all held together with the root LinearLayout. inflate creates the view tree
 * and passes its root to bind, which finds the six children in a fixed order. A missing child
 * stops binding with a NullPointerException naming that child's resource.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawerIcon;

  @NonNull
  public final LinearLayout llDrawerCountHolder;

  @NonNull
  public final LinearLayout llNavDrawerItemParent;

  @NonNull
  public final TextView tvDrawerCounts;

  @NonNull
  public final TextView tvDrawerLanguageTitle;

  @NonNull
  public final TextView tvDrawerTitle;

  private DrawerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrawerIcon,
      @NonNull LinearLayout llDrawerCountHolder, @NonNull LinearLayout llNavDrawerItemParent,
      @NonNull TextView tvDrawerCounts, @NonNull TextView tvDrawerLanguageTitle,
      @NonNull TextView tvDrawerTitle) {
    this.rootView = rootView;
    this.ivDrawerIcon = ivDrawerIcon;
    this.llDrawerCountHolder = llDrawerCountHolder;
    this.llNavDrawerItemParent = llNavDrawerItemParent;
    this.tvDrawerCounts = tvDrawerCounts;
    this.tvDrawerLanguageTitle = tvDrawerLanguageTitle;
    this.tvDrawerTitle = tvDrawerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes a null parent and false, so the root is returned detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it build the root's LayoutParams even though the view is not
    // attached yet. Attachment, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null breaks out. For example, if both the
      // icon and the title are missing, only the icon's id is reported.
      id = R.id.iv_drawer_icon;
      ImageView ivDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerIcon == null) {
        break missingId;
      }

      id = R.id.ll_drawer_count_holder;
      LinearLayout llDrawerCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerCountHolder == null) {
        break missingId;
      }

      id = R.id.ll_nav_drawer_item_parent;
      LinearLayout llNavDrawerItemParent = ViewBindings.findChildViewById(rootView, id);
      if (llNavDrawerItemParent == null) {
        break missingId;
      }

      id = R.id.tv_drawer_counts;
      TextView tvDrawerCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerCounts == null) {
        break missingId;
      }

      id = R.id.tv_drawer_language_title;
      TextView tvDrawerLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DrawerListItemBinding((LinearLayout) rootView, ivDrawerIcon, llDrawerCountHolder,
          llNavDrawerItemParent, tvDrawerCounts, tvDrawerLanguageTitle, tvDrawerTitle);
    }
    // id still holds the id that failed. getResourceName maps it to its full resource name, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
