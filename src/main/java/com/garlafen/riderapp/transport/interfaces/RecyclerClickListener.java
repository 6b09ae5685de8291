/*
 * Callback for a click or long click on a view, given its position.
 */
package com.garlafen.riderapp.transport.interfaces;

import android.view.View;

public interface RecyclerClickListener {

  void onClick(View view, int position);

  void onLongClick(View view, int position);
}
