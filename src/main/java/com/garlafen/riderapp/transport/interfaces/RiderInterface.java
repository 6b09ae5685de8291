package com.garlafen.riderapp.transport.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlafen.riderapp.transport.models.SnackBarAction;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;

/**
 * Fragment switching and orientation changes performed on a RiderActivity and its FragmentManager.
 */
public interface RiderInterface {
  //Used for switching fragments from the activity
  void switchFragment(FragmentManager supportFragmentManager, Fragment navFragment, String tag, String url);

  void removeFragment(FragmentManager supportFragmentManager, Fragment navFragment); //Used for removing navFragment from the activity

  void switchToLandscape(RiderActivity activity);

  void switchToPortrait(RiderActivity activity);

  /**
   * Clears every fragment from the activity; snackBarAction is passed through to the
   * implementation.
   */
  void removeAllFragments(RiderActivity activity, SnackBarAction snackBarAction);

}
