/*
 * Binds the task_list_landing_fragment layout, whose LinearLayout root holds a RecyclerView and a
 * TextView, to typed fields. Either inflate overload creates the layout and hands it to bind. bind
 * uses the root itself as one field, looks up the other two children by id, and throws with the
 * first absent id if either is missing.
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

public final class TaskListLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final LinearLayout llTaskListLandingParent;

  @NonNull
  public final RecyclerView rvTaskListLandingScreen;

  @NonNull
  public final TextView tvTaskListLastSync;

  private TaskListLandingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTaskListLandingParent,
      @NonNull RecyclerView rvTaskListLandingScreen, @NonNull TextView tvTaskListLastSync) {
    this.rootView = rootView;
    this.llTaskListLandingParent = llTaskListLandingParent;
    this.rvTaskListLandingScreen = rvTaskListLandingScreen;
    this.tvTaskListLastSync = tvTaskListLastSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here. A true attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.task_list_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListLandingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast and stored before any lookup, with no findChildViewById call, because
      // this field is the root itself. A root of another type therefore fails here with a
      // ClassCastException before either child is checked.
      LinearLayout llTaskListLandingParent = (LinearLayout) rootView;

      id = R.id.rv_task_list_landing_screen;
      RecyclerView rvTaskListLandingScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskListLandingScreen == null) {
        break missingId;
      }

      id = R.id.tv_task_list_last_sync;
      TextView tvTaskListLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskListLastSync == null) {
        break missingId;
      }

      return new TaskListLandingFragmentBinding((LinearLayout) rootView, llTaskListLandingParent,
          rvTaskListLandingScreen, tvTaskListLastSync);
    }
    // Reached only through a break, so id was always set by one of the two lookups above. If both
    // views are absent, the message names rv_task_list_landing_screen, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
