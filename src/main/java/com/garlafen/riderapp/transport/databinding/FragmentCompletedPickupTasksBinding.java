/*
 * Binds the completed-pickup-tasks layout for view binding. inflate loads the layout and passes
 * its root to bind. bind looks up each required child by id, wraps the included toolbar in its own
 * binding, and throws with the missing view's resource name if any lookup fails. The result only
 * holds the found views as final fields.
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

public final class FragmentCompletedPickupTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView rvCompletedTaskListItem;

  @NonNull
  public final TextView tvCompletedPickupTaskCount;

  @NonNull
  public final TextView tvCompletedPickupTitle;

  private FragmentCompletedPickupTasksBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull RecyclerView rvCompletedTaskListItem,
      @NonNull TextView tvCompletedPickupTaskCount, @NonNull TextView tvCompletedPickupTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.rvCompletedTaskListItem = rvCompletedTaskListItem;
    this.tvCompletedPickupTaskCount = tvCompletedPickupTaskCount;
    this.tvCompletedPickupTitle = tvCompletedPickupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and the view is added by hand below, so bind always receives
    // the inflated root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_completed_pickup_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedPickupTasksBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup and breaks out of this block on null. The
    // code after the block therefore knows which view was missing.
    missingId: {
      // This id comes from the other R class, unlike the ids that follow.
      id = in.garlafen.riderapp.tms.R.id.app_toolbar;
      // findChildViewById searches the root's descendants, not the root itself.
      View appToolbar = ViewBindings.findChildViewById(rootView, in.garlafen.riderapp.tms.R.id.app_toolbar);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.rv_completed_task_list_item;
      RecyclerView rvCompletedTaskListItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCompletedTaskListItem == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_task_count;
      TextView tvCompletedPickupTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPickupTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_completed_pickup_title;
      TextView tvCompletedPickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPickupTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentCompletedPickupTasksBinding((LinearLayout) rootView, binding_appToolbar,
          rvCompletedTaskListItem, tvCompletedPickupTaskCount, tvCompletedPickupTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
