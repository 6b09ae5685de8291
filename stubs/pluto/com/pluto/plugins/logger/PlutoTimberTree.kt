// A stand-in for Pluto's Timber tree (com.plutolib.plugins:logger), not that library's code.
// Written from the call in ApplicationExtensions.kt: there is no Pluto log screen, so the tree drops every line.
package com.pluto.plugins.logger

import timber.log.Timber

class PlutoTimberTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }
}
