package com.garlafen.riderapp.transport.utils.prefs

import java.io.IOException

/**
 * Helper class to wrap exception while keeping the "stack trace" appearing in the "root cause" in adb
 * logs.
 */
object WrappedIOException {
    @JvmStatic
    fun wrap(e: Throwable): IOException {
        return wrap(e.message, e)
    }

    @JvmStatic
    fun wrap(message: String?, e: Throwable): IOException {
        val wrapper = IOException("$message [${e.message}]")
        // Copying the cause's stack trace makes logs point at the original failure site, not at
        // this helper.
        wrapper.stackTrace = e.stackTrace
        wrapper.initCause(e)
        return wrapper
    }
}
