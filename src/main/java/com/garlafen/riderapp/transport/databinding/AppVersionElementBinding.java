/*
 * Binds one app version entry: a RelativeLayout root with nested content layouts and four text
 * views for the version's name, number, date and link. inflate passes its freshly inflated root to
 * bind, the sole place an instance is built. bind resolves the ids in field order, uses the root
 * itself for the parent field, and throws naming the first id that cannot be found.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlafen.riderapp.transport.R;

public final class AppVersionElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAppVersionContent;

  @NonNull
  public final LinearLayout llAppVersionItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final RelativeLayout rlAppVersionParent;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionLink;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Reached only from bind, after every child view was found.
   */
  private AppVersionElementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAppVersionContent, @NonNull LinearLayout llAppVersionItemHolder,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlAppVersionParent,
      @NonNull TextView tvVersionDate, @NonNull TextView tvVersionLink,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.llAppVersionContent = llAppVersionContent;
    this.llAppVersionItemHolder = llAppVersionItemHolder;
    this.llTaskType = llTaskType;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionLink = tvVersionLink;
    this.tvVersionName = tvVersionName;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are supplied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_version_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionElementBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, the code after this block knows which id broke
    // out; e.g. a missing tv_version_date stops the search there, leaving tv_version_link,
    // tv_version_name and tv_version_number unchecked.
    missingId: {
      id = R.id.ll_app_version_content;
      LinearLayout llAppVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionContent == null) {
        break missingId;
      }

      id = R.id.ll_app_version_item_holder;
      LinearLayout llAppVersionItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      // rlAppVersionParent and rootView are the same object; the child lookup only searches
      // beneath the root, so the root is cast directly, throwing ClassCastException if it is not a
      // RelativeLayout.
      RelativeLayout rlAppVersionParent = (RelativeLayout) rootView;

      id = R.id.tv_version_date;
      TextView tvVersionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tv_version_link;
      TextView tvVersionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLink == null) {
        break missingId;
      }

      // This id is read from in.garlafen.riderapp.tms.R rather than this package's R, so it must
      // match the id used in the layout.
      id = in.garlafen.riderapp.tms.R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      return new AppVersionElementBinding((RelativeLayout) rootView, llAppVersionContent,
          llAppVersionItemHolder, llTaskType, rlAppVersionParent, tvVersionDate, tvVersionLink,
          tvVersionName, tvVersionNumber);
    }
    // Only a break reaches here; the resource name of the last assigned id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
