// A stand-in for Pluto, the on-device debugging tool (com.plutolib:pluto), not that library's code.
// Written from the calls in ApplicationExtensions.kt: there is no debug UI, so installing plugins and showing the
// notch do nothing.
package com.pluto

import android.app.Application

object Pluto {

    class Installer(application: Application) {

        fun addPlugin(plugin: Any): Installer = this

        fun install() {
        }
    }

    fun showNotch(state: Boolean) {
    }
}
