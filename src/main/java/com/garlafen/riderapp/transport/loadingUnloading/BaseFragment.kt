/*
 * An empty abstract base that inherits everything from RiderFragment and adds nothing.
 */
package com.garlafen.riderapp.transport.loadingUnloading

import com.garlafen.riderapp.transport.ui.fragments.RiderFragment

abstract class BaseFragment: RiderFragment() {
}
