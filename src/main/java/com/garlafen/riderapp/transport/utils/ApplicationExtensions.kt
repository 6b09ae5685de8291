/*
 * Application extensions that set up the Pluto debugging tool: installing its exceptions, network,
 * logger and shared-preferences plugins, registering crash and ANR handlers, and routing Timber
 * logs into Pluto's logger.
 */
package com.garlafen.riderapp.transport.utils

import android.app.Application
import android.util.Log

import com.pluto.Pluto
import com.pluto.plugins.exceptions.PlutoExceptions
import com.pluto.plugins.exceptions.PlutoExceptionsPlugin
import com.pluto.plugins.logger.PlutoLoggerPlugin
import com.pluto.plugins.logger.PlutoTimberTree
import com.pluto.plugins.network.PlutoNetworkPlugin
import com.pluto.plugins.preferences.PlutoSharePreferencesPlugin

import kotlin.system.exitProcess

import timber.log.Timber

fun Application.initPluto() {
    Pluto.Installer(this)
        .addPlugin(PlutoExceptionsPlugin("exceptions"))
        .addPlugin(PlutoNetworkPlugin("network"))
        .addPlugin(PlutoLoggerPlugin("logger"))
        .addPlugin(PlutoSharePreferencesPlugin("garlafen_rider_app"))
        .install()
    Pluto.showNotch(true)
}

fun Application.setExceptionListener() {
    // Uncaught exceptions are logged with the thread name and then the process ends with exit
    // status 0, so the app never continues after such a crash.
    PlutoExceptions.setExceptionHandler { thread, e ->
        Log.e("exception_demo", "uncaught exception handled on thread: ${thread.name}", e)
        exitProcess(0)
    }

    // ANRs are only logged; unlike the exception handler, this one lets the process keep running.
    PlutoExceptions.setANRHandler { thread, exception ->
        Log.e("anr_demo", "unhandled ANR handled on thread: ${thread.name}", exception)
    }
}

fun Application.plantPlutoTimber() {
    // Every Timber log call made after this is also passed to Pluto's logger tree.
    Timber.plant(PlutoTimberTree())
}

fun Application.watchRoomsDatabase() {
    // Intentionally left empty.
}
