/*
 * Supplies the navigation action that leaves the rider profile screen, as NavDirections that carry
 * only an action id and no arguments.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlafen.riderapp.transport.R;

public class RiderProfileFragmentDirections {
  private RiderProfileFragmentDirections() {
  }

  public static NavDirections actionBackFromProfile() {
    return new ActionOnlyNavDirections(R.id.actionBackFromProfile);
  }
}
