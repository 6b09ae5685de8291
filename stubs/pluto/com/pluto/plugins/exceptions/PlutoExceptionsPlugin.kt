// A stand-in for Pluto's exceptions plugin (com.plutolib.plugins:exceptions), not that library's code.
// Written from the call in ApplicationExtensions.kt: only carries its identifier.
package com.pluto.plugins.exceptions

class PlutoExceptionsPlugin(val identifier: String)
