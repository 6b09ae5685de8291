/*
 * Callback handing a listener the changed list of Consignment items.
 */
package com.garlafen.riderapp.transport.listeners;

import com.garlafen.riderapp.transport.models.Consignment;

import java.util.List;

public interface OnConsignmentListChangedListener {

  void onNoteListChanged(List<Consignment> consignments);
}
