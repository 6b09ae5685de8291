/*
 * Binds one element of a kilometers list: a RelativeLayout root with a LinearLayout, three text
 * views and a plain view. inflate builds the layout and calls bind, and bind finds the five
 * children by id, one after another. The first child that cannot be found stops the lookup with a
 * NullPointerException naming its id, so a binding either holds all five views or is never
 * created. The references are final and set only in the private constructor.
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

public final class KilometersListElementLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llKilometersListMain;

  @NonNull
  public final TextView tvKilometersListDateTime;

  @NonNull
  public final TextView tvKilometersListEndReading;

  @NonNull
  public final TextView tvKilometersListStartReading;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View vKilometersListOngoingNotification;

  private KilometersListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKilometersListMain, @NonNull TextView tvKilometersListDateTime,
      @NonNull TextView tvKilometersListEndReading, @NonNull TextView tvKilometersListStartReading,
      @NonNull View vKilometersListOngoingNotification) {
    this.rootView = rootView;
    this.llKilometersListMain = llKilometersListMain;
    this.tvKilometersListDateTime = tvKilometersListDateTime;
    this.tvKilometersListEndReading = tvKilometersListEndReading;
    this.tvKilometersListStartReading = tvKilometersListStartReading;
    this.vKilometersListOngoingNotification = vKilometersListOngoingNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the element is attached by the branch below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kilometers_list_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KilometersListElementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id holding its resource. With five lookups, if
    // tv_kilometers_list_end_reading is missing, the main layout and date-time view are found,
    // then id is set to the end-reading id and that name appears in the exception.
    missingId: {
      id = R.id.ll_kilometers_list_main;
      LinearLayout llKilometersListMain = ViewBindings.findChildViewById(rootView, id);
      if (llKilometersListMain == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_date_time;
      TextView tvKilometersListDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListDateTime == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_end_reading;
      TextView tvKilometersListEndReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListEndReading == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_start_reading;
      TextView tvKilometersListStartReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKilometersListStartReading == null) {
        break missingId;
      }

      id = R.id.v_kilometers_list_ongoing_notification;
      View vKilometersListOngoingNotification = ViewBindings.findChildViewById(rootView, id);
      if (vKilometersListOngoingNotification == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all five children were found.
      return new KilometersListElementLayoutBinding((RelativeLayout) rootView,
          llKilometersListMain, tvKilometersListDateTime, tvKilometersListEndReading,
          tvKilometersListStartReading, vKilometersListOngoingNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
