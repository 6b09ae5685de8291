/*
 * Contract for fragments inside a RiderActivity: back-press handling that returns a String,
 * popping the back stack, switching orientation and removing a fragment, each given the activity
 * to act on.
 */
package com.garlafen.riderapp.transport.interfaces;

import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;

public interface RiderFragmentInterface {
  String onBackPressed();

  void popFragmentBackStackImmediate(RiderActivity activity);

  void switchToLandscape(RiderActivity activity);

  void switchToPortrait(RiderActivity activity);

  //Used for removing the currently opened fragment
  void removeSelf(RiderActivity activity, RiderFragment riderFragment);
}
