/*
 * Wraps a lazily fetched FirebaseCrashlytics instance that records exceptions, sets the user id
 * and adds plain strings as log messages.
 */
package com.garlafen.riderapp.transport.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Crashlytics {

    val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Prints the stack trace locally and also records the exception to Crashlytics.
     */
    fun Exception.printStackTraceWithLog() {
        printStackTrace()
        logException(this)
    }

    @JvmStatic
    fun setUser(userId: String) {
        crashlytics.setUserId(userId)
    }

    @JvmStatic
    fun logException(t: Throwable) {
        crashlytics.recordException(t)
    }

    @JvmStatic
    fun logException(msg:String) {
        crashlytics.log(msg)
    }

}
