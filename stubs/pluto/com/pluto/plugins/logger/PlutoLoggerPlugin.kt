// A stand-in for Pluto's logger plugin (com.plutolib.plugins:logger), not that library's code.
// Written from the call in ApplicationExtensions.kt: only carries its identifier.
package com.pluto.plugins.logger

class PlutoLoggerPlugin(val identifier: String)
