/*
 * Callback handing a listener the changed list of PickupTask items.
 */
package com.garlafen.riderapp.transport.listeners;

import com.garlafen.riderapp.transport.models.PickupTask;

import java.util.List;

public interface OnPickupListChangedListener {

  void onNoteListChanged(List<PickupTask> consignments);
}
