/*
 * Subclasses RiderProfileFragment and overrides only onBackPressed, which here always returns an
 * empty string.
 */
package com.garlafen.riderapp.transport.loadingUnloading.LegacyFragment

import com.garlafen.riderapp.transport.ui.fragments.RiderProfileFragment

class LegacyRiderProfileFragment : RiderProfileFragment() {
    override fun onBackPressed(): String = ""
}
