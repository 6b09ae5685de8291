/*
 * Holds typed references to the views of one trip list item, whose root is a MaterialCardView. The
 * inflate overloads create the trip_list_item layout and pass its root to bind. bind finds the
 * barrier, divider and text views by id in a fixed order and builds the instance, or throws
 * NullPointerException naming the first id it could not find. The text views come in title and
 * value pairs for hub, order and schedule.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlafen.riderapp.transport.R;

public final class TripListItemBinding implements ViewBinding {
  /**
   * The card itself; bind casts the given view to MaterialCardView, so binding any other root type
   * fails.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier is a view with an id, so it is found and required like the text
   * views.
   */
  @NonNull
  public final Barrier layoutBarrier;

  /**
   * Kept as a plain View, so any view type under top_divider is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHubTitle;

  @NonNull
  public final TextView tvHubValue;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvScheduleValue;

  private TripListItemBinding(@NonNull MaterialCardView rootView, @NonNull Barrier layoutBarrier,
      @NonNull View topDivider, @NonNull TextView tvHeader, @NonNull TextView tvHubTitle,
      @NonNull TextView tvHubValue, @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderValue,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvScheduleValue) {
    this.rootView = rootView;
    this.layoutBarrier = layoutBarrier;
    this.topDivider = topDivider;
    this.tvHeader = tvHeader;
    this.tvHubTitle = tvHubTitle;
    this.tvHubValue = tvHubValue;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderValue = tvOrderValue;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleValue = tvScheduleValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the card's layout width and height attributes into
    // layout params for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card root; if requested, attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order and stop at the first null. For example, if tvHubValue and
   * tvScheduleValue are both missing, the message names tvHubValue only.
   */
  @NonNull
  public static TripListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.layout_barrier;
      Barrier layoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarrier == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // From here the ids are camelCase, and they must match the layout's id names exactly as
      // written.
      id = R.id.tvHubTitle;
      TextView tvHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHubTitle == null) {
        break missingId;
      }

      id = R.id.tvHubValue;
      TextView tvHubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHubValue == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderValue;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvScheduleValue;
      TextView tvScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleValue == null) {
        break missingId;
      }

      // Built only when all nine lookups succeeded; the cast to MaterialCardView happens here,
      // after the searches.
      return new TripListItemBinding((MaterialCardView) rootView, layoutBarrier, topDivider,
          tvHeader, tvHubTitle, tvHubValue, tvOrderTitle, tvOrderValue, tvScheduleTitle,
          tvScheduleValue);
    }
    // id is the id whose lookup returned null, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
