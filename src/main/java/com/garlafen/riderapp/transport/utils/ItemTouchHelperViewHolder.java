/*
 * Callbacks a list row receives when it becomes selected and when that selection is cleared.
 */
package com.garlafen.riderapp.transport.utils;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
