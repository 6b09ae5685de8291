// A stand-in for Pluto's exceptions plugin API (com.plutolib.plugins:exceptions), not that library's code.
// Written from the calls in ApplicationExtensions.kt: the handlers are kept but never installed, so uncaught
// exceptions and ANRs take the platform's default path.
package com.pluto.plugins.exceptions

object PlutoExceptions {

    private var exceptionHandler: ((Thread, Throwable) -> Unit)? = null
    private var anrHandler: ((Thread, Throwable) -> Unit)? = null

    fun setExceptionHandler(handler: (Thread, Throwable) -> Unit) {
        exceptionHandler = handler
    }

    fun setANRHandler(handler: (Thread, Throwable) -> Unit) {
        anrHandler = handler
    }
}
