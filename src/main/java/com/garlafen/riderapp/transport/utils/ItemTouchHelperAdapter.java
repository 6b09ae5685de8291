/*
 * Callbacks a list adapter implements to handle an item moved between positions and an item
 * dismissed at a position.
 */
package com.garlafen.riderapp.transport.utils;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
