// A stand-in for Pluto's network plugin (com.plutolib.plugins:network), not that library's code.
// Written from the call in ApplicationExtensions.kt: only carries its identifier.
package com.pluto.plugins.network

class PlutoNetworkPlugin(val identifier: String)
