// A stand-in for Pluto's shared-preferences plugin (com.plutolib.plugins:preferences), not that library's code.
// Written from the call in ApplicationExtensions.kt: only carries its identifier.
package com.pluto.plugins.preferences

class PlutoSharePreferencesPlugin(val identifier: String)
