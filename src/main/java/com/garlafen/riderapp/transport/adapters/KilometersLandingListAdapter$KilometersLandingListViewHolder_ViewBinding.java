/*
 * Looks up the four views of a KilometersLandingListViewHolder by id and assigns them to its
 * fields: three as TextView and vKilometersListOngoingNotification as a plain View. Each lookup
 * throws if the id is missing from the row, naming the field in the message. unbind clears all
 * four fields and the stored target, and calling it a second time throws IllegalStateException.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.riderapp.transport.R;

public class KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding implements Unbinder {
  private KilometersLandingListAdapter.KilometersLandingListViewHolder target;

  public KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding(
      KilometersLandingListAdapter.KilometersLandingListViewHolder target, View source) {
    this.target = target;

    target.tvKilometersListDateTime = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_date_time, "field 'tvKilometersListDateTime'", TextView.class);
    target.tvKilometersListStartReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_start_reading, "field 'tvKilometersListStartReading'", TextView.class);
    // findRequiredView does no type cast, which matches the field's plain View type.
    target.vKilometersListOngoingNotification = Utils.findRequiredView(source, R.id.v_kilometers_list_ongoing_notification, "field 'vKilometersListOngoingNotification'");
    target.tvKilometersListEndReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_end_reading, "field 'tvKilometersListEndReading'", TextView.class);
  }

  @Override
  public void unbind() {
    KilometersLandingListAdapter.KilometersLandingListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKilometersListDateTime = null;
    target.tvKilometersListStartReading = null;
    target.vKilometersListOngoingNotification = null;
    target.tvKilometersListEndReading = null;
  }
}
